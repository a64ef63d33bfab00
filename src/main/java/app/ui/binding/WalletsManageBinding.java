/*
 * Gives typed access to the child views of the activity_wallets_manage layout, whose root is a
 * CoordinatorLayout. inflate builds the tree, can add it to a parent, and passes the root to bind.
 * bind looks up six required children in a fixed order and returns a binding only when all of them
 * exist. Otherwise it throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding class for the layout 'activity_wallets_manage.xml'.
 */
public final class WalletsManageBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionAddWallet;

  /**
   * Filled from the id appbar, whose spelling differs from the field name.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from the id swipeToRefresh.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A plain AppCompat Toolbar found directly by id, not a nested binding built from a container
   * view.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout walletsContainer;

  private WalletsManageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView actionAddWallet, @NonNull AppBarLayout appBar,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull FrameLayout walletsContainer) {
    this.rootView = rootView;
    this.actionAddWallet = actionAddWallet;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.walletsContainer = walletsContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root detached.
   */
  @NonNull
  public static WalletsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return WalletsManageBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static WalletsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; the addView below attaches it only
    // when asked, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallets_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WalletsManageBinding.bind(root);
  }

  /**
   * The first lookup that yields null leaves the labelled block with id still holding that
   * lookup's id. For example, if progressBar is missing, actionAddWallet and appbar were found,
   * but swipeToRefresh, toolbar and walletsContainer are never searched.
   */
  @NonNull
  public static WalletsManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionAddWallet;
      TextView actionAddWallet = ViewBindings.findChildViewById(rootView, id);
      if (actionAddWallet == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.walletsContainer;
      FrameLayout walletsContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletsContainer == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new WalletsManageBinding((CoordinatorLayout) rootView, actionAddWallet, appBar,
          progressBar, swipeRefresh, toolbar, walletsContainer);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
