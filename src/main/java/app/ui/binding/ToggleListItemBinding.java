/*
 * Gives typed access to a list row made of a generic item view, a star toggle button and a
 * selection switch. There is no inflate method, so the row's view must already exist when it is
 * passed to bind. bind checks for each of the three children by id and builds the binding, or
 * throws an exception naming the first id that is missing. The row's top view must be a
 * ConstraintLayout, because it is cast to one as the last step.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

/**
 * A view binding for a list item with a toggle button and a switch.
 */
@SuppressWarnings("all")
public final class ToggleListItemBinding implements ViewBinding {
    
    /**
     * The root view hosting other views.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * The generic list item view.
     */
    @NonNull
    public final GenericListItemView genericListItemView;
    
    /**
     * The star toggle button.
     */
    @NonNull
    public final ToggleButton starToggleButton;
    
    /**
     * The selection switch.
     */
    @NonNull
    public final SwitchCompat switchViewSelection;
    
    /**
     * Private, so instances come only from bind, after all three children were found.
     */
    private ToggleListItemBinding(@NonNull ConstraintLayout root,
            @NonNull GenericListItemView genericListItemView, @NonNull ToggleButton starToggleButton,
            @NonNull SwitchCompat switchViewSelection) {
        this.root = root;
        this.genericListItemView = genericListItemView;
        this.starToggleButton = starToggleButton;
        this.switchViewSelection = switchViewSelection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToggleListItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // The order here fixes which id is reported: a row missing both the toggle and the switch
        // is reported as missing starToggleButton.
        missingId: {
            id = R.id.genericListItemView;
            GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
            if (genericListItemView == null) {
                break missingId;
            }

            id = R.id.starToggleButton;
            ToggleButton starToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (starToggleButton == null) {
                break missingId;
            }

            id = R.id.switchViewSelection;
            SwitchCompat switchViewSelection = ViewBindings.findChildViewById(rootView, id);
            if (switchViewSelection == null) {
                break missingId;
            }

            // The root cast runs only after every child was found. A top view that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new ToggleListItemBinding((ConstraintLayout) rootView, genericListItemView, starToggleButton,
                    switchViewSelection);
        }
        // getResourceName gives the full name of the missing id, so the message ends in, for
        // example, ":id/switchViewSelection".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
