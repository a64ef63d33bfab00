/*
 * Binds the fragment_stake_opportunity layout, rooted in a CoordinatorLayout, to fourteen child
 * fields: shimmer containers, list-item views, dividers, two ConstraintLayout sections, a
 * RecyclerView, an error view and a text view. inflate creates the tree, attaches it only on
 * request and then calls bind; bind may also be used alone on an existing tree. bind resolves the
 * ids one by one in field order and constructs the object only after the last check passes,
 * throwing a NullPointerException for the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class StakeOpportunityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bind only locates and stores this ShimmerFrameLayout; nothing in this class starts or stops
   * its shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout aprShimmer;

  @NonNull
  public final ShimmerFrameLayout aprSosShimmer;

  @NonNull
  public final GenericListItemView currentChainView;

  @NonNull
  public final LineDividerView dividerCurrentChain;

  @NonNull
  public final LineDividerView dividerDefaultChainView;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final LineDividerView lineDividerView;

  @NonNull
  public final LineDividerView lineDividerView2;

  @NonNull
  public final ConstraintLayout llCurrentStake;

  @NonNull
  public final ConstraintLayout llOtherStake;

  @NonNull
  public final GenericListItemView otherChainView;

  /**
   * The RecyclerView is only found here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvOpportunities;

  @NonNull
  public final GenericListItemView sosView;

  @NonNull
  public final TextView tvCurrentChain;

  /**
   * Private; only bind constructs instances, so each field holds a view that bind saw as non-null.
   */
  private StakeOpportunityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShimmerFrameLayout aprShimmer, @NonNull ShimmerFrameLayout aprSosShimmer,
      @NonNull GenericListItemView currentChainView, @NonNull LineDividerView dividerCurrentChain,
      @NonNull LineDividerView dividerDefaultChainView, @NonNull GenericErrorView genericErrorView,
      @NonNull LineDividerView lineDividerView, @NonNull LineDividerView lineDividerView2,
      @NonNull ConstraintLayout llCurrentStake, @NonNull ConstraintLayout llOtherStake,
      @NonNull GenericListItemView otherChainView, @NonNull RecyclerView rvOpportunities,
      @NonNull GenericListItemView sosView, @NonNull TextView tvCurrentChain) {
    this.rootView = rootView;
    this.aprShimmer = aprShimmer;
    this.aprSosShimmer = aprSosShimmer;
    this.currentChainView = currentChainView;
    this.dividerCurrentChain = dividerCurrentChain;
    this.dividerDefaultChainView = dividerDefaultChainView;
    this.genericErrorView = genericErrorView;
    this.lineDividerView = lineDividerView;
    this.lineDividerView2 = lineDividerView2;
    this.llCurrentStake = llCurrentStake;
    this.llOtherStake = llOtherStake;
    this.otherChainView = otherChainView;
    this.rvOpportunities = rvOpportunities;
    this.sosView = sosView;
    this.tvCurrentChain = tvCurrentChain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static StakeOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_stake_opportunity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StakeOpportunityBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    // The block ends in a return, so only a break reaches the lines after it.
    missingId: {
      // The id is written before each lookup so that a break leaves it pointing at the failing
      // view.
      id = R.id.aprShimmer;
      ShimmerFrameLayout aprShimmer = ViewBindings.findChildViewById(rootView, id);
      if (aprShimmer == null) {
        break missingId;
      }

      id = R.id.aprSosShimmer;
      ShimmerFrameLayout aprSosShimmer = ViewBindings.findChildViewById(rootView, id);
      if (aprSosShimmer == null) {
        break missingId;
      }

      id = R.id.currentChainView;
      GenericListItemView currentChainView = ViewBindings.findChildViewById(rootView, id);
      if (currentChainView == null) {
        break missingId;
      }

      id = R.id.dividerCurrentChain;
      LineDividerView dividerCurrentChain = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrentChain == null) {
        break missingId;
      }

      id = R.id.dividerDefaultChainView;
      LineDividerView dividerDefaultChainView = ViewBindings.findChildViewById(rootView, id);
      if (dividerDefaultChainView == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.lineDividerView;
      LineDividerView lineDividerView = ViewBindings.findChildViewById(rootView, id);
      if (lineDividerView == null) {
        break missingId;
      }

      // lineDividerView2 is a separate id from lineDividerView; each is required on its own.
      id = R.id.lineDividerView2;
      LineDividerView lineDividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDividerView2 == null) {
        break missingId;
      }

      id = R.id.llCurrentStake;
      ConstraintLayout llCurrentStake = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentStake == null) {
        break missingId;
      }

      id = R.id.llOtherStake;
      ConstraintLayout llOtherStake = ViewBindings.findChildViewById(rootView, id);
      if (llOtherStake == null) {
        break missingId;
      }

      id = R.id.otherChainView;
      GenericListItemView otherChainView = ViewBindings.findChildViewById(rootView, id);
      if (otherChainView == null) {
        break missingId;
      }

      id = R.id.rvOpportunities;
      RecyclerView rvOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (rvOpportunities == null) {
        break missingId;
      }

      id = R.id.sosView;
      GenericListItemView sosView = ViewBindings.findChildViewById(rootView, id);
      if (sosView == null) {
        break missingId;
      }

      id = R.id.tvCurrentChain;
      TextView tvCurrentChain = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChain == null) {
        break missingId;
      }

      // All fourteen lookups have passed by here; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new StakeOpportunityBinding((CoordinatorLayout) rootView, aprShimmer, aprSosShimmer,
          currentChainView, dividerCurrentChain, dividerDefaultChainView, genericErrorView,
          lineDividerView, lineDividerView2, llCurrentStake, llOtherStake, otherChainView,
          rvOpportunities, sosView, tvCurrentChain);
    }
    // For example, if rvOpportunities is absent but the views before it exist, id holds
    // R.id.rvOpportunities and the message ends in id/rvOpportunities.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
