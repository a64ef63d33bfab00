/*
 * Binds an already inflated ConstraintLayout that holds five divider views and seven text views;
 * it has no inflate method of its own. bind casts the root first, then looks up each child in a
 * fixed order. The first child not found ends the search and becomes a NullPointerException naming
 * its id. On success all twelve children plus the root are stored in final fields, and the private
 * constructor is reached only from bind, so a built instance never lacks a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SubscribeContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root doubles as this layout reference instead of being found by
   * id.
   */
  public final ConstraintLayout rootLayout;

  /**
   * The five LineDividerView fields are each required; a layout without any one of them cannot be
   * bound.
   */
  public final LineDividerView dividerBranchTop;

  public final LineDividerView dividerChangeEmail;

  public final LineDividerView dividerEmail;

  public final LineDividerView dividerOptions;

  public final LineDividerView dividerSubscribe;

  /**
   * The seven TextView fields are likewise required and are looked up in their declaration order.
   */
  public final TextView txtChangeEmail;

  public final TextView txtEmail;

  public final TextView txtHeadEmail;

  public final TextView txtSubscrtibeStatus;

  public final TextView txtVerification;

  public final TextView txtVerifyStatus;

  public final TextView txtoptions;

  private SubscribeContainerBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout, LineDividerView dividerBranchTop,
      LineDividerView dividerChangeEmail, LineDividerView dividerEmail,
      LineDividerView dividerOptions, LineDividerView dividerSubscribe,
      TextView txtChangeEmail, TextView txtEmail, TextView txtHeadEmail,
      TextView txtSubscrtibeStatus, TextView txtVerification,
      TextView txtVerifyStatus, TextView txtoptions) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.dividerBranchTop = dividerBranchTop;
    this.dividerChangeEmail = dividerChangeEmail;
    this.dividerEmail = dividerEmail;
    this.dividerOptions = dividerOptions;
    this.dividerSubscribe = dividerSubscribe;
    this.txtChangeEmail = txtChangeEmail;
    this.txtEmail = txtEmail;
    this.txtHeadEmail = txtHeadEmail;
    this.txtSubscrtibeStatus = txtSubscrtibeStatus;
    this.txtVerification = txtVerification;
    this.txtVerifyStatus = txtVerifyStatus;
    this.txtoptions = txtoptions;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout whose children carry all twelve ids.
   */
  public static SubscribeContainerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.dividerBranchTop;
      LineDividerView dividerBranchTop = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerBranchTop == null) {
        break missingId;
      }

      id = R.id.dividerChangeEmail;
      LineDividerView dividerChangeEmail = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerChangeEmail == null) {
        break missingId;
      }

      id = R.id.dividerEmail;
      LineDividerView dividerEmail = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerEmail == null) {
        break missingId;
      }

      id = R.id.dividerOptions;
      LineDividerView dividerOptions = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerOptions == null) {
        break missingId;
      }

      id = R.id.dividerSubscribe;
      LineDividerView dividerSubscribe = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerSubscribe == null) {
        break missingId;
      }

      // From here on the text views are checked. For example, if all dividers exist but txtEmail
      // is absent, id has just been set to R.id.txtEmail and the message names that resource, even
      // if later views are missing too.
      id = R.id.txtChangeEmail;
      TextView txtChangeEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtChangeEmail == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtHeadEmail;
      TextView txtHeadEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeadEmail == null) {
        break missingId;
      }

      id = R.id.txtSubscrtibeStatus;
      TextView txtSubscrtibeStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubscrtibeStatus == null) {
        break missingId;
      }

      id = R.id.txtVerification;
      TextView txtVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVerification == null) {
        break missingId;
      }

      id = R.id.txtVerifyStatus;
      TextView txtVerifyStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyStatus == null) {
        break missingId;
      }

      id = R.id.txtoptions;
      TextView txtoptions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtoptions == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in rootLayout.
      return new SubscribeContainerBinding((ConstraintLayout) rootView, rootLayout,
          dividerBranchTop, dividerChangeEmail, dividerEmail, dividerOptions, dividerSubscribe,
          txtChangeEmail, txtEmail, txtHeadEmail, txtSubscrtibeStatus, txtVerification,
          txtVerifyStatus, txtoptions);
    }
    // Reached only through a break, with id holding the failing lookup; getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
