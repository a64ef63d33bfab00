/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its one AppsItemView child as a
 * typed field. There is no inflate method, so the caller inflates the layout and passes the root
 * to bind, which finds the child by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.AppsItemView;

public final class AppsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppsItemView appsItemView;

  private AppsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppsItemView appsItemView) {
    this.rootView = rootView;
    this.appsItemView = appsItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The child is looked up before the root is cast. A missing child therefore throws
   * NullPointerException, and only a found child can hit the ClassCastException that a root of
   * another type would cause.
   */
  @NonNull
  public static AppsItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appsItemView;
      AppsItemView appsItemView = ViewBindings.findChildViewById(rootView, id);
      if (appsItemView == null) {
        break missingId;
      }

      return new AppsItemBinding((ConstraintLayout) rootView, appsItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
