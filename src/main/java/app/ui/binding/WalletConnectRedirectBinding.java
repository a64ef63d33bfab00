/*
 * Inflates activity_wallet_connect_redirect and binds two included layouts under its
 * ConstraintLayout root. Each is found as a plain View by id and then wrapped by the bind method
 * of its own binding class, GenericDividerToolbarBinding or WalletConnectBinding. The outer
 * binding keeps those nested bindings, so callers reach the inner views through two levels of
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class WalletConnectRedirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view found under toolbarContainer, not the view itself.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbarContainer;

  @NonNull
  public final WalletConnectBinding walletConnectInitial;

  private WalletConnectRedirectBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericDividerToolbarBinding toolbarContainer,
      @NonNull WalletConnectBinding walletConnectInitial) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.walletConnectInitial = walletConnectInitial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletConnectRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletConnectRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet_connect_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletConnectRedirectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. If it throws for a view missing inside the
      // toolbar layout, that exception escapes directly and the outer message is never built.
      GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      id = R.id.walletConnectInitial;
      View walletConnectInitial = ViewBindings.findChildViewById(rootView, id);
      if (walletConnectInitial == null) {
        break missingId;
      }
      // The outer id covers only the two container views, so a missing view inside either included
      // layout is never reported through it.
      WalletConnectBinding binding_walletConnectInitial = WalletConnectBinding.bind(walletConnectInitial);

      return new WalletConnectRedirectBinding((ConstraintLayout) rootView,
          binding_toolbarContainer, binding_walletConnectInitial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
