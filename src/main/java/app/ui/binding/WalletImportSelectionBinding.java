/*
 * Binds the activity_wallet_import_selection layout, whose root is a CoordinatorLayout, to typed
 * references for an app bar, a RecyclerView and an OnBoardingToolbar. inflate creates the tree and
 * passes its root to bind, which resolves the three children by id and either builds the binding
 * or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class WalletImportSelectionBinding implements ViewBinding {
  /**
   * A CoordinatorLayout, matching the cast in bind and getRoot's return type.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final RecyclerView recyclerBlockChain;

  public final OnBoardingToolbar toolbarContainer;

  private WalletImportSelectionBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      RecyclerView recyclerBlockChain, OnBoardingToolbar toolbarContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recyclerBlockChain = recyclerBlockChain;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static WalletImportSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WalletImportSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_wallet_import_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WalletImportSelectionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // If appbar is found but recyclerBlockChain is not, the break leaves id at
    // R.id.recyclerBlockChain and toolbarContainer is never looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.recyclerBlockChain;
      RecyclerView recyclerBlockChain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBlockChain == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new WalletImportSelectionBinding((CoordinatorLayout) rootView, appbar,
          recyclerBlockChain, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
