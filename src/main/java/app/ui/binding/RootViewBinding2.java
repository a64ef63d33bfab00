/*
 * Wraps a view that has no children to bind and exposes it only through getRoot(). bind still
 * checks the argument for null at run time, because the @NonNull annotation is not enforced then,
 * and throws a NullPointerException with the message "rootView".
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootViewBinding2 implements ViewBinding {
  @NonNull private final View rootView;

  private RootViewBinding2(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootViewBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootViewBinding2(rootView);
  }
}
