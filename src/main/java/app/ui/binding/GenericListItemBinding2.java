/*
 * Wraps a list row and requires three children: a GenericListItemView, a LineDividerView and a
 * plain View. Their field names differ from their IDs (genericListItemView,
 * genericListItemViewDivider, spaceView). The root is exposed both through getRoot and as the
 * container field.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class GenericListItemBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final GenericListItemView listItem;

    public final LineDividerView divider;

    /**
     * The same object as rootView, stored under a second name; no separate lookup is done for it.
     */
    public final ConstraintLayout container;

    public final View space;

    private GenericListItemBinding2(ConstraintLayout rootView, GenericListItemView listItem,
                                    LineDividerView divider, ConstraintLayout container,
                                    View space) {
        this.rootView = rootView;
        this.listItem = listItem;
        this.divider = divider;
        this.container = container;
        this.space = space;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GenericListItemBinding2 bind(View rootView) {
        int id;
        id = R.id.genericListItemView;
        GenericListItemView listItem = ((GenericListItemView) ViewBindings.findChildViewById(rootView, id));
        if (listItem != null) {
            id = R.id.genericListItemViewDivider;
            LineDividerView divider = ((LineDividerView) ViewBindings.findChildViewById(rootView, id));
            if (divider != null) {
                // This cast runs before spaceView is looked up, so a root that is not a
                // ConstraintLayout throws ClassCastException even when spaceView is absent.
                ConstraintLayout container = (ConstraintLayout) rootView;

                id = R.id.spaceView;
                View space = ViewBindings.findChildViewById(rootView, id);
                if (space != null) {
                    return new GenericListItemBinding2((ConstraintLayout) rootView, listItem,
                            divider, container, space);
                }
            }
        }
        // id names the first of genericListItemView, genericListItemViewDivider and spaceView that
        // was not found, checked in that order.
        String missingId = rootView.getResources(). getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
