/*
 * Binds the mint review screen from R.layout.activity_mint_usdx_review. The layout holds from and
 * to rows, a transfer view, and fee, ratio, price and collateralization rows separated by
 * dividers, plus guidelines, a toolbar, a progress bar and a confirm button. Callers use either
 * inflate overload or bind an already inflated root; every path ends in bind. bind resolves
 * thirty-one children by ID in the same order as the fields are declared and stores them in final
 * public fields. The first missing ID aborts with a NullPointerException, so no partially filled
 * binding ever exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;
import com.rentenix.features.generic.presentation.customview.TransferViewV2;

/** View Binding for the activity_mint_usdx_review layout */
public final class MintUsdxReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot(); unlike some other bindings, the root is not also exposed as a public
   * field.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Bound from R.id.arrow_right, whose form differs from the field name, so search the layout by
   * that ID when tracing this view.
   */
  @NonNull public final TextView arrowRight;

  @NonNull public final GenericListItemView collateralizationView;

  @NonNull public final Button confirmButton;

  /**
   * Bound from R.id.dividerCollaterization; the field and ID spellings differ, so renaming the
   * field does not change the lookup.
   */
  @NonNull public final LineDividerView dividerCollateralization;

  @NonNull public final LineDividerView dividerHeader;

  /**
   * Bound from R.id.dividerLiqFee.
   */
  @NonNull public final LineDividerView dividerLiquidationFee;

  /**
   * Bound from R.id.dividerLiqPrice.
   */
  @NonNull public final LineDividerView dividerLiquidationPrice;

  /**
   * Bound from R.id.dividerMinimumRation, spelled as it stands in the layout.
   */
  @NonNull public final LineDividerView dividerMinimumRatio;

  @NonNull public final LineDividerView dividerStabilityFee;

  @NonNull public final LineDividerView dividerToolbar;

  @NonNull public final LineDividerView dividerUsingView;

  @NonNull public final GenericListItemView fromView;

  /**
   * The six Guideline fields only position other views, yet each is still a required lookup;
   * removing one from the layout makes bind throw.
   */
  @NonNull public final Guideline guideBottom;

  @NonNull public final Guideline guideBottomView;

  @NonNull public final Guideline guideCenterVertical;

  @NonNull public final Guideline guideEnd;

  @NonNull public final Guideline guideStart;

  @NonNull public final Guideline guideTop;

  @NonNull public final ImageView imgSymbolSmall;

  @NonNull public final GenericListItemView liquidationFeeView;

  @NonNull public final GenericListItemView liquidationPriceView;

  @NonNull public final GenericListItemView minimumRatioView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final GenericListItemView stabilityFeeView;

  @NonNull public final GenericListItemView toView;

  /**
   * Typed as OnBoardingToolbar and found under R.id.toolbarContainer. ContentWithBottomNavBinding
   * uses the same ID for a view it wraps in ToolbarContainerBinding, so the expected type depends
   * on which layout is bound.
   */
  @NonNull public final OnBoardingToolbar toolbarContainer;

  @NonNull public final GenericListItemView transactionFeeView;

  @NonNull public final TransferViewV2 transferView;

  @NonNull public final TextView txtMining;

  @NonNull public final TextView txtUsing;

  @NonNull public final TextView txtUsingValue;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private MintUsdxReviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView arrowRight,
      @NonNull GenericListItemView collateralizationView, @NonNull Button confirmButton,
      @NonNull LineDividerView dividerCollateralization, @NonNull LineDividerView dividerHeader,
      @NonNull LineDividerView dividerLiquidationFee,
      @NonNull LineDividerView dividerLiquidationPrice,
      @NonNull LineDividerView dividerMinimumRatio, @NonNull LineDividerView dividerStabilityFee,
      @NonNull LineDividerView dividerToolbar, @NonNull LineDividerView dividerUsingView,
      @NonNull GenericListItemView fromView, @NonNull Guideline guideBottom,
      @NonNull Guideline guideBottomView, @NonNull Guideline guideCenterVertical,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull ImageView imgSymbolSmall, @NonNull GenericListItemView liquidationFeeView,
      @NonNull GenericListItemView liquidationPriceView,
      @NonNull GenericListItemView minimumRatioView, @NonNull ProgressBar progressBar,
      @NonNull GenericListItemView stabilityFeeView, @NonNull GenericListItemView toView,
      @NonNull OnBoardingToolbar toolbarContainer,
      @NonNull GenericListItemView transactionFeeView, @NonNull TransferViewV2 transferView,
      @NonNull TextView txtMining, @NonNull TextView txtUsing, @NonNull TextView txtUsingValue) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.collateralizationView = collateralizationView;
    this.confirmButton = confirmButton;
    this.dividerCollateralization = dividerCollateralization;
    this.dividerHeader = dividerHeader;
    this.dividerLiquidationFee = dividerLiquidationFee;
    this.dividerLiquidationPrice = dividerLiquidationPrice;
    this.dividerMinimumRatio = dividerMinimumRatio;
    this.dividerStabilityFee = dividerStabilityFee;
    this.dividerToolbar = dividerToolbar;
    this.dividerUsingView = dividerUsingView;
    this.fromView = fromView;
    this.guideBottom = guideBottom;
    this.guideBottomView = guideBottomView;
    this.guideCenterVertical = guideCenterVertical;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.imgSymbolSmall = imgSymbolSmall;
    this.liquidationFeeView = liquidationFeeView;
    this.liquidationPriceView = liquidationPriceView;
    this.minimumRatioView = minimumRatioView;
    this.progressBar = progressBar;
    this.stabilityFeeView = stabilityFeeView;
    this.toView = toView;
    this.toolbarContainer = toolbarContainer;
    this.transactionFeeView = transactionFeeView;
    this.transferView = transferView;
    this.txtMining = txtMining;
    this.txtUsing = txtUsing;
    this.txtUsingValue = txtUsingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view gets no layout parameters from a container
   * and is attached to nothing.
   */
  @NonNull
  public static MintUsdxReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and calling addView afterwards keeps the returned view
   * equal to the layout root. Passing true to the inflater would return parent instead, and bind
   * would then search the wrong view. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static MintUsdxReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mint_usdx_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MintUsdxReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing ID. Thirty-one
    // lookups run in order and the first null ends them; for example, a layout lacking both
    // progressBar and txtMining reports only progressBar.
    missingId:
    {
      id = R.id.arrow_right;
      TextView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.collateralizationView;
      GenericListItemView collateralizationView = ViewBindings.findChildViewById(rootView, id);
      if (collateralizationView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The ID spelling differs from the field it fills; keep this pair in step if either the
      // layout or the field is renamed.
      id = R.id.dividerCollaterization;
      LineDividerView dividerCollateralization = ViewBindings.findChildViewById(rootView, id);
      if (dividerCollateralization == null) {
        break missingId;
      }

      id = R.id.dividerHeader;
      LineDividerView dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.dividerLiqFee;
      LineDividerView dividerLiquidationFee = ViewBindings.findChildViewById(rootView, id);
      if (dividerLiquidationFee == null) {
        break missingId;
      }

      id = R.id.dividerLiqPrice;
      LineDividerView dividerLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.dividerMinimumRation;
      LineDividerView dividerMinimumRatio = ViewBindings.findChildViewById(rootView, id);
      if (dividerMinimumRatio == null) {
        break missingId;
      }

      id = R.id.dividerStabilityFee;
      LineDividerView dividerStabilityFee = ViewBindings.findChildViewById(rootView, id);
      if (dividerStabilityFee == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      LineDividerView dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.dividerUsingView;
      LineDividerView dividerUsingView = ViewBindings.findChildViewById(rootView, id);
      if (dividerUsingView == null) {
        break missingId;
      }

      id = R.id.fromView;
      GenericListItemView fromView = ViewBindings.findChildViewById(rootView, id);
      if (fromView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideBottomView;
      Guideline guideBottomView = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomView == null) {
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

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.imgSymbolSmall;
      ImageView imgSymbolSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgSymbolSmall == null) {
        break missingId;
      }

      id = R.id.liquidationFeeView;
      GenericListItemView liquidationFeeView = ViewBindings.findChildViewById(rootView, id);
      if (liquidationFeeView == null) {
        break missingId;
      }

      id = R.id.liquidationPriceView;
      GenericListItemView liquidationPriceView = ViewBindings.findChildViewById(rootView, id);
      if (liquidationPriceView == null) {
        break missingId;
      }

      id = R.id.minimumRatioView;
      GenericListItemView minimumRatioView = ViewBindings.findChildViewById(rootView, id);
      if (minimumRatioView == null) {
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

      id = R.id.toView;
      GenericListItemView toView = ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // findChildViewById returns its result as the requested type, so a view with this ID but
      // another class fails with ClassCastException on this assignment, not with the missing-ID
      // exception.
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.transactionFeeView;
      GenericListItemView transactionFeeView = ViewBindings.findChildViewById(rootView, id);
      if (transactionFeeView == null) {
        break missingId;
      }

      id = R.id.transferView;
      TransferViewV2 transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }

      id = R.id.txtMining;
      TextView txtMining = ViewBindings.findChildViewById(rootView, id);
      if (txtMining == null) {
        break missingId;
      }

      id = R.id.txtUsing;
      TextView txtUsing = ViewBindings.findChildViewById(rootView, id);
      if (txtUsing == null) {
        break missingId;
      }

      id = R.id.txtUsingValue;
      TextView txtUsingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtUsingValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a wrong root type
      // surfaces last, as ClassCastException.
      return new MintUsdxReviewBinding((ConstraintLayout) rootView, arrowRight,
          collateralizationView, confirmButton, dividerCollateralization, dividerHeader,
          dividerLiquidationFee, dividerLiquidationPrice, dividerMinimumRatio, dividerStabilityFee,
          dividerToolbar, dividerUsingView, fromView, guideBottom, guideBottomView,
          guideCenterVertical, guideEnd, guideStart, guideTop, imgSymbolSmall, liquidationFeeView,
          liquidationPriceView, minimumRatioView, progressBar, stabilityFeeView, toView,
          toolbarContainer, transactionFeeView, transferView, txtMining, txtUsing, txtUsingValue);
    }
    // getResourceName gives the ID's package:type/entry name for the message; if the ID cannot be
    // resolved, it throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
