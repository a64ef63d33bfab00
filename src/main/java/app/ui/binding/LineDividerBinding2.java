/*
 * Wraps a root view that is itself a LineDividerView; there are no child views to look up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class LineDividerBinding2 implements ViewBinding {
  @NonNull
  private final LineDividerView rootView;

  private LineDividerBinding2(@NonNull LineDividerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LineDividerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDividerBinding2 bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A non-null root of another type fails at
    // the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineDividerBinding2((LineDividerView) rootView);
  }
}
