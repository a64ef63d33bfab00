/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the root of the
 * binding is that parent rather than a newly created view. inflate attaches the layout and then
 * binds the parent. bind requires a rangeSelectionContainer LinearLayout under the view it is
 * given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentenix.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RangeSelectionBinding implements ViewBinding {
    /**
     * Typed as View and never cast, because the root is whatever parent the caller passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout rangeSelectionContainer;

    private RangeSelectionBinding(
            @NonNull View rootView,
            @NonNull LinearLayout rangeSelectionContainer
    ) {
        this.rootView = rootView;
        this.rangeSelectionContainer = rangeSelectionContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RangeSelectionBinding bind(@NonNull View view) {
        int id = R.id.rangeSelectionContainer;
        missingId: {
            final LinearLayout rangeSelectionContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rangeSelectionContainer == null) {
                break missingId;
            }

            return new RangeSelectionBinding(
                    view,
                    rangeSelectionContainer
            );
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RangeSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // A null parent would leave nothing to inflate into or bind, so it fails here with a
        // NullPointerException whose message is parent.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent and no attach flag, the inflater adds the inflated content to
        // parent, which bind then searches.
        inflater.inflate(R.layout.view_range_selection, parent);
        return RangeSelectionBinding.bind(parent);
    }
}
