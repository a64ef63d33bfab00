package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentenix.features.generic.presentation.customview.LineDividerView;

/**
 * A view binding for a custom layout class, {@link LineDividerView},
 * providing access to all of the properties in its associated layout resource.
 */
public final class LineDividerBinding implements ViewBinding {
  @NonNull
  private final LineDividerView rootView;

  private LineDividerBinding(@NonNull LineDividerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LineDividerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDividerBinding bind(@NonNull View rootView) {
    // This check is explicit because no child lookup runs here that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the divider, so any other view type throws ClassCastException instead of
    // a missing-view error.
    return new LineDividerBinding((LineDividerView) rootView);
  }
}
