/*
 * Wraps an existing GenericListItemView in a ViewBinding whose root and only public child are the
 * same object. No layout is inflated, and bind only null-checks and casts the view it is given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class GenericListItemViewBinding implements ViewBinding {
    @NonNull
    private final GenericListItemView rootView;

    @NonNull
    public final GenericListItemView contentView;

    private GenericListItemViewBinding(@NonNull GenericListItemView rootView,
                                       @NonNull GenericListItemView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public GenericListItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericListItemViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException for any other view type, and after it contentView and
        // the root refer to one object.
        GenericListItemView contentView = (GenericListItemView) rootView;

        return new GenericListItemViewBinding((GenericListItemView) rootView, contentView);
    }
}
