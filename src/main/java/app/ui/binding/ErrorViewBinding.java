/*
 * Wraps an already inflated error-message layout whose root is a ConstraintLayout, exposing two
 * text views and two guidelines as fields. bind is the only way to get an instance: it looks up
 * each child by ID in a fixed order and either returns a binding with every field set or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * Binding for a layout holding the error message
 */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView errorViewLink;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  private ErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorView,
      @NonNull TextView errorViewLink, @NonNull Guideline guideEnd, @NonNull Guideline guideStart) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.errorViewLink = errorViewLink;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any failed lookup jumps straight to the error path with id still holding the ID that failed.
    // For example, if errorView is found but errorViewLink is not, neither guideline is searched
    // and the message names errorViewLink.
    missingId: {
      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorViewLink;
      TextView errorViewLink = ViewBindings.findChildViewById(rootView, id);
      if (errorViewLink == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root of the wrong type could raise a ClassCastException.
      return new ErrorViewBinding((ConstraintLayout) rootView, errorView, errorViewLink, guideEnd,
          guideStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
