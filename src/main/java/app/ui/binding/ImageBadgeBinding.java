/*
 * Gives typed access to an item layout with a list-item view and two circular images. bind finds
 * those three children by ID in order and throws on the first that is absent, while the root
 * itself doubles as the content layout. No inflate method exists, so callers supply an already
 * inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ImageBadgeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final GenericListItemView genericListItemView;

    public final CircleImageView imageBadge;

    public final CircleImageView imageOne;

    /**
     * Not a child lookup: bind sets it to the root view, so it is the same object getRoot returns.
     */
    public final ConstraintLayout contentLayout;

    private ImageBadgeBinding(@NonNull ConstraintLayout rootView,
                              @NonNull GenericListItemView genericListItemView,
                              @NonNull CircleImageView imageBadge,
                              @NonNull CircleImageView imageOne,
                              @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.genericListItemView = genericListItemView;
        this.imageBadge = imageBadge;
        this.imageOne = imageOne;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageBadgeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.genericListItemView;
            GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
            if (genericListItemView == null) {
                break missingId;
            }

            id = R.id.imageBadge;
            CircleImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.imageOne;
            CircleImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            // Taken from the root by a cast rather than a lookup, so it cannot be missing; a root
            // that is not a ConstraintLayout throws ClassCastException here instead of the
            // missing-view exception.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ImageBadgeBinding((ConstraintLayout) rootView, genericListItemView, imageBadge,
                    imageOne, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
