/*
 * Spinner adapter over exactly two tokens of a liquidity pair: token0 at position 0 and token1 at
 * position 1. Both the closed view and the dropdown rows either bind the recycled convertView or
 * inflate a new binding. Each then shows the token's avatar and ticker symbol. Only the dropdown
 * also clears compound drawables.
 */
package liquidity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.liquidity.LiquidityPair
import app.liquidity.LiquidityToken
import app.ui.binding.TokenSpinnerItemBinding
import app.wallet.util.loadAvatar
import com.rentenix.R

class LiquidityPairAdapter(
    context: Context,
    pair: LiquidityPair
) : ArrayAdapter<LiquidityToken>(
    context,
    R.layout.item_liquidity_spinner_dropdown,
    listOf(pair.token0, pair.token1)
) {
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Typed as nullable, so a missing item leaves the avatar call with null inputs and the
        // text null.
        val item = getItem(position)
        // The item is bound to a supplied convertView as well as to a freshly inflated view.
        return (convertView?.let { TokenSpinnerItemBinding.bind(it) } ?: TokenSpinnerItemBinding
            .inflate(LayoutInflater.from(context)))
            .apply {
                spinnerTokenImage.loadAvatar(item?.logoUrl, item?.tickerSymbol, 1)
                tokenName.text = item?.tickerSymbol
                // Removes drawables on all four sides, so a recycled row keeps no leftover icon.
                tokenName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }.root
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getItem(position)
        // Inflated without the parent, so layout params come from the inflated root rather than
        // the spinner.
        return (convertView?.let { TokenSpinnerItemBinding.bind(it) } ?: TokenSpinnerItemBinding
            .inflate(LayoutInflater.from(context)))
            .apply {
                spinnerTokenImage.loadAvatar(item?.logoUrl, item?.tickerSymbol, 1)
                tokenName.text = item?.tickerSymbol
            }.root
    }
}

/**
 * Local alias so both bind blocks can write tokenName for the binding's spinnerTokenName view.
 */
private val TokenSpinnerItemBinding.tokenName get() = spinnerTokenName
