/*
 * Exposes the ProgressBar of an already inflated view with a ConstraintLayout root; the class has
 * no inflate method, so callers pass a view created elsewhere to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class ProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Only one id is checked; if it is missing, id still holds R.id.progressBar when the block
    // exits.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails at this cast with ClassCastException.
      return new ProgressBarLayoutBinding((ConstraintLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
