/*
 * Holds typed references to the views of a vault-details layout. These are two MakerActionView
 * rows for collateral and debt, GenericListItemView rows such as liquidation price, liquidation
 * penalty, minimum ratio and stability fee, their LineDividerView separators, two guidelines, a
 * history header and a vault-id text. bind resolves all twenty-one children in a fixed order and
 * stops at the first absent id, throwing with its resource name. Only after that does it cast the
 * root to ConstraintLayout and build the binding through the private constructor. Fields are
 * public and final, so callers read the views directly from the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.MakerActionView;

public final class VaultDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * collateralView and debtView are MakerActionView while the other rows are GenericListItemView;
   * each lookup casts to its declared type, so changing an element's type in the layout makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final MakerActionView collateralView;

  @NonNull
  public final GenericListItemView collateralizationView;

  @NonNull
  public final MakerActionView debtView;

  @NonNull
  public final LineDividerView dividerCollateralization;

  @NonNull
  public final LineDividerView dividerCollateral;

  @NonNull
  public final LineDividerView dividerHistory;

  @NonNull
  public final LineDividerView dividerLiquidationPenalty;

  @NonNull
  public final LineDividerView dividerLiquidationPrice;

  @NonNull
  public final LineDividerView dividerMinimumRatio;

  @NonNull
  public final LineDividerView dividerStabilityFee;

  @NonNull
  public final LineDividerView dividerTitle;

  @NonNull
  public final LineDividerView dividerVaultId;

  /**
   * The same id names appear in other bindings, but each lookup searches only the root passed to
   * bind, so these guidelines come from this layout alone.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView historyHeader;

  @NonNull
  public final GenericListItemView liquidationPenaltyView;

  @NonNull
  public final GenericListItemView liquidationPriceView;

  @NonNull
  public final GenericListItemView makerTitleView;

  @NonNull
  public final GenericListItemView minimumRatioView;

  @NonNull
  public final GenericListItemView stabilityFeeView;

  @NonNull
  public final TextView textVaultId;

  /**
   * Private, and called only from bind, after every argument has passed its null check.
   */
  private VaultDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MakerActionView collateralView,
      @NonNull GenericListItemView collateralizationView, @NonNull MakerActionView debtView,
      @NonNull LineDividerView dividerCollateralization,
      @NonNull LineDividerView dividerCollateral, @NonNull LineDividerView dividerHistory,
      @NonNull LineDividerView dividerLiquidationPenalty,
      @NonNull LineDividerView dividerLiquidationPrice,
      @NonNull LineDividerView dividerMinimumRatio, @NonNull LineDividerView dividerStabilityFee,
      @NonNull LineDividerView dividerTitle, @NonNull LineDividerView dividerVaultId,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull TextView historyHeader,
      @NonNull GenericListItemView liquidationPenaltyView,
      @NonNull GenericListItemView liquidationPriceView,
      @NonNull GenericListItemView makerTitleView, @NonNull GenericListItemView minimumRatioView,
      @NonNull GenericListItemView stabilityFeeView, @NonNull TextView textVaultId) {
    this.rootView = rootView;
    this.collateralView = collateralView;
    this.collateralizationView = collateralizationView;
    this.debtView = debtView;
    this.dividerCollateralization = dividerCollateralization;
    this.dividerCollateral = dividerCollateral;
    this.dividerHistory = dividerHistory;
    this.dividerLiquidationPenalty = dividerLiquidationPenalty;
    this.dividerLiquidationPrice = dividerLiquidationPrice;
    this.dividerMinimumRatio = dividerMinimumRatio;
    this.dividerStabilityFee = dividerStabilityFee;
    this.dividerTitle = dividerTitle;
    this.dividerVaultId = dividerVaultId;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.historyHeader = historyHeader;
    this.liquidationPenaltyView = liquidationPenaltyView;
    this.liquidationPriceView = liquidationPriceView;
    this.makerTitleView = makerTitleView;
    this.minimumRatioView = minimumRatioView;
    this.stabilityFeeView = stabilityFeeView;
    this.textVaultId = textVaultId;
  }

  /**
   * Returns the exact view given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById call searches the children of rootView, so bind performs twenty-one
   * searches; keep the returned binding rather than rebinding the same view repeatedly.
   */
  @NonNull
  public static VaultDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.collateralView;
      MakerActionView collateralView = ViewBindings.findChildViewById(rootView, id);
      if (collateralView == null) {
        break missingId;
      }

      id = R.id.collateralizationView;
      GenericListItemView collateralizationView = ViewBindings.findChildViewById(rootView, id);
      if (collateralizationView == null) {
        break missingId;
      }

      id = R.id.debtView;
      MakerActionView debtView = ViewBindings.findChildViewById(rootView, id);
      if (debtView == null) {
        break missingId;
      }

      id = R.id.dividerCollateralization;
      LineDividerView dividerCollateralization = ViewBindings.findChildViewById(rootView, id);
      if (dividerCollateralization == null) {
        break missingId;
      }

      // The field dividerCollateral is filled from the id dividerColllateral, whose name differs
      // from the field's; renaming either side must keep this lookup pointing at the same layout
      // id.
      id = R.id.dividerColllateral;
      LineDividerView dividerCollateral = ViewBindings.findChildViewById(rootView, id);
      if (dividerCollateral == null) {
        break missingId;
      }

      id = R.id.dividerHistory;
      LineDividerView dividerHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerHistory == null) {
        break missingId;
      }

      id = R.id.dividerLiquidationPenalty;
      LineDividerView dividerLiquidationPenalty = ViewBindings.findChildViewById(rootView, id);
      if (dividerLiquidationPenalty == null) {
        break missingId;
      }

      id = R.id.dividerLiquidationPrice;
      LineDividerView dividerLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.dividerMinimumRatio;
      LineDividerView dividerMinimumRatio = ViewBindings.findChildViewById(rootView, id);
      if (dividerMinimumRatio == null) {
        break missingId;
      }

      id = R.id.dividerStabilityFee;
      LineDividerView dividerStabilityFee = ViewBindings.findChildViewById(rootView, id);
      if (dividerStabilityFee == null) {
        break missingId;
      }

      id = R.id.dividerTitle;
      LineDividerView dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.dividerVaultId;
      LineDividerView dividerVaultId = ViewBindings.findChildViewById(rootView, id);
      if (dividerVaultId == null) {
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

      id = R.id.historyHeader;
      TextView historyHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyHeader == null) {
        break missingId;
      }

      id = R.id.liquidationPenaltyView;
      GenericListItemView liquidationPenaltyView = ViewBindings.findChildViewById(rootView, id);
      if (liquidationPenaltyView == null) {
        break missingId;
      }

      id = R.id.liquidationPriceView;
      GenericListItemView liquidationPriceView = ViewBindings.findChildViewById(rootView, id);
      if (liquidationPriceView == null) {
        break missingId;
      }

      id = R.id.makerTitleView;
      GenericListItemView makerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (makerTitleView == null) {
        break missingId;
      }

      id = R.id.minimumRatioView;
      GenericListItemView minimumRatioView = ViewBindings.findChildViewById(rootView, id);
      if (minimumRatioView == null) {
        break missingId;
      }

      id = R.id.stabilityFeeView;
      GenericListItemView stabilityFeeView = ViewBindings.findChildViewById(rootView, id);
      if (stabilityFeeView == null) {
        break missingId;
      }

      id = R.id.textVaultId;
      TextView textVaultId = ViewBindings.findChildViewById(rootView, id);
      if (textVaultId == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-one ids resolved, so a root that is not
      // a ConstraintLayout yields ClassCastException instead of the missing-view exception.
      return new VaultDetailsBinding((ConstraintLayout) rootView, collateralView,
          collateralizationView, debtView, dividerCollateralization, dividerCollateral,
          dividerHistory, dividerLiquidationPenalty, dividerLiquidationPrice, dividerMinimumRatio,
          dividerStabilityFee, dividerTitle, dividerVaultId, guideEnd, guideStart, historyHeader,
          liquidationPenaltyView, liquidationPriceView, makerTitleView, minimumRatioView,
          stabilityFeeView, textVaultId);
    }
    // id is never stale here, because each lookup sets it first. If only textVaultId is absent, id
    // equals R.id.textVaultId and the message ends in id/textVaultId.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName itself throws Resources.NotFoundException only if id is unknown to the app's
    // resources; otherwise the failure surfaces as this NullPointerException carrying the name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
