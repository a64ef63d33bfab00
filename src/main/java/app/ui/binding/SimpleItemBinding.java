package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * A view binding for an item with an icon, a label and a value.
 */
@SuppressWarnings("all")
public final class SimpleItemBinding implements ViewBinding {
    
    /**
     * The root view hosting other views.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * The icon view of this item.
     */
    @NonNull
    public final ImageView imgIcon;
    
    /**
     * The label text view of this item.
     */
    @NonNull
    public final TextView textLabel;
    
    /**
     * The value text view of this item.
     */
    @NonNull
    public final TextView textValue;
    
    /**
     * Private; only bind creates it, after all three views were found.
     */
    private SimpleItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgIcon, @NonNull TextView textLabel,
            @NonNull TextView textValue) {
        this.root = root;
        this.imgIcon = imgIcon;
        this.textLabel = textLabel;
        this.textValue = textValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only bind is offered, so the caller inflates the layout and passes its root, which must be a
     * ConstraintLayout. Lookups run icon, label, value and stop at the first missing one.
     */
    @NonNull
    public static SimpleItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = R.id.textValue;
            TextView textValue = ViewBindings.findChildViewById(rootView, id);
            if (textValue == null) {
                break missingId;
            }

            // The root cast runs only once all three views exist.
            return new SimpleItemBinding((ConstraintLayout) rootView, imgIcon, textLabel, textValue);
        }
        // Failure path only; id holds the view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
