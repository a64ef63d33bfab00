/*
 * Binds a two-line text item whose LinearLayout root holds a primary and a secondary TextView.
 * bind finds both by id and fails if either is absent, and the caller supplies the already
 * inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rentenix.R;

public final class ListItemTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemTextPrimary;

    @NonNull
    public final TextView itemTextSecondary;

    private ListItemTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView itemTextPrimary,
            @NonNull TextView itemTextSecondary
    ) {
        this.rootView = rootView;
        this.itemTextPrimary = itemTextPrimary;
        this.itemTextSecondary = itemTextSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTextBinding bind(@NonNull View view) {
        // id is the last id tried, so if itemTextPrimary resolves and itemTextSecondary does not,
        // the exception reports itemTextSecondary.
        int id = R.id.itemTextPrimary;
        missingId: {
            final TextView itemTextPrimary = (TextView) ViewBindings.findChildViewById(view, id);
            if (itemTextPrimary == null) {
                break missingId;
            }

            id = R.id.itemTextSecondary;
            final TextView itemTextSecondary = (TextView) ViewBindings.findChildViewById(view, id);
            if (itemTextSecondary == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ListItemTextBinding(
                    (LinearLayout) view,
                    itemTextPrimary,
                    itemTextSecondary
            );
        }
        // Only reached by break; the message carries the resource name of id.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
