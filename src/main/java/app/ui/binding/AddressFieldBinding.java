/*
 * Binds the view_address_field layout, a ConstraintLayout root holding two ImageViews and one
 * EditText, to final typed fields. inflate always builds the layout unattached, adds it to parent
 * when asked, and passes the root to bind. bind looks up each ID in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * The Address field binding.
 */
public final class AddressFieldBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Icon clear.
     */
    @NonNull
    public final ImageView iconClear;

    /**
     * The Icon refresh.
     */
    @NonNull
    public final ImageView iconRefresh;

    /**
     * The Text field.
     */
    @NonNull
    public final EditText textField;

    private AddressFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconClear,
            @NonNull ImageView iconRefresh, @NonNull EditText textField) {
        this.rootView = rootView;
        this.iconClear = iconClear;
        this.iconRefresh = iconRefresh;
        this.textField = textField;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate address field binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the address field binding
     */
    @NonNull
    public static AddressFieldBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only a three-argument inflate is offered, so callers choose the parent and attachment.
        // With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.view_address_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind address field binding.
     *
     * @param rootView the root view
     * @return the address field binding
     */
    @NonNull
    public static AddressFieldBinding bind(@NonNull View rootView) {
        // Records the missing view's ID; every break sets it, so it is assigned whenever the throw
        // is reached.
        int id;
        missingId:
        {
            // Checked in field order, so if iconClear and textField are both absent, only
            // iconClear is reported.
            ImageView iconClear = ViewBindings.findChildViewById(rootView, R.id.iconClear);
            if (iconClear == null) {
                id = R.id.iconClear;
                break missingId;
            }

            ImageView iconRefresh = ViewBindings.findChildViewById(rootView, R.id.iconRefresh);
            if (iconRefresh == null) {
                id = R.id.iconRefresh;
                break missingId;
            }

            EditText textField = ViewBindings.findChildViewById(rootView, R.id.textField);
            if (textField == null) {
                id = R.id.textField;
                break missingId;
            }

            // Assumes a ConstraintLayout root; another type throws ClassCastException after all
            // three lookups pass.
            return new AddressFieldBinding((ConstraintLayout) rootView, iconClear, iconRefresh,
                    textField);
        }
        // getResourceName gives the package:type/name form used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
