/*
 * Binds a LinearLayout that holds a Toolbar and a LineDividerView. bind looks up the divider first
 * and then the toolbar. It returns the binding when both exist and otherwise throws with the
 * resource name of the first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding2 implements ViewBinding {
    /**
     * Typed as LinearLayout, so bind fails with ClassCastException if the supplied root is another
     * kind of view, even when both children are present.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LineDividerView genericDivider;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarBinding2(@NonNull LinearLayout rootView, @NonNull LineDividerView genericDivider,
                            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.genericDivider = genericDivider;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding2 bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        // Example: if both children are missing, id still holds R.id.genericDivider when the block
        // is left. The message then names the divider, not the toolbar.
        missingId: {
            id = R.id.genericDivider;
            LineDividerView genericDivider = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (genericDivider == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ToolbarBinding2((LinearLayout) rootView, genericDivider, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
