/*
 * Gives typed access to the activity_stake_claim_rewards layout: a button, an error view, a
 * progress bar, a RecyclerView and a nested toolbar binding. inflate creates the tree, can add it
 * to a parent, and passes the root to bind. bind looks each child up in a fixed order and throws
 * on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;

/**
 * A view binding class for the layout 'activity_stake_claim_rewards.xml'.
 */
public final class StakeClaimRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button claimAllRewards;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from the id rvRewardDelegators, so it is that id, not this field's name, that must stay
   * in the layout.
   */
  @NonNull
  public final RecyclerView rewardDelegatorsList;

  /**
   * Built in bind from the view with id toolbarContainer, so its children are reached through this
   * nested binding rather than through this class.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  private StakeClaimRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button claimAllRewards, @NonNull GenericErrorView genericErrorView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rewardDelegatorsList,
      @NonNull GenericDividerToolbarBinding toolbar) {
    this.rootView = rootView;
    this.claimAllRewards = claimAllRewards;
    this.genericErrorView = genericErrorView;
    this.progressBar = progressBar;
    this.rewardDelegatorsList = rewardDelegatorsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, leaving the returned root detached.
   */
  @NonNull
  public static StakeClaimRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return StakeClaimRewardsBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static StakeClaimRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root comes back; attaching is done by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stake_claim_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return StakeClaimRewardsBinding.bind(root);
  }

  /**
   * Each lookup sets id before searching, so on a break it names the failed view. For example, if
   * genericErrorView is absent, the message names genericErrorView and the progress bar, list and
   * toolbar are not searched.
   */
  @NonNull
  public static StakeClaimRewardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.claimAllRewards;
      Button claimAllRewards = ViewBindings.findChildViewById(rootView, id);
      if (claimAllRewards == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvRewardDelegators;
      RecyclerView rewardDelegatorsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardDelegatorsList == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs last, after all direct children passed; an exception from it
      // propagates without the missing-id message.
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StakeClaimRewardsBinding((ConstraintLayout) rootView, claimAllRewards,
          genericErrorView, progressBar, rewardDelegatorsList, binding_toolbar);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
