/*
 * Binds a toolbar layout with a circular image, a title and a subtitle, resolving the three
 * children from an already inflated root. There is no inflate method, so callers pass in a view
 * they inflated or found themselves. bind then returns a binding whose fields are all set, or
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root; bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CircleImageView toolbarImage;

    @NonNull
    public final TextView toolbarSubTitle;

    @NonNull
    public final TextView toolbarTitle;

    private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull CircleImageView toolbarImage, @NonNull TextView toolbarSubTitle,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.container = container;
        this.toolbarImage = toolbarImage;
        this.toolbarSubTitle = toolbarSubTitle;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // even when every child is present.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        missingId:
        {
            id = R.id.toolbarImage;
            CircleImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
            if (toolbarImage == null) {
                break missingId;
            }

            id = R.id.toolbarSubTitle;
            TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSubTitle == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The constructor's first two arguments are both container, which is why getRoot and
            // container return the same view.
            return new ToolbarBinding(container, container, toolbarImage, toolbarSubTitle,
                    toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
