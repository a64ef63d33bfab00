/*
 * Wraps a list-item layout whose ConstraintLayout root holds a GenericListItemView and two
 * CircleImageView children. bind looks these up by id in order and throws on the first one absent.
 * There is no inflate helper here, so the caller inflates the layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentenix.features.generic.presentation.customview.GenericListItemView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rentenix.R;

public final class ImageBadgeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, since bind assigns the cast root view to both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final GenericListItemView genericListItemView;

    @NonNull
    public final CircleImageView imageBadge;

    @NonNull
    public final CircleImageView imageOne;

    private ImageBadgeItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull GenericListItemView genericListItemView,
            @NonNull CircleImageView imageBadge,
            @NonNull CircleImageView imageOne,
            @NonNull ConstraintLayout container
    ) {
        this.rootView = rootView;
        this.genericListItemView = genericListItemView;
        this.imageBadge = imageBadge;
        this.imageOne = imageOne;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageBadgeItemBinding bind(@NonNull View view) {
        // id tracks the current lookup, so a break leaves it set to the id that was not found;
        // with imageBadge absent, the exception names imageBadge and imageOne is never looked up.
        int id = R.id.genericListItemView;
        missingId: {
            final GenericListItemView genericListItemView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (genericListItemView == null) {
                break missingId;
            }

            id = R.id.imageBadge;
            final CircleImageView imageBadge = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.imageOne;
            final CircleImageView imageOne = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (imageOne == null) {
                break missingId;
            }

            // The root doubles as the container; a root that is not a ConstraintLayout fails here
            // with ClassCastException.
            final ConstraintLayout container = (ConstraintLayout) view;

            return new ImageBadgeItemBinding(
                    (ConstraintLayout) view,
                    genericListItemView,
                    imageBadge,
                    imageOne,
                    container
            );
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
