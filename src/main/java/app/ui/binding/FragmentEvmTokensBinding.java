/*
 * Binds the token-balances screen, whose root is a SwipeRefreshLayout, to typed references for its
 * list, header, loading shimmer, empty and error states and retry controls. inflate builds the
 * view from R.layout.fragment_evm_tokens and passes it to bind. bind finds fifteen required
 * children by ID in a fixed order, wraps the empty view in EmptyViewBinding, and returns a holder
 * whose fields are all final. Any absent child aborts binding with a NullPointerException naming
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

/** View Binding for the fragment_evm_tokens layout */
public final class FragmentEvmTokensBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot(); the same object is also exposed publicly as
   * swipeRefreshView.
   */
  @NonNull private final SwipeRefreshLayout rootView;

  @NonNull public final LineDividerView assetsHeaderDivider;

  /**
   * Holds a nested binding rather than a raw view, so the empty state's own children are reached
   * through it.
   */
  @NonNull public final EmptyViewBinding emptyView;

  @NonNull public final GenericErrorView genericErrorView;

  @NonNull public final Guideline guideBottom;

  @NonNull public final Guideline guideCenterVertical;

  @NonNull public final Guideline guideEnd;

  @NonNull public final Guideline guideStart;

  @NonNull public final GenericListItemView headerLeftView;

  @NonNull public final GenericListItemView headerRightView;

  @NonNull public final Group headerViewGroup;

  @NonNull public final RecyclerView recyclerTokenBalances;

  @NonNull public final Button retryBalances;

  /**
   * Found under R.id.rootView, while the field rootView already holds the SwipeRefreshLayout root;
   * these are two different views.
   */
  @NonNull public final NestedScrollView rootView2;

  @NonNull public final ShimmerFrameLayout shimmerTokenBalancesContainer;

  @NonNull public final TextView showMoreOption;

  /**
   * Not looked up as a child: bind fills this field by casting the root, so it is the same object
   * as getRoot().
   */
  @NonNull public final SwipeRefreshLayout swipeRefreshView;

  private FragmentEvmTokensBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LineDividerView assetsHeaderDivider, @NonNull EmptyViewBinding emptyView,
      @NonNull GenericErrorView genericErrorView, @NonNull Guideline guideBottom,
      @NonNull Guideline guideCenterVertical, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull GenericListItemView headerLeftView,
      @NonNull GenericListItemView headerRightView, @NonNull Group headerViewGroup,
      @NonNull RecyclerView recyclerTokenBalances, @NonNull Button retryBalances,
      @NonNull NestedScrollView rootView2,
      @NonNull ShimmerFrameLayout shimmerTokenBalancesContainer,
      @NonNull TextView showMoreOption, @NonNull SwipeRefreshLayout swipeRefreshView) {
    this.rootView = rootView;
    this.assetsHeaderDivider = assetsHeaderDivider;
    this.emptyView = emptyView;
    this.genericErrorView = genericErrorView;
    this.guideBottom = guideBottom;
    this.guideCenterVertical = guideCenterVertical;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.headerLeftView = headerLeftView;
    this.headerRightView = headerRightView;
    this.headerViewGroup = headerViewGroup;
    this.recyclerTokenBalances = recyclerTokenBalances;
    this.retryBalances = retryBalances;
    this.rootView2 = rootView2;
    this.shimmerTokenBalancesContainer = shimmerTokenBalancesContainer;
    this.showMoreOption = showMoreOption;
    this.swipeRefreshView = swipeRefreshView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with attachToParent false, so parent only supplies layout parameters and
   * the returned view is the layout root rather than parent. When attachToParent is true, the view
   * is added afterwards with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentEvmTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_evm_tokens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvmTokensBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id equal to the ID that was not found.
    // The first failure wins: a layout lacking both guideEnd and showMoreOption reports guideEnd.
    missingId:
    {
      id = R.id.assetsHeaderDivider;
      LineDividerView assetsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (assetsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // EmptyViewBinding.bind runs before the remaining lookups, so anything it throws surfaces
      // before later missing IDs on this screen are checked.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideCenterVertical;
      Guideline guideCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterVertical == null) {
        break missingId;
      }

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

      id = R.id.headerLeftView;
      GenericListItemView headerLeftView = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftView == null) {
        break missingId;
      }

      id = R.id.headerRightView;
      GenericListItemView headerRightView = ViewBindings.findChildViewById(rootView, id);
      if (headerRightView == null) {
        break missingId;
      }

      id = R.id.headerViewGroup;
      Group headerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerViewGroup == null) {
        break missingId;
      }

      id = R.id.recyclerTokenBalances;
      RecyclerView recyclerTokenBalances = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTokenBalances == null) {
        break missingId;
      }

      id = R.id.retryBalances;
      Button retryBalances = ViewBindings.findChildViewById(rootView, id);
      if (retryBalances == null) {
        break missingId;
      }

      id = R.id.rootView;
      // findChildViewById searches beneath the view it is given, so this matches a descendant
      // carrying R.id.rootView, never the root itself.
      NestedScrollView rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.shimmerTokenBalancesContainer;
      ShimmerFrameLayout shimmerTokenBalancesContainer = ViewBindings.findChildViewById(rootView,
          id);
      if (shimmerTokenBalancesContainer == null) {
        break missingId;
      }

      id = R.id.showMoreOption;
      TextView showMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (showMoreOption == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, only after all fifteen lookups have
      // succeeded.
      SwipeRefreshLayout swipeRefreshView = (SwipeRefreshLayout) rootView;

      return new FragmentEvmTokensBinding((SwipeRefreshLayout) rootView, assetsHeaderDivider,
          binding_emptyView, genericErrorView, guideBottom, guideCenterVertical, guideEnd,
          guideStart, headerLeftView, headerRightView, headerViewGroup, recyclerTokenBalances,
          retryBalances, rootView2, shimmerTokenBalancesContainer, showMoreOption,
          swipeRefreshView);
    }
    // Converts the failing integer ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
