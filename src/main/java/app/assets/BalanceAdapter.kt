/*
 * Shows one row per balance, with a logo, a star badge, the ticker, the contract name, a note line
 * and price details. Rows arrive through submitBalances, which diffs the old list against the new
 * one so that only changed rows are rebound. The price text depends on showPrices, whose setter
 * rebinds every row, and on isEVMChain, which also switches on the 24-hour change caption. Tapping
 * a row passes its Balance to onItemClick.
 */
package app.assets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.GenericBadgeListBinding
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.createTextWithString
import app.wallet.util.formatChange
import app.wallet.util.formatCurrencyString
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.context
import app.wallet.util.themeMode
import app.wallet.util.normalizeForDisplay
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import com.rentenix.R
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.getLogoUrl
import com.rentenix.chain.ethereum.data.tickerSymbolOrDash

class BalanceAdapter(
    private val currencySymbol: String,
    private val isEVMChain: Boolean = false
) : RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>() {

    /**
     * This list changes only through submitBalances, so it stays in step with the updates
     * dispatched there.
     */
    private val balances = arrayListOf<Balance>()

    /**
     * This value is passed to the Balance text helpers on each bind. Setting it, even to the value
     * it already has, rebinds every row.
     */
    var showPrices: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * Each row gets a click handler even while this is null, in which case a tap does nothing. The
     * same value is also handed to setBackgroundAvatar on every bind.
     */
    var onItemClick: ((Balance) -> Unit)? = null

    class BalanceViewHolder(val binding: GenericBadgeListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
        val binding = GenericBadgeListBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_generic_badge_list, parent, false)
        )
        return BalanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        val balance = balances[position]
        holder.binding.apply {
            // Badge Image
            badgeItem.imageOne.let { imageView ->
                val logoUrl = balance.getLogoUrl(badgeItem.context.themeMode)
                // Only the first character of the symbol text is used as the fallback initial in
                // the logo config.
                val initial = balance.tickerSymbolOrDash().take(1)
                val logoConfig = ItemLogoConfig(initialText = initial, logoUrl = logoUrl)
                imageView.setImageFromState(Logo.DefaultLogo(logoConfig))
            }
            badgeItem.imageBadge.let { imageBadge ->
                imageBadge.setVisibleOrGone(balance.isStarred)
                imageBadge.setImageResource(R.drawable.ic_star_accent_circle)
            }
            // Generic List Item
            badgeItem.genericListItemView.apply {
                showView()

                setTitleText(createTextWithString(context, balance.tickerSymbolOrDash()))
                setExtraText(createText(context, balance.contractName, textSize = 0))
                // The note line depends on both showPrices and the chain type.
                val rowThreeTitleText = balance.getRowThreeTitleText(showPrices, isEVMChain)

                setNoteText(
                    TextSource.CustomText(
                        textStyle = 0,
                        value = rowThreeTitleText
                    )
                )

                // When every quote is zero, the subtitle is set to "--" and the summary and caption
                // text are emptied for this row.
                if (balance.isAllQuotesZero()) {
                    setSubtitleText(createTextWithString(context, "--"))
                    setSummaryText(createText(context, "", textSize = 0))
                    setCaptionText(createText(context, "", textSize = 0))
                } else {
                    // Otherwise the subtitle comes from the Balance, using showPrices and the
                    // currency symbol, and the summary is the token's rate formatted in that
                    // currency.
                    setSubtitleText(
                        createTextWithString(
                            context,
                            balance.getRowOneSubTitleText(showPrices, currencySymbol)
                        )
                    )

                    setSummaryText(
                        createText(
                            context,
                            balance.tokenCurrencyRate().formatCurrencyString(currencySymbol),
                            textSize = 0
                        )
                    )

                    // The 24-hour change caption is built only for EVM chains.
                    if (isEVMChain) {
                        val valueChange24h = balance.tokenCurrencyValueChange24h(isEVMChain)
                        // The value change goes through normalizeForDisplay before it is
                        // formatted, while formatChange below still uses the raw value.
                        val valueChange = normalizeForDisplay(valueChange24h).formatCurrencyWithMinimum(currencySymbol)
                        val percentChange = balance.tokenCurrencyPctChange24h()
                        // The first part joins the formatted value change and the percentage with
                        // a space, and the second part comes from formatChange on the raw change.
                        val valueParts = createTextParts(
                            context = context,
                            firstTxt = "$valueChange $percentChange",
                            secondTxt = valueChange24h.formatChange(),
                        )
                        setCaptionText(TextSource.CustomText(textStyle = 0, value = valueParts))
                    }
                }

            }
            // Item Container
            container.apply {
                setBackgroundAvatar(onItemClick)
                setOnClick {
                    onItemClick?.invoke(balance)
                }
            }
        }
    }

    override fun getItemCount(): Int = balances.size

    /**
     * The diff is computed while the old list is still in place, before it is replaced, and the
     * updates are dispatched afterwards so the adapter already reports the new size. For example,
     * going from [A, B] to [A, C] rebinds only the second row, provided BalanceDiffCallback treats
     * B and C as different items.
     */
    fun submitBalances(newBalances: List<Balance>) {
        val diffResult = DiffUtil.calculateDiff(BalanceDiffCallback(balances, newBalances))
        balances.clear()
        balances.addAll(newBalances)
        diffResult.dispatchUpdatesTo(this)
    }

}
