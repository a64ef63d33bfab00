/*
 * Binds a transfer step row layout under a ConstraintLayout root: a divider view, a step indicator
 * text, a progress bar and a step text. inflate creates the layout and passes it to bind. bind
 * requires all four children in a fixed order and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * A view binding for View R.layout.view_transfer_steps
 */
public final class TransferStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Plain View type, so the lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View stepDivider;

  @NonNull
  public final TextView stepIndicator;

  @NonNull
  public final ProgressBar stepProgress;

  @NonNull
  public final TextView tvStep;

  private TransferStepsBinding(@NonNull ConstraintLayout root, @NonNull View stepDivider,
      @NonNull TextView stepIndicator, @NonNull ProgressBar stepProgress,
      @NonNull TextView tvStep) {
    this.root = root;
    this.stepDivider = stepDivider;
    this.stepIndicator = stepIndicator;
    this.stepProgress = stepProgress;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransferStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; a true attachToParent needs a non-null parent for
    // the addView call below.
    View root = inflater.inflate(R.layout.view_transfer_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferStepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Checked in the order stepDivider, stepIndicator, stepProgress, tvStep; e.g. with
    // stepProgress and tvStep both absent, the message names stepProgress.
    missingId: {
      id = R.id.stepDivider;
      View stepDivider = ViewBindings.findChildViewById(rootView, id);
      if (stepDivider == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      TextView stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      ProgressBar stepProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // The root cast happens after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new TransferStepsBinding((ConstraintLayout) rootView, stepDivider, stepIndicator,
          stepProgress, tvStep);
    }
    // id still holds the failed lookup's value because each assignment comes before its null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
