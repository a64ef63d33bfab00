/*
 * Gives typed access to the activity_wallet_connect layout. Its two guidelines are held as views,
 * and its three other children are held as the nested bindings ConnectWalletBinding,
 * ConnectedSessionBinding and GenericDividerToolbarBinding. bind finds each child by id in a fixed
 * order and wraps the three children in their own bindings as soon as each is found. The first
 * missing id becomes a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class WalletConnectBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * Holds the nested binding built over the view with id toolbarContainer, not that view itself.
   * walletConnectPermission and walletConnected work the same way.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  @NonNull
  public final ConnectWalletBinding walletConnectPermission;

  @NonNull
  public final ConnectedSessionBinding walletConnected;

  private WalletConnectBinding2(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull GenericDividerToolbarBinding toolbar,
      @NonNull ConnectWalletBinding walletConnectPermission,
      @NonNull ConnectedSessionBinding walletConnected) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.toolbar = toolbar;
    this.walletConnectPermission = walletConnectPermission;
    this.walletConnected = walletConnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletConnectBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletConnectBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_wallet_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletConnectBinding2 bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup in this file breaks out with id naming the missing view. For example, if
    // both guidelines exist but toolbarContainer does not, the message names toolbarContainer.
    missingId: {
      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. An exception thrown inside it propagates
      // directly, so later views in this file are never checked.
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbar);

      id = R.id.walletConnectPermission;
      View walletConnectPermission = ViewBindings.findChildViewById(rootView, id);
      if (walletConnectPermission == null) {
        break missingId;
      }
      ConnectWalletBinding binding_walletConnectPermission = ConnectWalletBinding.bind(walletConnectPermission);

      id = R.id.walletConnected;
      View walletConnected = ViewBindings.findChildViewById(rootView, id);
      if (walletConnected == null) {
        break missingId;
      }
      ConnectedSessionBinding binding_walletConnected = ConnectedSessionBinding.bind(walletConnected);

      // Reached only after all five lookups and the three nested binds succeed; the root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new WalletConnectBinding2((ConstraintLayout) rootView, guideEnd, guideStart,
          binding_toolbar, binding_walletConnectPermission, binding_walletConnected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
