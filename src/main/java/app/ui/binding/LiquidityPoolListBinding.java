/*
 * Binds the activity_liquidity_pool_list layout to typed fields, two of which are nested bindings
 * for included sub-layouts rather than views. inflate builds the tree and passes its root to bind;
 * bind looks up each required child by id, wraps the two include roots in their own binding types,
 * and either returns a full instance or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.NoResultsView;

public final class LiquidityPoolListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NoResultsView emptyView;

  public final GenericErrorView genericErrorView;

  /**
   * Reach the header's children through this binding's own fields; the include's view itself is
   * not stored in this class.
   */
  public final SearchFilterHeaderBinding itemLiquidityPoolHeader;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerProgress;

  public final SwipeRefreshLayout swipeToRefresh;

  public final GenericDividerToolbarBinding toolbarContainer;

  private LiquidityPoolListBinding(ConstraintLayout rootView, NoResultsView emptyView,
      GenericErrorView genericErrorView, SearchFilterHeaderBinding itemLiquidityPoolHeader,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerProgress,
      SwipeRefreshLayout swipeToRefresh, GenericDividerToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.genericErrorView = genericErrorView;
    this.itemLiquidityPoolHeader = itemLiquidityPoolHeader;
    this.recyclerView = recyclerView;
    this.shimmerProgress = shimmerProgress;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LiquidityPoolListBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static LiquidityPoolListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; addView below does the attaching, and a true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_liquidity_pool_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiquidityPoolListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.emptyView;
      NoResultsView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      // The include is found by its id in this layout, itemLiquidityPoolHeaderInclude, not by the
      // field name.
      id = R.id.itemLiquidityPoolHeaderInclude;
      View itemLiquidityPoolHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemLiquidityPoolHeader == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything SearchFilterHeaderBinding.bind throws
      // propagates straight out, ahead of any report for recyclerView or the ids after it, and
      // bypasses the missingId path.
      SearchFilterHeaderBinding binditemLiquidityPoolHeader = SearchFilterHeaderBinding.bind(itemLiquidityPoolHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerProgress;
      ShimmerFrameLayout shimmerProgress = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProgress == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Same pattern for the toolbar include: a missing toolbarContainer view breaks to the throw
      // below, while a failure inside GenericDividerToolbarBinding.bind propagates from there.
      GenericDividerToolbarBinding bindtoolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      // The cast needs the layout root to be a ConstraintLayout, else ClassCastException.
      return new LiquidityPoolListBinding((ConstraintLayout) rootView, emptyView,
          genericErrorView, binditemLiquidityPoolHeader, recyclerView,
          shimmerProgress, swipeToRefresh, bindtoolbarContainer);
    }
    // id holds the last value assigned before the break, so the message names the first lookup
    // that failed, in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
