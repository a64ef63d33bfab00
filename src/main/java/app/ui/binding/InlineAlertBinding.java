/*
 * Binds the inline alert layout: an icon and a message text inside a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind, which requires both children and throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentenix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InlineAlertBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView alertIcon;

  public final TextView alertMessage;

  /**
   * Same object as the root: bind fills it from rootView, not from an id lookup, so it can never
   * be the missing view.
   */
  public final ConstraintLayout container;

  private InlineAlertBinding(ConstraintLayout root, ImageView alertIcon, TextView alertMessage,
      ConstraintLayout container) {
    this.root = root;
    this.alertIcon = alertIcon;
    this.alertMessage = alertMessage;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static InlineAlertBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the alert's own root; when attachToParent is
    // true it is added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_inline_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return InlineAlertBinding.bind(root);
  }

  public static InlineAlertBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.alertIcon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alertMessage;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new InlineAlertBinding((ConstraintLayout) rootView, alertIcon, alertMessage, container
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
