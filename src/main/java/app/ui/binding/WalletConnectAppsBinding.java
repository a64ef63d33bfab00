/*
 * Binds the views of the wallet app list screen layout to typed fields: four guidelines, a message
 * text, a list and a toolbar view. Both inflate overloads build the tree and hand its root to
 * bind, which looks up each required id in order, throws for the first one missing, and otherwise
 * passes all views to the private constructor. Fields are final and set once per binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletConnectAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final TextView noWalletSupportedMessage;

  @NonNull
  public final RecyclerView walletAppsList;

  /**
   * Held as the toolbar view itself under id toolbarContainer, with no nested binding over its
   * children.
   */
  @NonNull
  public final OnBoardingToolbar toolbarContainer;

  private WalletConnectAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull Guideline guideTop, @NonNull TextView noWalletSupportedMessage,
      @NonNull RecyclerView walletAppsList, @NonNull OnBoardingToolbar toolbarContainer) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.noWalletSupportedMessage = noWalletSupportedMessage;
    this.walletAppsList = walletAppsList;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree: no parent, no attachment, so the caller decides where the root goes.
   */
  @NonNull
  public static WalletConnectAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletConnectAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than the parent while a non-null parent
    // still supplies layout parameters; if attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_wallet_connect_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree holding all seven ids with a ConstraintLayout root, not only one made by
   * inflate.
   */
  @NonNull
  public static WalletConnectAppsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks from this block to the throw, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, R.id.guideBottom);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, R.id.guideEnd);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, R.id.guideStart);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, R.id.guideTop);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.noWalletSupportedMessage;
      TextView noWalletSupportedMessage = ViewBindings.findChildViewById(rootView, R.id.noWalletSupportedMessage);
      if (noWalletSupportedMessage == null) {
        break missingId;
      }

      id = R.id.rvWalletApps;
      // The layout id is rvWalletApps, so an absent list is reported under that name rather than
      // walletAppsList.
      RecyclerView walletAppsList = ViewBindings.findChildViewById(rootView, R.id.rvWalletApps);
      if (walletAppsList == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Found directly as OnBoardingToolbar; a view of another class under this id would throw
      // ClassCastException here instead of reaching the missing-view message.
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new WalletConnectAppsBinding((ConstraintLayout) rootView, guideBottom, guideEnd,
          guideStart, guideTop, noWalletSupportedMessage, walletAppsList, toolbarContainer);
    }
    // getResourceName gives the package:type/entry form, e.g. ending in
    // id/noWalletSupportedMessage when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
