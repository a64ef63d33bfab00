/*
 * Holds direct references to the views of the provider-selection dialog layout: a title, the
 * provider list and four guidelines. inflate builds the layout and passes its root to bind, or a
 * caller with an existing root calls bind directly. bind looks up each child in a fixed order and
 * stops at the first one it cannot find. All fields are final and set once by the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class DialogSelectProviderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Guideline guideBottom;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    public final Guideline guideTop;

    public final RecyclerView rvProviders;

    public final TextView textTitle;

    private DialogSelectProviderBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Guideline guideBottom, @NonNull Guideline guideEnd,
                                        @NonNull Guideline guideStart, @NonNull Guideline guideTop,
                                        @NonNull RecyclerView rvProviders,
                                        @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.rvProviders = rvProviders;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectProviderBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, because with true the
        // inflater would return the parent instead of the layout root that bind needs; a non-null
        // parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.dialog_select_provider, parent, false);
        if (attachToParent) {
            // Attaching by hand means parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectProviderBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID here before searching, so when a search fails id names exactly
        // the view that was missing.
        int id;
        missingId:
        {
            id = R.id.guideBottom;
            Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                // Leaves the labeled block at once and skips the remaining lookups, so only the
                // first missing view in this order is reported.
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

            id = R.id.rvProviders;
            RecyclerView rvProviders = ViewBindings.findChildViewById(rootView, id);
            if (rvProviders == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new DialogSelectProviderBinding((ConstraintLayout) rootView, guideBottom,
                    guideEnd, guideStart, guideTop, rvProviders, textTitle);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
