/*
 * Gives typed access to an empty-state view tree: an action text, a title image, a title text and
 * a top guideline. There is no inflate method, so the caller inflates the layout and passes its
 * top view to bind. bind either returns a binding holding all four children or throws an exception
 * naming the first one it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * A view binding for an empty view layout.
 */
@SuppressWarnings("all")
public final class EmptyViewBinding implements ViewBinding {
    
    /**
     * The root view hosting other views.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * The action text view.
     */
    @NonNull
    public final TextView actionText;
    
    /**
     * The top guideline.
     */
    @NonNull
    public final Guideline guideTop;
    
    /**
     * The title image view.
     */
    @NonNull
    public final ImageView titleImage;
    
    /**
     * The title text view.
     */
    @NonNull
    public final TextView titleText;
    
    /**
     * Reachable only through bind, which checks each child for null before calling this.
     */
    private EmptyViewBinding(@NonNull ConstraintLayout root, @NonNull TextView actionText, @NonNull Guideline guideTop,
            @NonNull ImageView titleImage, @NonNull TextView titleText) {
        this.root = root;
        this.actionText = actionText;
        this.guideTop = guideTop;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // Lookups run in field order, so if both actionText and titleText are absent, the
        // exception names actionText.
        missingId: {
            id = R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.guideTop;
            Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.titleImage;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout. The cast happens only after all four
            // lookups have succeeded, so a wrong root type shows up as ClassCastException.
            return new EmptyViewBinding((ConstraintLayout) rootView, actionText, guideTop, titleImage, titleText);
        }
        // The message carries the full resource name of the missing id, which ends in ":id/"
        // followed by the view's name, for example ":id/titleImage".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
