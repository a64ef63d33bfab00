/*
 * Wraps a layout that is a single TextView; the root and text are the same object, and no child
 * lookup takes place.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView text;

    private TextOnlyBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming the argument; a root that is not a TextView
        // then fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new TextOnlyBinding((TextView) rootView, textView);
    }
}
