/*
 * Wraps an existing CardView that holds an ImageView and a message TextView. bind is the only
 * factory, so the caller passes an already inflated card, and bind either returns the binding or
 * throws naming the first child id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView message;

  private InfoCardBinding(@NonNull CardView rootView, @NonNull ImageView info,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.info = info;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // The image is checked before the text, so a card missing both children reports info.
      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, even when both children were
      // found.
      return new InfoCardBinding((CardView) rootView, info, message);
    }
    // id is R.id.info or R.id.message, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
