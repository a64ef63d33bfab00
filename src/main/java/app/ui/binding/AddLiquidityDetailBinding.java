/*
 * Gives typed access to twenty-one child views of the activity_add_liquidity_detail layout plus a
 * nested toolbar binding, all resolved once. Both inflate overloads end in bind. bind resolves
 * every id in a fixed order and fails fast on the first absent one, so a constructed instance
 * never holds a missing view. The toolbar container differs from the other children: it is found
 * as a plain View and then passed to GenericDividerToolbarBinding.bind, so its field exposes that
 * binding rather than the view. Only the root is hidden behind getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

public final class AddLiquidityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow_right;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final Button btnSupply;

  @NonNull
  public final LineDividerView dividerBalanceView;

  @NonNull
  public final LineDividerView dividerInputValueView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView errorViewLink;

  @NonNull
  public final GenericListItemView fromView;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TransactionEditTextV2 inputValue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GenericListItemView shareOfPool;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final GenericListItemView toView;

  @NonNull
  public final TextView token0Balance;

  @NonNull
  public final GenericListItemView token0Quote;

  @NonNull
  public final TextView token1Balance;

  @NonNull
  public final GenericListItemView token1Quote;

  /**
   * Not a view but a nested binding over the toolbarContainer child; the toolbar's own views are
   * reached through this object.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbarContainer;

  /**
   * Private; bind is the only caller, so each argument has already passed its null check.
   */
  private AddLiquidityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow_right, @NonNull View backgroundView, @NonNull Button btnSupply,
      @NonNull LineDividerView dividerBalanceView, @NonNull LineDividerView dividerInputValueView,
      @NonNull TextView errorView, @NonNull TextView errorViewLink,
      @NonNull GenericListItemView fromView, @NonNull GenericErrorView genericErrorView,
      @NonNull Guideline guideCenter, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull TransactionEditTextV2 inputValue, @NonNull ProgressBar progressBar,
      @NonNull GenericListItemView shareOfPool, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull GenericListItemView toView, @NonNull TextView token0Balance,
      @NonNull GenericListItemView token0Quote, @NonNull TextView token1Balance,
      @NonNull GenericListItemView token1Quote, @NonNull GenericDividerToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.arrow_right = arrow_right;
    this.backgroundView = backgroundView;
    this.btnSupply = btnSupply;
    this.dividerBalanceView = dividerBalanceView;
    this.dividerInputValueView = dividerInputValueView;
    this.errorView = errorView;
    this.errorViewLink = errorViewLink;
    this.fromView = fromView;
    this.genericErrorView = genericErrorView;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.inputValue = inputValue;
    this.progressBar = progressBar;
    this.shareOfPool = shareOfPool;
    this.swipeToRefresh = swipeToRefresh;
    this.toView = toView;
    this.token0Balance = token0Balance;
    this.token0Quote = token0Quote;
    this.token1Balance = token1Balance;
    this.token1Quote = token1Quote;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Returns the ConstraintLayout passed to bind, which is the inflated layout's root when the
   * instance came from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in statement order, and id is overwritten before each one, so the failure path
   * reports the first id that returned null and later ids are never tried. For example, if
   * errorView is present but errorViewLink is absent, the exception names errorViewLink and the
   * fifteen lookups after it are skipped.
   */
  @NonNull
  public static AddLiquidityDetailBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.arrow_right;
      ImageView arrow_right = ViewBindings.findChildViewById(rootView, id);
      if (arrow_right == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btnSupply;
      Button btnSupply = ViewBindings.findChildViewById(rootView, id);
      if (btnSupply == null) {
        break missingId;
      }

      id = R.id.dividerBalanceView;
      LineDividerView dividerBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (dividerBalanceView == null) {
        break missingId;
      }

      id = R.id.dividerInputValueView;
      LineDividerView dividerInputValueView = ViewBindings.findChildViewById(rootView, id);
      if (dividerInputValueView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorViewLink;
      TextView errorViewLink = ViewBindings.findChildViewById(rootView, id);
      if (errorViewLink == null) {
        break missingId;
      }

      id = R.id.fromView;
      GenericListItemView fromView = ViewBindings.findChildViewById(rootView, id);
      if (fromView == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      // Uses the camel-case ids guideEnd and guideStart, which are distinct resources from
      // R.id.guide_end and R.id.guide_start.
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

      id = R.id.inputValue;
      TransactionEditTextV2 inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareOfPool;
      GenericListItemView shareOfPool = ViewBindings.findChildViewById(rootView, id);
      if (shareOfPool == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toView;
      GenericListItemView toView = ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      id = R.id.token0Balance;
      TextView token0Balance = ViewBindings.findChildViewById(rootView, id);
      if (token0Balance == null) {
        break missingId;
      }

      id = R.id.token0Quote;
      GenericListItemView token0Quote = ViewBindings.findChildViewById(rootView, id);
      if (token0Quote == null) {
        break missingId;
      }

      id = R.id.token1Balance;
      TextView token1Balance = ViewBindings.findChildViewById(rootView, id);
      if (token1Balance == null) {
        break missingId;
      }

      id = R.id.token1Quote;
      GenericListItemView token1Quote = ViewBindings.findChildViewById(rootView, id);
      if (token1Quote == null) {
        break missingId;
      }

      // Found as a plain View because only the nested binding needs its concrete type.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Delegates the container's own children to GenericDividerToolbarBinding.bind. This runs
      // only after the container itself is found, and any exception that call throws propagates
      // out of this bind, since nothing here catches it.
      GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      // Reached only when all twenty-two lookups succeeded; the cast requires the root to be a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new AddLiquidityDetailBinding((ConstraintLayout) rootView, arrow_right, backgroundView,
          btnSupply, dividerBalanceView, dividerInputValueView, errorView, errorViewLink, fromView,
          genericErrorView, guideCenter, guideEnd, guideStart, inputValue, progressBar, shareOfPool,
          swipeToRefresh, toView, token0Balance, token0Quote, token1Balance, token1Quote,
          binding_toolbarContainer);
    }
    // Converts the id held when the block was left into its package:type/name resource string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent, the inflated root gets no parent-based layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static AddLiquidityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate, so it returns the layout's root instead of parent,
   * which is what bind expects, while parent still shapes the layout params. A true attachToParent
   * needs a non-null parent.
   */
  @NonNull
  public static AddLiquidityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_liquidity_detail, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent, done only after inflation so that bind still
      // receives root.
      parent.addView(root);
    }
    return bind(root);
  }
}
