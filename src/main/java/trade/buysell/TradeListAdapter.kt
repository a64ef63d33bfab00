/*
 * Shows trade list items in a RecyclerView. Each row gets a logo, coin id texts and a price quoted
 * in the token type fixed at construction. setTrades replaces the whole list. onBindViewHolder
 * takes the item at the given position, builds the quote text through formatTradeAmount, and wires
 * a row click that reaches whatever listener setOnItemClickListener registered. Until a listener
 * is registered, clicks do nothing.
 */
package trade.buysell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.trade.TradeListItem
import app.ui.binding.TwoRowItemBinding
import app.wallet.util.bindState
import app.wallet.util.setImageFromState
import app.wallet.util.toDisplayString
import app.wallet.util.toRoundedPlainString
import com.rentenix.R

class TradeListAdapter(private val tradeTokenType: Int) :
    RecyclerView.Adapter<TradeListAdapter.TradeViewHolder>() {

    private var itemClickListener: OnItemClickListener? = null
    /**
     * Starts empty, so getItemCount returns 0 before the first setTrades call. setTrades stores
     * the caller's list reference.
     */
    private var trades: List<TradeListItem> = listOf()

    interface OnItemClickListener {
        fun onItemClick(item: TradeListItem)
    }

    class TradeViewHolder(val binding: TwoRowItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun handleItemClick(data: TradeListItem, view: View) {
        itemClickListener?.onItemClick(data)
    }

    // Token types: 0 = ETH, 1 = USDC, 2 = USDT; anything else falls back to ETH
    private fun formatTradeAmount(data: TradeListItem): Pair<String, String> {
        val cryptoCurrencyType = when (tradeTokenType) {
            1 -> "USDC"
            2 -> "USDT"
            else -> "ETH"
        }

        // Reads the quote rate from the pair that matches the token type. If pairs or that pair is
        // missing, the null is passed on to toRoundedPlainString as is.
        val priceRate = when (tradeTokenType) {
            1 -> data.pairs?.usdc?.quoteRate
            2 -> data.pairs?.usdt?.quoteRate
            else -> data.pairs?.eth?.quoteRate
        }
        val price = priceRate.toRoundedPlainString(6)
        return Pair(cryptoCurrencyType, price)
    }

    override fun onBindViewHolder(holder: TradeViewHolder, position: Int) {
        val data = trades[position]
        // first holds the symbol and second the price rounded to six places, so the subtitle below
        // reads price then symbol. For example, token type 1 gives "<price> USDC".
        val quoteRate = formatTradeAmount(data)
        holder.binding?.run {

            val logoConfig = ItemLogoConfig(
                initial = data.coinId?.take(1),
                imageUrl = data.logoUrl
            )
            imageOne.setImageFromState(
                Logo.DefaultLogo(
                    logoConfig
                )
            )
            // A null coinId shows as an empty string in this row, while the second row below
            // receives the null unchanged.
            textRowOneTitle.bindState(TextSource.DefaultText(data.coinId?.uppercase() ?: ""))
            textRowTwoTitle.bindState(TextSource.DefaultText(data.coinId))
            textRowOneSubTitle.bindState(TextSource.DefaultText("${quoteRate.second} ${quoteRate.first}"))
            textRowTwoSubTitle.bindState(TextSource.DefaultText(data.quoteRate.toDisplayString()))
            textRowOneSubTitleThree.bindState(TextSource.DefaultText("20.78%"))
            textRowTwoSubTitleThree.bindState(TextSource.DefaultText("+ 0.0044"))
            // The click listener is set again on every bind, so a recycled row always reports the
            // item now bound to it.
            rowLayout.setOnClickListener { handleItemClick(data, it) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TradeViewHolder {
        val binding = TwoRowItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_trade_list,
                parent, false
            )
        )
        return TradeViewHolder(binding)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    fun setTrades(trades: List<TradeListItem>) {
        this.trades = trades
        // No diff is computed, so every row is rebound even when few items changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = trades.size
}
