/*
 * Gives typed access to a delegations screen layout: a stake button, an error view, a progress
 * bar, a recycler list, a nested toolbar binding and an empty-state text. The one-argument inflate
 * delegates to the three-argument form with no parent, which inflates the layout and passes its
 * root to bind. bind checks each required id in order and wraps the included toolbar in its own
 * binding. It then either builds this object or throws a NullPointerException naming the first id
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;

/**
 * A view binding for View R.layout.activity_cosmos_delegations
 */
public final class CosmosDelegationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button bStakeNow;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRewardDelegators;

  /**
   * A nested binding rather than a view: bind finds the include's root by id and hands it to
   * GenericDividerToolbarBinding.bind.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbarContainer;

  @NonNull
  public final TextView tvNoStakesFound;

  private CosmosDelegationsBinding(@NonNull ConstraintLayout root, @NonNull Button bStakeNow,
      @NonNull GenericErrorView genericErrorView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvRewardDelegators,
      @NonNull GenericDividerToolbarBinding toolbarContainer, @NonNull TextView tvNoStakesFound) {
    this.root = root;
    this.bStakeNow = bStakeNow;
    this.genericErrorView = genericErrorView;
    this.progressBar = progressBar;
    this.rvRewardDelegators = rvRewardDelegators;
    this.toolbarContainer = toolbarContainer;
    this.tvNoStakesFound = tvNoStakesFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CosmosDelegationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root has no parent from which to derive
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CosmosDelegationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cosmos_delegations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CosmosDelegationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.bStakeNow;
      Button bStakeNow = ViewBindings.findChildViewById(rootView, id);
      if (bStakeNow == null) {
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
      RecyclerView rvRewardDelegators = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardDelegators == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Typed as plain View because only the include's root is needed here; its own children are
      // resolved by the nested bind.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here before tvNoStakesFound is
      // checked.
      GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      id = R.id.tvNoStakesFound;
      TextView tvNoStakesFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStakesFound == null) {
        break missingId;
      }

      return new CosmosDelegationsBinding((ConstraintLayout) rootView, bStakeNow, genericErrorView,
          progressBar, rvRewardDelegators, binding_toolbarContainer, tvNoStakesFound);
    }
    // id holds the last value assigned before the break; e.g. if bStakeNow through
    // toolbarContainer are all found but tvNoStakesFound is not, the message names
    // tvNoStakesFound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
