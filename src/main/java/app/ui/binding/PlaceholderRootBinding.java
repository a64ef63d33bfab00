/*
 * Wraps any view as a ViewBinding with no child lookups, so getRoot returns exactly the view
 * passed to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderRootBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PlaceholderRootBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderRootBinding bind(@NonNull View rootView) {
    // The explicit check fails fast, since nothing else touches the argument before it is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderRootBinding(rootView);
  }
}
