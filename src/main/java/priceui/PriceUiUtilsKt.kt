/*
 * Turns price data and wallet state into list items for a token price screen. Change direction
 * selects a text color and a graph background, chart data becomes a graph item with a selection
 * listener, and price values are formatted with a currency symbol into a price display item. A
 * Context extension assembles the quick action buttons, and each button either starts a screen or
 * calls back to the caller when tapped.
 */
package priceui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.price.EvmTokenDetailsData
import app.vault.Provider
import app.wallet.SimpleWallet
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatSignedPercentageString
import app.wallet.util.parseAbsolute
import app.navigation2.Exchange
import app.navigation2.SendTokenIntent
import com.rentenix.R
import com.github.mikephil.charting.listener.OnChartValueSelectedListener as TokenGraphListener
import java.math.BigDecimal
import ui.list.ChangeDirection
import ui.list.ImageButtonItem
import ui.list.QuickActionsItem
import ui.list.TokenDetailsPriceItem
import ui.list.TokenGraphItem

@ColorRes
internal fun getPriceChangeColor(priceChangedStatus: ChangeDirection): Int {
    // The when expression is exhaustive, so a new direction in the enum will not compile until it
    // gets a color here.
    return when (priceChangedStatus) {
        ChangeDirection.INCREASED -> R.color.green
        ChangeDirection.DECREASED -> R.color.red
        ChangeDirection.NO_CHANGE -> R.color.primaryTextColor
    }
}

@DrawableRes
internal fun getPriceChangeBackground(priceChangedStatus: ChangeDirection): Int {
    // Uses the same three-way mapping as the color, but selects drawables instead.
    return when (priceChangedStatus) {
        ChangeDirection.INCREASED -> R.drawable.bg_graph_price_increased
        ChangeDirection.DECREASED -> R.drawable.bg_graph_price_decreased
        ChangeDirection.NO_CHANGE -> R.drawable.bg_graph_price_no_change
    }
}

/**
 * Creates a graph item from price data
 */
internal fun EvmTokenDetailsData.createChartItem(listener: TokenGraphListener): TokenGraphItem {
    // The listener is passed through unchanged, so chart selection callbacks reach the caller.
    return TokenGraphItem(
        entries = chartEntries,
        priceChangedStatus = priceChangedStatus,
        listener = listener
    )
}

/**
 * Creates price display item from price data
 */
internal fun EvmTokenDetailsData.toPriceDisplay(currencySymbol: String): TokenDetailsPriceItem {
    // Delegates to createPriceDisplay, which can also be called directly with loose values.
    return createPriceDisplay(
        currentPrice = currentPrice,
        priceChanged = priceChanged,
        priceChangedPercentage = priceChangedPercentage,
        priceChangedStatus = priceChangedStatus,
        currencySymbol = currencySymbol,
    )
}

/**
 * Helper to generate price display model from values
 */
internal fun createPriceDisplay(
    currentPrice: BigDecimal,
    priceChanged: String,
    priceChangedPercentage: String,
    priceChangedStatus: ChangeDirection,
    currencySymbol: String
): TokenDetailsPriceItem {
    // The change string passes through parseAbsolute before currency formatting, while the
    // percentage goes through the signed percentage formatter instead.
    return TokenDetailsPriceItem(
        currentPrice = formatCurrencyWithMinimum(currentPrice, currencySymbol),
        priceChanged = formatCurrencyWithMinimum(parseAbsolute(priceChanged), currencySymbol),
        priceChangedPercentage = priceChangedPercentage.formatSignedPercentageString(),
        priceChangedStatus = priceChangedStatus
    )
}

/**
 * Builds quick actions item (Buy/Sell/Send/Receive); null when there is no wallet
 */
fun Context.buildQuickActions(
    contractAddress: String?,
    wallet: SimpleWallet?,
    onClickReceive: () -> Unit,
    quickActionSwapData: Provider,
    showBuySell: Boolean
): QuickActionsItem? {
    // A null wallet short-circuits to null, so no buttons are built without a wallet.
    return wallet?.let { simpleWallet ->
        val quickActions = mutableListOf<ImageButtonItem>()

        // Buy and sell appear only when showBuySell is set, and they always come before send and
        // receive.
        if (showBuySell) {
            // quickActionSwapData.value is read inside the action, so the provider current at tap
            // time is used, not the one at build time.
            quickActions.add(
                ImageButtonItem(
                    logo = Logo.DrawableResLogo(R.drawable.ic_buy),
                    text = TextSource.DefaultText(getString(R.string.text_label_buy)),
                    action = {
                        Exchange(
                            provider = quickActionSwapData.value,
                            contractAddressIn = contractAddress,
                            isSell = false,
                            sourceId = 1005,
                        ).start(context = this@buildQuickActions)
                    }
                )
            )
            // Sell matches buy except that isSell is true.
            quickActions.add(
                ImageButtonItem(
                    logo = Logo.DrawableResLogo(R.drawable.ic_sell),
                    text = TextSource.DefaultText(getString(R.string.sell)),
                    action = {
                        Exchange(
                            provider = quickActionSwapData.value,
                            contractAddressIn = contractAddress,
                            isSell = true,
                            sourceId = 1005,
                        ).start(context = this@buildQuickActions)
                    }
                )
            )
        }
        // Send passes the non-null wallet and the optional contract address into the send screen.
        quickActions.add(
            ImageButtonItem(
                logo = Logo.DrawableResLogo(R.drawable.ic_send),
                text = TextSource.DefaultText(getString(R.string.send)),
                action = {
                    SendTokenIntent(
                        wallet = simpleWallet,
                        initialSetContractAddress = contractAddress
                    ).start(context = this@buildQuickActions)
                }
            )
        )
        // Receive starts nothing itself and only invokes the caller's callback.
        quickActions.add(
            ImageButtonItem(
                logo = Logo.DrawableResLogo(R.drawable.ic_receive),
                text = TextSource.DefaultText(getString(R.string.text_label_receive)),
                action = { onClickReceive() }
            )
        )
        // The item holds two buttons, or four when showBuySell is set.
        QuickActionsItem(quickActions)
    }
}
