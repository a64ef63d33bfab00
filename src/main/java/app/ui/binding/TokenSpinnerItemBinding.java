/*
 * Binds the two views of the item_liquidity_spinner_dropdown layout, a CircleImageView and a
 * TextView, under a ConstraintLayout root. Both inflate overloads build the layout and funnel into
 * bind, which throws a NullPointerException naming the first of the two ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TokenSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView spinnerTokenImage;

  @NonNull
  public final TextView spinnerTokenName;

  private TokenSpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView spinnerTokenImage, @NonNull TextView spinnerTokenName) {
    this.rootView = rootView;
    this.spinnerTokenImage = spinnerTokenImage;
    this.spinnerTokenName = spinnerTokenName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks spinnerTokenImage before spinnerTokenName, so if both are absent the message names
   * spinnerTokenImage.
   */
  @NonNull
  public static TokenSpinnerItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.spinnerTokenImage;
      CircleImageView spinnerTokenImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTokenImage == null) {
        break missingId;
      }

      id = R.id.spinnerTokenName;
      TextView spinnerTokenName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTokenName == null) {
        break missingId;
      }

      return new TokenSpinnerItemBinding((ConstraintLayout) rootView, spinnerTokenImage,
          spinnerTokenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent, the inflated root keeps no parent layout params and is left unattached.
   */
  @NonNull
  public static TokenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the item root that bind needs; a
   * true attachToParent requires a non-null parent.
   */
  @NonNull
  public static TokenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_liquidity_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
