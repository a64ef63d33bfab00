/*
 * Binds the CDP details screen. Its ConstraintLayout root holds six list-item rows, two action
 * views for collateral and debt, a close text, a vault id text, a history header, ten line
 * dividers and two guidelines. bind receives an inflated root and looks up all twenty-three
 * required children in a fixed order. It either builds the binding or throws, naming the first
 * child that was absent. The public final fields are assigned once in the private constructor, so
 * code that reads them after binding sees the same views each time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.MakerActionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCdpDetailsBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the supplied root. getRoot returns it with that
     * type, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GenericListItemView accumulatedFeeView;

    @NonNull
    public final TextView closeCdp;

    @NonNull
    public final MakerActionView collateralView;

    @NonNull
    public final GenericListItemView collateralizationView;

    @NonNull
    public final MakerActionView debtView;

    @NonNull
    public final LineDividerView dividerAccumulatedFee;

    @NonNull
    public final LineDividerView dividerCloseCdp;

    @NonNull
    public final LineDividerView dividerCollateralization;

    /**
     * Filled from the id dividerColllateral, spelled with three l's, so searching the layout for
     * the field name will not find its entry.
     */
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
    public final LineDividerView dividerTitle;

    @NonNull
    public final LineDividerView dividerVaultId;

    @NonNull
    public final GenericListItemView genericTitleView;

    /**
     * Guidelines are required like every other child, so removing either one from the layout makes
     * bind throw.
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
    public final GenericListItemView minimumRatioView;

    @NonNull
    public final TextView textVaultId;

    /**
     * Private: instances come only from bind, after all twenty-three lookups succeed. Many
     * parameters share a type (ten LineDividerView, six GenericListItemView). Swapping two of them
     * in the call inside bind would still compile and bind the wrong views, so keep the parameter
     * list and that call in step.
     */
    private FragmentCdpDetailsBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull GenericListItemView accumulatedFeeView,
                                      @NonNull TextView closeCdp, @NonNull MakerActionView collateralView,
                                      @NonNull GenericListItemView collateralizationView,
                                      @NonNull MakerActionView debtView,
                                      @NonNull LineDividerView dividerAccumulatedFee,
                                      @NonNull LineDividerView dividerCloseCdp,
                                      @NonNull LineDividerView dividerCollateralization,
                                      @NonNull LineDividerView dividerCollateral,
                                      @NonNull LineDividerView dividerHistory,
                                      @NonNull LineDividerView dividerLiquidationPenalty,
                                      @NonNull LineDividerView dividerLiquidationPrice,
                                      @NonNull LineDividerView dividerMinimumRatio,
                                      @NonNull LineDividerView dividerTitle,
                                      @NonNull LineDividerView dividerVaultId,
                                      @NonNull GenericListItemView genericTitleView, @NonNull Guideline guideEnd,
                                      @NonNull Guideline guideStart, @NonNull TextView historyHeader,
                                      @NonNull GenericListItemView liquidationPenaltyView,
                                      @NonNull GenericListItemView liquidationPriceView,
                                      @NonNull GenericListItemView minimumRatioView,
                                      @NonNull TextView textVaultId) {
        // The fields are assigned straight from the arguments without checks, so their non-null
        // state rests entirely on bind.
        this.rootView = rootView;
        this.accumulatedFeeView = accumulatedFeeView;
        this.closeCdp = closeCdp;
        this.collateralView = collateralView;
        this.collateralizationView = collateralizationView;
        this.debtView = debtView;
        this.dividerAccumulatedFee = dividerAccumulatedFee;
        this.dividerCloseCdp = dividerCloseCdp;
        this.dividerCollateralization = dividerCollateralization;
        this.dividerCollateral = dividerCollateral;
        this.dividerHistory = dividerHistory;
        this.dividerLiquidationPenalty = dividerLiquidationPenalty;
        this.dividerLiquidationPrice = dividerLiquidationPrice;
        this.dividerMinimumRatio = dividerMinimumRatio;
        this.dividerTitle = dividerTitle;
        this.dividerVaultId = dividerVaultId;
        this.genericTitleView = genericTitleView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.historyHeader = historyHeader;
        this.liquidationPenaltyView = liquidationPenaltyView;
        this.liquidationPriceView = liquidationPriceView;
        this.minimumRatioView = minimumRatioView;
        this.textVaultId = textVaultId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every lookup first stores its id in id, then breaks out of the labelled block on null. The
     * statements after the block run only after such a break. Example: with dividerTitle and
     * textVaultId both missing, the fourteenth lookup fails first and id holds R.id.dividerTitle.
     * The message then names dividerTitle, and the later lookups are never tried.
     */
    @NonNull
    public static FragmentCdpDetailsBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        // The label gives all twenty-three failure paths a single exit to the error code below, so
        // the throw is written once.
        missingId: {
            id = R.id.accumulatedFeeView;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // instead of throwing when nothing matches. The cast assumes the layout declares this
            // id on a GenericListItemView.
            GenericListItemView accumulatedFeeView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
            if (accumulatedFeeView == null) {
                break missingId;
            }

            id = R.id.closeCdp;
            TextView closeCdp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeCdp == null) {
                break missingId;
            }

            id = R.id.collateralView;
            MakerActionView collateralView = (MakerActionView) ViewBindings.findChildViewById(rootView, id);
            if (collateralView == null) {
                break missingId;
            }

            id = R.id.collateralizationView;
            GenericListItemView collateralizationView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
            if (collateralizationView == null) {
                break missingId;
            }

            id = R.id.debtView;
            MakerActionView debtView = (MakerActionView) ViewBindings.findChildViewById(rootView, id);
            if (debtView == null) {
                break missingId;
            }

            id = R.id.dividerAccumulatedFee;
            LineDividerView dividerAccumulatedFee = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerAccumulatedFee == null) {
                break missingId;
            }

            id = R.id.dividerCloseCdp;
            LineDividerView dividerCloseCdp = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerCloseCdp == null) {
                break missingId;
            }

            id = R.id.dividerCollateralization;
            LineDividerView dividerCollateralization = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerCollateralization == null) {
                break missingId;
            }

            id = R.id.dividerColllateral;
            LineDividerView dividerCollateral = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerCollateral == null) {
                break missingId;
            }

            id = R.id.dividerHistory;
            LineDividerView dividerHistory = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerHistory == null) {
                break missingId;
            }

            id = R.id.dividerLiquidationPenalty;
            LineDividerView dividerLiquidationPenalty = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerLiquidationPenalty == null) {
                break missingId;
            }

            id = R.id.dividerLiquidationPrice;
            LineDividerView dividerLiquidationPrice = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerLiquidationPrice == null) {
                break missingId;
            }

            id = R.id.dividerMinimumRatio;
            LineDividerView dividerMinimumRatio = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerMinimumRatio == null) {
                break missingId;
            }

            id = R.id.dividerTitle;
            LineDividerView dividerTitle = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerTitle == null) {
                break missingId;
            }

            id = R.id.dividerVaultId;
            LineDividerView dividerVaultId = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerVaultId == null) {
                break missingId;
            }

            id = R.id.genericTitleView;
            GenericListItemView genericTitleView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
            if (genericTitleView == null) {
                break missingId;
            }

            // findChildViewById searches only within the tree passed in. Other bindings that use
            // the same guideline ids therefore get their own views.
            id = R.id.guideEnd;
            Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideStart;
            Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.historyHeader;
            TextView historyHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyHeader == null) {
                break missingId;
            }

            id = R.id.liquidationPenaltyView;
            GenericListItemView liquidationPenaltyView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
            if (liquidationPenaltyView == null) {
                break missingId;
            }

            id = R.id.liquidationPriceView;
            GenericListItemView liquidationPriceView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
            if (liquidationPriceView == null) {
                break missingId;
            }

            id = R.id.minimumRatioView;
            GenericListItemView minimumRatioView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
            if (minimumRatioView == null) {
                break missingId;
            }

            // This is the last check. Once it passes, every local is non-null, as the
            // constructor's @NonNull parameters require.
            id = R.id.textVaultId;
            TextView textVaultId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textVaultId == null) {
                break missingId;
            }

            // The root cast here throws ClassCastException if the layout root is another type, and
            // it is reached only after all children were found.
            return new FragmentCdpDetailsBinding((ConstraintLayout) rootView, accumulatedFeeView, closeCdp,
                    collateralView, collateralizationView, debtView, dividerAccumulatedFee, dividerCloseCdp,
                    dividerCollateralization, dividerCollateral, dividerHistory, dividerLiquidationPenalty,
                    dividerLiquidationPrice, dividerMinimumRatio, dividerTitle, dividerVaultId, genericTitleView,
                    guideEnd, guideStart, historyHeader, liquidationPenaltyView, liquidationPriceView,
                    minimumRatioView, textVaultId);
        }
        // Reached only through a break. getResourceName gives the package:type/name form of the id
        // that was being looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null. A missing child ends in this NullPointerException, whose
        // message names the resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
