package com.rentenix.features.protocols.maker.presentation

import app.ui.state.LimitAction
import com.rentenix.features.generic.presentation.customview.MakerMetaTextView
import java.math.BigDecimal

/*
 * The vault rows of the Maker forms under the names the forms call: the wallet balance, the
 * collateral or debt, the liquidation price and the collateralization ratio before and after the
 * entered amount.
 */

internal fun MakerMetaTextView.bindWalletBalance(action: LimitAction) = showRatioChange(action)

internal fun MakerMetaTextView.setWalletBalanceValue(action: LimitAction) = showRatioChange(action)

internal fun MakerMetaTextView.setLimit(action: LimitAction) = showRatioChange(action)

internal fun MakerMetaTextView.bindMaxAvailable(action: LimitAction) = showCollateralChange(action)

internal fun MakerMetaTextView.setDebtValue(action: LimitAction) = showCollateralChange(action)

internal fun MakerMetaTextView.bindLiquidationPrice(action: LimitAction) = showLabelChange(action)

internal fun MakerMetaTextView.setLiquidationValue(action: LimitAction) = showLabelChange(action)

internal fun MakerMetaTextView.showCdpPosition(action: LimitAction) = showLiquidationRatio(action)

internal fun MakerMetaTextView.showDebtState(action: LimitAction) = showLiquidationRatio(action)

internal fun MakerMetaTextView.showPosition(action: LimitAction) = showLiquidationRatio(action)

internal fun MakerMetaTextView.setCollateral(action: LimitAction) = showLiquidationRatio(action)

internal fun MakerMetaTextView.showCollateralPrice(ratio: BigDecimal?) = showLiquidationLabel(ratio)

internal fun MakerMetaTextView.setCollateralValue(ratio: BigDecimal?) = showLiquidationLabel(ratio)
