/*
 * Holds typed references to the views of the net-asset layout, including a nested
 * CardMessageBinding for its message card. An instance comes either from bind, which resolves each
 * child id in order and throws with the name of the first absent id, or from inflate, which
 * inflates view_net_asset and then calls bind. Within bind, the nested card binding and the root
 * cast both happen partway through the lookups. Their failures can therefore occur before the
 * later ids are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class NetAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionsView;

  @NonNull
  public final ConstraintLayout assetConstraintLayout;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final Guideline guideCenterVertical;

  /**
   * A binding rather than a view; the card's own children are reached through it.
   */
  @NonNull
  public final CardMessageBinding messageView;

  @NonNull
  public final TextView qaActionBridge;

  @NonNull
  public final TextView qaActionBuy;

  @NonNull
  public final TextView qaActionReceive;

  @NonNull
  public final TextView qaActionSend;

  @NonNull
  public final TextView qaActionStake;

  /**
   * The same object that getRoot returns; bind fills it by casting rootView rather than looking up
   * an id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTextHint;

  private NetAssetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actionsView,
      @NonNull ConstraintLayout assetConstraintLayout, @NonNull ImageView eyeIcon,
      @NonNull Guideline guideCenterVertical, @NonNull CardMessageBinding messageView,
      @NonNull TextView qaActionBridge, @NonNull TextView qaActionBuy,
      @NonNull TextView qaActionReceive, @NonNull TextView qaActionSend,
      @NonNull TextView qaActionStake, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull TextView titleTextHint) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.assetConstraintLayout = assetConstraintLayout;
    this.eyeIcon = eyeIcon;
    this.guideCenterVertical = guideCenterVertical;
    this.messageView = messageView;
    this.qaActionBridge = qaActionBridge;
    this.qaActionBuy = qaActionBuy;
    this.qaActionReceive = qaActionReceive;
    this.qaActionSend = qaActionSend;
    this.qaActionStake = qaActionStake;
    this.contentLayout = contentLayout;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.titleTextHint = titleTextHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns only after all fourteen fields are resolved. contentLayout is taken straight from
   * rootView because findChildViewById searches only the children and never matches rootView
   * itself.
   */
  @NonNull
  public static NetAssetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionsView;
      ConstraintLayout actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.assetConstraintLayout;
      ConstraintLayout assetConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetConstraintLayout == null) {
        break missingId;
      }

      id = R.id.eyeIcon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.guideCenterVertical;
      Guideline guideCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterVertical == null) {
        break missingId;
      }

      id = R.id.messageView;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      // The card view is wrapped immediately, so an exception thrown inside
      // CardMessageBinding.bind leaves before qaActionBridge and the ids after it are checked.
      CardMessageBinding binding_messageView = CardMessageBinding.bind(messageView);

      id = R.id.qaActionBridge;
      TextView qaActionBridge = ViewBindings.findChildViewById(rootView, id);
      if (qaActionBridge == null) {
        break missingId;
      }

      id = R.id.qaActionBuy;
      TextView qaActionBuy = ViewBindings.findChildViewById(rootView, id);
      if (qaActionBuy == null) {
        break missingId;
      }

      id = R.id.qaActionReceive;
      TextView qaActionReceive = ViewBindings.findChildViewById(rootView, id);
      if (qaActionReceive == null) {
        break missingId;
      }

      id = R.id.qaActionSend;
      TextView qaActionSend = ViewBindings.findChildViewById(rootView, id);
      if (qaActionSend == null) {
        break missingId;
      }

      id = R.id.qaActionStake;
      TextView qaActionStake = ViewBindings.findChildViewById(rootView, id);
      if (qaActionStake == null) {
        break missingId;
      }

      // Cast mid-sequence: a root that is not a ConstraintLayout throws ClassCastException here,
      // before subTitleText is looked up, and no id check applies to it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.subTitleText;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleTextHint;
      TextView titleTextHint = ViewBindings.findChildViewById(rootView, id);
      if (titleTextHint == null) {
        break missingId;
      }

      // rootView and contentLayout are passed as one and the same object.
      return new NetAssetBinding((ConstraintLayout) rootView, actionsView, assetConstraintLayout,
          eyeIcon, guideCenterVertical, binding_messageView, qaActionBridge, qaActionBuy,
          qaActionReceive, qaActionSend, qaActionStake, contentLayout, subTitleText, titleText,
          titleTextHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the layout root rather than parent,
   * while parent still supplies the layout params. When attachToParent is true, the view is added
   * afterwards with addView and bind then runs on it; parent must be non-null in that case.
   */
  @NonNull
  public static NetAssetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_net_asset, parent, false);
    // Attaching happens before bind, so if bind throws, the inflated view remains a child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
