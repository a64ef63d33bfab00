/*
 * Wraps an already inflated view as its own binding with no child lookups, so getRoot returns
 * exactly the view passed to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an included icon and text row by its root alone.
 */
public final class IconTextRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IconTextRowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull because Java callers can still pass null, and it fails at
    // once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IconTextRowBinding(rootView);
  }
}
