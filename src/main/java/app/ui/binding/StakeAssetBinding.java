/*
 * Inflates fragment_stake_asset, whose root is a SwipeRefreshLayout rather than a
 * ConstraintLayout, and binds a Guideline, a ProgressBar and a RecyclerView found beneath it. The
 * root is exposed twice, through getRoot and through refreshLayout, and both refer to the same
 * object. inflate hands its root to bind, which does the lookups and the casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class StakeAssetBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerStake;

  /**
   * Holds the same object as rootView. It is taken from the root in bind, not found by an id
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private StakeAssetBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Guideline guideBottom,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerStake,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.progressBar = progressBar;
    this.recyclerStake = recyclerStake;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the layout root is returned, then calls addView if asked.
   * attachToParent true with a null parent fails there.
   */
  @NonNull
  public static StakeAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stake_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StakeAssetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      // These three lookups search the views below the root and never match the root itself. Each
      // of these views must therefore lie inside the SwipeRefreshLayout.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerStake;
      RecyclerView recyclerStake = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStake == null) {
        break missingId;
      }

      // No lookup is made for refreshLayout, so it can never be the view named in the missing-view
      // error. A root of another type makes this cast throw ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new StakeAssetBinding((SwipeRefreshLayout) rootView, guideBottom, progressBar,
          recyclerStake, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
