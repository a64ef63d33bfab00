/*
 * Binds the activity_mint_usdx form: two TransactionEditTextV2 inputs, four GenericListItemView
 * value rows, five LineDividerView separators, an image divider, a details text, a continue
 * button, a progress bar, an error view and a nested toolbar binding. inflate builds the tree and
 * passes the root to bind. bind resolves seventeen child IDs in alphabetical order and stops at
 * the first one missing. Construction happens only after every lookup succeeds, so any existing
 * binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

public final class MintUsdxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransactionEditTextV2 bnbInputValue;

  @NonNull
  public final GenericListItemView collateralizationView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LineDividerView dividerBnb;

  /**
   * Looked up under its own ID, separate from the one used for dividerCollaterization, so the two
   * fields refer to different views.
   */
  @NonNull
  public final LineDividerView dividerCollateralization;

  /**
   * Looked up under the dividerCollaterization ID, which bind resolves right after
   * dividerCollateralization.
   */
  @NonNull
  public final LineDividerView dividerCollaterization;

  @NonNull
  public final LineDividerView dividerMinimumRatio;

  @NonNull
  public final LineDividerView dividerPrice;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final ImageView imageDivider;

  @NonNull
  public final GenericListItemView minimumRatioView;

  @NonNull
  public final GenericListItemView priceValueView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GenericListItemView stabilityFeeView;

  /**
   * Holds a nested binding built from the view with the toolbarContainer ID, not a view itself.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TransactionEditTextV2 usdxInputValue;

  private MintUsdxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransactionEditTextV2 bnbInputValue,
      @NonNull GenericListItemView collateralizationView, @NonNull Button continueButton,
      @NonNull LineDividerView dividerBnb, @NonNull LineDividerView dividerCollateralization,
      @NonNull LineDividerView dividerCollaterization,
      @NonNull LineDividerView dividerMinimumRatio, @NonNull LineDividerView dividerPrice,
      @NonNull GenericErrorView genericErrorView, @NonNull ImageView imageDivider,
      @NonNull GenericListItemView minimumRatioView, @NonNull GenericListItemView priceValueView,
      @NonNull ProgressBar progressBar, @NonNull GenericListItemView stabilityFeeView,
      @NonNull GenericDividerToolbarBinding toolbar, @NonNull TextView txtDetails,
      @NonNull TransactionEditTextV2 usdxInputValue) {
    this.rootView = rootView;
    this.bnbInputValue = bnbInputValue;
    this.collateralizationView = collateralizationView;
    this.continueButton = continueButton;
    this.dividerBnb = dividerBnb;
    this.dividerCollateralization = dividerCollateralization;
    this.dividerCollaterization = dividerCollaterization;
    this.dividerMinimumRatio = dividerMinimumRatio;
    this.dividerPrice = dividerPrice;
    this.genericErrorView = genericErrorView;
    this.imageDivider = imageDivider;
    this.minimumRatioView = minimumRatioView;
    this.priceValueView = priceValueView;
    this.progressBar = progressBar;
    this.stabilityFeeView = stabilityFeeView;
    this.toolbar = toolbar;
    this.txtDetails = txtDetails;
    this.usdxInputValue = usdxInputValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MintUsdxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MintUsdxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only uses parent for layout params.
    // Attaching happens below, which keeps bind working on the inflated root itself. parent must
    // be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_mint_usdx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MintUsdxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its ID before searching, so a break leaves id naming exactly the view that
    // failed.
    missingId: {
      id = R.id.bnbInputValue;
      TransactionEditTextV2 bnbInputValue = ViewBindings.findChildViewById(rootView, id);
      if (bnbInputValue == null) {
        break missingId;
      }

      id = R.id.collateralizationView;
      GenericListItemView collateralizationView = ViewBindings.findChildViewById(rootView, id);
      if (collateralizationView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dividerBnb;
      LineDividerView dividerBnb = ViewBindings.findChildViewById(rootView, id);
      if (dividerBnb == null) {
        break missingId;
      }

      id = R.id.dividerCollateralization;
      LineDividerView dividerCollateralization = ViewBindings.findChildViewById(rootView, id);
      if (dividerCollateralization == null) {
        break missingId;
      }

      id = R.id.dividerCollaterization;
      LineDividerView dividerCollaterization = ViewBindings.findChildViewById(rootView, id);
      if (dividerCollaterization == null) {
        break missingId;
      }

      id = R.id.dividerMinimumRatio;
      LineDividerView dividerMinimumRatio = ViewBindings.findChildViewById(rootView, id);
      if (dividerMinimumRatio == null) {
        break missingId;
      }

      id = R.id.dividerPrice;
      LineDividerView dividerPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrice == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.imageDivider;
      ImageView imageDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageDivider == null) {
        break missingId;
      }

      id = R.id.minimumRatioView;
      GenericListItemView minimumRatioView = ViewBindings.findChildViewById(rootView, id);
      if (minimumRatioView == null) {
        break missingId;
      }

      id = R.id.priceValueView;
      GenericListItemView priceValueView = ViewBindings.findChildViewById(rootView, id);
      if (priceValueView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stabilityFeeView;
      GenericListItemView stabilityFeeView = ViewBindings.findChildViewById(rootView, id);
      if (stabilityFeeView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar bind runs in the middle of the sequence. If it throws, txtDetails and
      // usdxInputValue are never looked up, and its exception passes through unchanged instead of
      // the missing-view message below.
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbar);

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.usdxInputValue;
      TransactionEditTextV2 usdxInputValue = ViewBindings.findChildViewById(rootView, id);
      if (usdxInputValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seventeen lookups, so missing
      // children are reported before a wrong root type.
      return new MintUsdxBinding((ConstraintLayout) rootView, bnbInputValue, collateralizationView,
          continueButton, dividerBnb, dividerCollateralization, dividerCollaterization,
          dividerMinimumRatio, dividerPrice, genericErrorView, imageDivider, minimumRatioView,
          priceValueView, progressBar, stabilityFeeView, binding_toolbar, txtDetails,
          usdxInputValue);
    }
    // Only one ID is ever reported. If both txtDetails and usdxInputValue are absent, the break
    // happens at txtDetails, so the message names txtDetails alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
