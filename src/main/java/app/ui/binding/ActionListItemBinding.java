/*
 * Wraps an already inflated list item layout and resolves its button and generic list item child
 * once, so callers use them as fields instead of repeated lookups. Only bind creates an instance.
 * It checks the children in a fixed order and throws on the first one absent, so every public
 * field is non-null after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class ActionListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final GenericListItemView genericListItemView;

    @NonNull
    public final ConstraintLayout contentLayout;

    private ActionListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull GenericListItemView genericListItemView,
            @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.genericListItemView = genericListItemView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error code below, with id
        // still holding the id that failed.
        missingId:
        {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.genericListItemView;
            GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
            if (genericListItemView == null) {
                break missingId;
            }

            // contentLayout is the root itself, cast, so it and getRoot return the same object; a
            // root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ActionListItemBinding((ConstraintLayout) rootView, actionButton,
                    genericListItemView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
