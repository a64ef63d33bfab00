/*
 * Builds the token details screen's items by passing the arguments to priceui helpers: the quick
 * actions come from the context, the price and chart from the token details, and a price picked on
 * the chart from the values passed in.
 */
package builders

import android.content.Context
import app.price.EvmTokenDetailsData
import app.vault.Provider
import app.wallet.SimpleWallet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.math.BigDecimal
import priceui.buildQuickActions
import priceui.createChartItem
import priceui.createPriceDisplay
import priceui.toPriceDisplay
import ui.list.ChangeDirection

/** The token details screen's rows, built from the price helpers in priceui. */
fun buildCurrentWallet(
    context: Context,
    contractAddress: String?,
    wallet: SimpleWallet?,
    onClickReceive: () -> Unit,
    quickActionSwapData: Provider,
    showBuySell: Boolean,
) = context.buildQuickActions(contractAddress, wallet, onClickReceive, quickActionSwapData, showBuySell)

/**
 * The currency symbol is passed on unchanged to the price display.
 */
fun buildPriceItem(tokenDetails: EvmTokenDetailsData, currencySymbol: String) = tokenDetails.toPriceDisplay(currencySymbol)

fun buildGraphItem(tokenDetails: EvmTokenDetailsData, listener: OnChartValueSelectedListener) =
    tokenDetails.createChartItem(listener)

/**
 * The change and percentage go as plain strings: 1E+3 becomes "1000" and 0.10 stays "0.10".
 */
fun buildSelectedPriceItem(
    price: BigDecimal,
    priceChange: BigDecimal,
    percentageChange: BigDecimal,
    direction: ChangeDirection,
    currencySymbol: String,
) = createPriceDisplay(price, priceChange.toPlainString(), percentageChange.toPlainString(), direction, currencySymbol)
