/*
 * Gives typed access to the list item view and the four guidelines of the
 * dialog_generic_list_item_bottomsheet layout. inflate creates the layout and calls bind, and bind
 * checks each child in a fixed order, throwing with the id of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGenericListItemBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GenericListItemView genericListItemView;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideTop;

    private DialogGenericListItemBottomsheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull GenericListItemView genericListItemView, @NonNull Guideline guideBottom,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull Guideline guideTop) {
        this.rootView = rootView;
        this.genericListItemView = genericListItemView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists, so callers always pass a parent, which may be null,
     * together with the attach flag; a true flag needs a non-null parent.
     */
    @NonNull
    public static DialogGenericListItemBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false passed here, the inflater does not attach the view, and parent only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.dialog_generic_list_item_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGenericListItemBottomsheetBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // Only a break reaches the code after this block, and id then holds the missing view's id.
        missingId: {
            id = R.id.genericListItemView;
            GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
            if (genericListItemView == null) {
                break missingId;
            }

            id = R.id.guideBottom;
            Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideStart;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.guideTop;
            Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
            if (guideTop == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new DialogGenericListItemBottomsheetBinding((ConstraintLayout) rootView,
                    genericListItemView, guideBottom, guideEnd, guideStart, guideTop);
        }
        // The failed id is turned into its full resource name, which the exception message then
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
