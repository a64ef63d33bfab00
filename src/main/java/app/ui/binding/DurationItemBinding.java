/*
 * Wraps a layout whose root is itself a DurationItemView, so bind does no child lookup and only
 * casts the given view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentenix.features.generic.presentation.customview.duration.DurationItemView;

public final class DurationItemBinding implements ViewBinding {
  @NonNull
  private final DurationItemView rootView;

  @NonNull
  public final DurationItemView durationItem;

  private DurationItemBinding(@NonNull DurationItemView rootView,
      @NonNull DurationItemView durationItem) {
    this.rootView = rootView;
    this.durationItem = durationItem;
  }

  @Override
  @NonNull
  public DurationItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationItemBinding bind(@NonNull View rootView) {
    // Explicit guard, because the @NonNull annotation is not enforced at run time and a null
    // argument would otherwise reach the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and durationItem end up as one and the same object; a root of any other type fails this
    // cast.
    DurationItemView durationItem = (DurationItemView) rootView;

    return new DurationItemBinding((DurationItemView) rootView, durationItem);
  }
}
