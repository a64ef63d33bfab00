/*
 * Binds a tag layout whose root is a LinearLayout containing one text view. bind uses the root
 * itself as tagLayout, so rootView and tagLayout are the same object, and only the text child is
 * looked up by ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class TagBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout tagLayout;

    public final TextView tagText;

    private TagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tagLayout,
                       @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup and before id is set, so a root that is not a
            // LinearLayout throws ClassCastException instead of the missing-view exception.
            LinearLayout tagLayout = (LinearLayout) rootView;

            id = R.id.tagText;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            return new TagBinding(tagLayout, tagLayout, tagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
