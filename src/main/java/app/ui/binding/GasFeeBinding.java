/*
 * Binds a layout inflated elsewhere: bind looks up two GenericListItemView children and one
 * TextView under a ConstraintLayout root and passes them to the constructor. The lookups run in a
 * fixed order, gasMessageView, then gasModeView, then textGasFee, so when several views are absent
 * the error names the first one checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class GasFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView gasMessageView;

  @NonNull
  public final GenericListItemView gasModeView;

  @NonNull
  public final TextView textGasFee;

  private GasFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView gasMessageView, @NonNull GenericListItemView gasModeView,
      @NonNull TextView textGasFee) {
    this.rootView = rootView;
    this.gasMessageView = gasMessageView;
    this.gasModeView = gasModeView;
    this.textGasFee = textGasFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if gasModeView is missing, id still holds R.id.gasModeView when the block is left.
   * textGasFee is never looked up, and the message ends with ":id/gasModeView".
   */
  @NonNull
  public static GasFeeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.gasMessageView;
      GenericListItemView gasMessageView = ViewBindings.findChildViewById(rootView, id);
      if (gasMessageView == null) {
        break missingId;
      }

      id = R.id.gasModeView;
      GenericListItemView gasModeView = ViewBindings.findChildViewById(rootView, id);
      if (gasModeView == null) {
        break missingId;
      }

      id = R.id.textGasFee;
      TextView textGasFee = ViewBindings.findChildViewById(rootView, id);
      if (textGasFee == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new GasFeeBinding((ConstraintLayout) rootView, gasMessageView, gasModeView,
          textGasFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
