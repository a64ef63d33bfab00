/*
 * Gives typed access to the close and info icons and the message text inside a CardView root; bind
 * is the only factory, so the caller supplies a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rentenix.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are set only by bind, which builds an instance after all three lookups succeed, so none
 * of them is null.
 */
public final class CardMessageBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView close;

  public final ImageView info;

  public final TextView message;

  private CardMessageBinding(CardView rootView, ImageView close, ImageView info,
      TextView message) {
    this.rootView = rootView;
    this.close = close;
    this.info = info;
    this.message = message;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CardMessageBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      // The cast only states the target type; findChildViewById is generic, as the lookups without
      // casts in the other bindings show.
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new CardMessageBinding((CardView) rootView, close, info, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
