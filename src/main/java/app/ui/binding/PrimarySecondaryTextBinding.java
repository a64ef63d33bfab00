/*
 * Binds a ConstraintLayout that holds two GenericTextView children, primary and secondary, found
 * by ID from an already inflated root; no inflate method is offered.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericTextView;

public final class PrimarySecondaryTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericTextView primaryTextView;

  @NonNull
  public final GenericTextView secondaryTextView;

  private PrimarySecondaryTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericTextView primaryTextView, @NonNull GenericTextView secondaryTextView) {
    this.rootView = rootView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimarySecondaryTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.primaryTextView;
      GenericTextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      GenericTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of the wrong type still
      // passes both lookups and then fails with ClassCastException.
      return new PrimarySecondaryTextBinding((ConstraintLayout) rootView, primaryTextView,
          secondaryTextView);
    }
    // id holds whichever of the two IDs was set last before the break, and getResourceName turns
    // it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
