/*
 * Binds the non-EVM tokens fragment layout, which holds a balances list, a pull-to-refresh
 * container, shimmer placeholders, a progress bar, an error view, an empty state and a header.
 * inflate builds the tree detached, optionally adds it to the parent and passes the root to bind.
 * bind wraps the included empty view in an EmptyViewBinding first, then looks up the other ten
 * children in order; a single missing one makes it throw a NullPointerException carrying that id's
 * resource name, so every field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NonEvmTokensFragmentBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Nested binding of the included empty layout, not a raw View; its children are reached through
   * this field.
   */
  public final EmptyViewBinding emptyView;

  public final GenericErrorView genericErrorView;

  public final TextView headerText;

  public final LineDividerView headerTextDivider;

  /**
   * ConstraintLayout Group: setting its visibility applies to all views it references, so the
   * header parts can be shown or hidden together.
   */
  public final Group headerViewGroup;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerBalances;

  public final ShimmerFrameLayout shimmerAssets;

  public final ShimmerFrameLayout shimmerBalances;

  public final LinearLayout shimmerContainer;

  public final SwipeRefreshLayout swipeToRefresh;

  private NonEvmTokensFragmentBinding(ConstraintLayout root, EmptyViewBinding emptyView,
      GenericErrorView genericErrorView, TextView headerText, LineDividerView headerTextDivider,
      Group headerViewGroup, ProgressBar progressBar, RecyclerView recyclerBalances,
      ShimmerFrameLayout shimmerAssets, ShimmerFrameLayout shimmerBalances,
      LinearLayout shimmerContainer, SwipeRefreshLayout swipeToRefresh) {
    this.root = root;
    this.emptyView = emptyView;
    this.genericErrorView = genericErrorView;
    this.headerText = headerText;
    this.headerTextDivider = headerTextDivider;
    this.headerViewGroup = headerViewGroup;
    this.progressBar = progressBar;
    this.recyclerBalances = recyclerBalances;
    this.shimmerAssets = shimmerAssets;
    this.shimmerBalances = shimmerBalances;
    this.shimmerContainer = shimmerContainer;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static NonEvmTokensFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the fragment layout's root,
    // which bind casts to ConstraintLayout; attaching, when asked for, is done by addView on a
    // parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_non_evm_tokens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return NonEvmTokensFragmentBinding.bind(root);
  }

  public static NonEvmTokensFragmentBinding bind(View rootView) {
    int id;
    // Each check below leaves id on the failing lookup before breaking out, so the throw after the
    // block reports the first absent child in this order, e.g. with progressBar and swipeToRefresh
    // both absent only progressBar is named.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The found include becomes the root of the nested binding before any other lookup runs.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.headerTextDivider;
      LineDividerView headerTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerTextDivider == null) {
        break missingId;
      }

      id = R.id.headerViewGroup;
      Group headerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerViewGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerBalances;
      RecyclerView recyclerBalances = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBalances == null) {
        break missingId;
      }

      id = R.id.shimmerAssets;
      ShimmerFrameLayout shimmerAssets = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAssets == null) {
        break missingId;
      }

      id = R.id.shimmerBalances;
      ShimmerFrameLayout shimmerBalances = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBalances == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      LinearLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Reached only after all eleven id lookups succeed; the root itself is not looked up but
      // cast, so a root of another type throws ClassCastException here.
      return new NonEvmTokensFragmentBinding((ConstraintLayout) rootView, binding_emptyView,
          genericErrorView, headerText, headerTextDivider, headerViewGroup, progressBar,
          recyclerBalances, shimmerAssets, shimmerBalances, shimmerContainer, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
