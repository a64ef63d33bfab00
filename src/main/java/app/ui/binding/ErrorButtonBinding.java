/*
 * Wraps an existing ConstraintLayout-rooted view whose only bound child is a Button. There is no
 * inflate method, so callers must pass an already built view to bind. bind throws a
 * NullPointerException naming the id if the button is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/** Class that implements {@link ViewBinding}. */
public final class ErrorButtonBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final Button errorButton;

  private ErrorButtonBinding(@NonNull ConstraintLayout root, @NonNull Button errorButton) {
    this.root = root;
    this.errorButton = errorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static ErrorButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the id reported on failure is errorButton.
    missingId: {
      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ErrorButtonBinding((ConstraintLayout) rootView, errorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
