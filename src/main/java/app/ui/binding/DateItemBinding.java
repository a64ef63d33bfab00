/*
 * Wraps an already inflated list-item view whose root is a ConstraintLayout and exposes its date
 * text child as dateText. bind looks the child up once and keeps both references, so later code
 * reads the field instead of searching the view tree again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentenix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView dateText;

    private DateItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView dateText) {
        this.rootView = rootView;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateItemBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.tvDate;
        AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // The message uses the resource name rather than the raw integer, so it identifies the
            // layout entry that was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // If the root is not a ConstraintLayout, this cast throws ClassCastException, and it only
        // runs after the child lookup has succeeded.
        return new DateItemBinding((ConstraintLayout) rootView, dateText);
    }
}
