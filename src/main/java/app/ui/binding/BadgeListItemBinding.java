/*
 * Binds a list row holding a badge label, a generic list item, and a secondary icon inside a
 * frame, fetching all four children from an inflated root in one pass. bind is the only way in. It
 * looks the children up in declaration order and either returns a fully populated binding or
 * throws naming the first absent view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.BadgeLabelView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class BadgeListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BadgeLabelView badgeView;

    @NonNull
    public final GenericListItemView genericListItemView;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final FrameLayout secondaryView;

    private BadgeListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull BadgeLabelView badgeView,
            @NonNull GenericListItemView genericListItemView,
            @NonNull ImageView secondaryIcon,
            @NonNull FrameLayout secondaryView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.genericListItemView = genericListItemView;
        this.secondaryIcon = secondaryIcon;
        this.secondaryView = secondaryView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeListItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it names the view that was not
        // found. With both secondaryIcon and secondaryView absent, the message names secondaryIcon
        // because it is checked first.
        int id;
        missingId:
        {
            id = R.id.badgeView;
            // findChildViewById is generic and casts to the declared type on assignment, so a
            // child with this id of an unrelated class throws ClassCastException here rather than
            // reaching the missing-view message.
            BadgeLabelView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.genericListItemView;
            GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
            if (genericListItemView == null) {
                break missingId;
            }

            id = R.id.secondaryIcon;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }

            id = R.id.secondaryView;
            FrameLayout secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }

            return new BadgeListItemBinding((ConstraintLayout) rootView, badgeView, genericListItemView,
                    secondaryIcon, secondaryView);
        }
        // getResourceName turns the numeric id into its full package, type and entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
