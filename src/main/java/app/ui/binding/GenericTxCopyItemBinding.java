/*
 * Wraps an already inflated view with a ConstraintLayout root around a single
 * GenericTxCopyItemView; there is no inflate method, so bind is the only entry point.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericTxCopyItemView;

public final class GenericTxCopyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.genericTxCopyItemView; the field name drops the View suffix of the id.
   */
  @NonNull
  public final GenericTxCopyItemView genericTxCopyItem;

  private GenericTxCopyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericTxCopyItemView genericTxCopyItem) {
    this.rootView = rootView;
    this.genericTxCopyItem = genericTxCopyItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericTxCopyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // With one lookup, the only possible failure names R.id.genericTxCopyItemView.
    missingId: {
      id = R.id.genericTxCopyItemView;
      GenericTxCopyItemView genericTxCopyItem = ViewBindings.findChildViewById(rootView, id);
      if (genericTxCopyItem == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new GenericTxCopyItemBinding((ConstraintLayout) rootView, genericTxCopyItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
