/*
 * Wraps a layout whose root is a ConstraintLayout holding one GenericListItemView, giving typed
 * access to that item view. There is no inflate method, so the caller inflates the layout itself
 * and passes the root to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class GenericListItemBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final GenericListItemView genericListItemView;

    private GenericListItemBinding3(@NonNull ConstraintLayout rootView,
                                    @NonNull GenericListItemView genericListItemView) {
        this.rootView = rootView;
        this.genericListItemView = genericListItemView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericListItemBinding3 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The only lookup; if it fails, id already holds this ID for the exception message
            // below.
            id = R.id.genericListItemView;
            GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
            if (genericListItemView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException here.
            return new GenericListItemBinding3((ConstraintLayout) rootView, genericListItemView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
