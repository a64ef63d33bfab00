/*
 * Wraps an already inflated view whose root is a ConstraintLayout, exposing an AddressBarView and
 * two ImageViews as typed fields. There is no inflate method here, so bind is the only way in and
 * the view must be created elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.AddressBarView;

public final class AddressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressBarView addressBar;

  @NonNull
  public final ImageView changeChainView;

  @NonNull
  public final ImageView iconBack;

  private AddressBarBinding(@NonNull ConstraintLayout rootView, @NonNull AddressBarView addressBar,
      @NonNull ImageView changeChainView, @NonNull ImageView iconBack) {
    this.rootView = rootView;
    this.addressBar = addressBar;
    this.changeChainView = changeChainView;
    this.iconBack = iconBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout and to contain all three ids; lookups stop at the
   * first null.
   */
  @NonNull
  public static AddressBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.addressBar;
      AddressBarView addressBar = ViewBindings.findChildViewById(rootView, id);
      if (addressBar == null) {
        break missingId;
      }

      id = R.id.changeChainView;
      ImageView changeChainView = ViewBindings.findChildViewById(rootView, id);
      if (changeChainView == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      // Only reached once addressBar, changeChainView and iconBack were all found.
      return new AddressBarBinding((ConstraintLayout) rootView, addressBar, changeChainView,
          iconBack);
    }
    // id still holds whichever of the three lookups failed, e.g. R.id.iconBack when only the back
    // icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
