/*
 * Binds the view_helper_selection_text layout: a ConstraintLayout root with a chevron image, a
 * circular helper image and two text views. inflate creates the tree and passes it to bind. bind
 * checks the four children in order and either builds the binding or throws, naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHelperSelectionTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageChevron;

    /**
     * CircleImageView comes from the de.hdodenhof library. The layout entry for
     * imageSelectionHelper must be that class, or the cast in bind fails.
     */
    @NonNull
    public final CircleImageView imageSelectionHelper;

    @NonNull
    public final TextView textSelection;

    @NonNull
    public final TextView textSelectionHelper;

    private ViewHelperSelectionTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageChevron,
                                           @NonNull CircleImageView imageSelectionHelper,
                                           @NonNull TextView textSelection, @NonNull TextView textSelectionHelper) {
        this.rootView = rootView;
        this.imageChevron = imageChevron;
        this.imageSelectionHelper = imageSelectionHelper;
        this.textSelection = textSelection;
        this.textSelectionHelper = textSelectionHelper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHelperSelectionTextBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root that bind needs, while
        // parent still supplies layout params. addView attaches the view only when asked, and that
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_helper_selection_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHelperSelectionTextBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        // Each id is stored before its lookup, so a break leaves id at the view that was not
        // found. Example: with textSelection missing, imageChevron and imageSelectionHelper pass
        // and the third lookup breaks, so textSelectionHelper is never searched.
        missingId: {
            id = R.id.imageChevron;
            ImageView imageChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageChevron == null) {
                break missingId;
            }

            id = R.id.imageSelectionHelper;
            CircleImageView imageSelectionHelper = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSelectionHelper == null) {
                break missingId;
            }

            id = R.id.textSelection;
            TextView textSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSelection == null) {
                break missingId;
            }

            id = R.id.textSelectionHelper;
            TextView textSelectionHelper = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSelectionHelper == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views. The root cast here throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ViewHelperSelectionTextBinding((ConstraintLayout) rootView, imageChevron, imageSelectionHelper,
                    textSelection, textSelectionHelper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
