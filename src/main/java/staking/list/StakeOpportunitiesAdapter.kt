/*
 * Lists staking opportunities, one row per chain, in a RecyclerView. submitList copies the given
 * data into the adapter's own list, sorts it by chain name and redraws every row. onBindViewHolder
 * then reads rows by position in that sorted list. Each row shows the chain name, its formatted
 * APR and a logo, with a shimmer placeholder visible while the APR is missing. A tap reports the
 * row's chain string to the optional callback.
 */
package staking.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.ShimmerListItemBinding
import app.wallet.util.createChainSpans
import app.wallet.util.createTextWithStyle
import app.wallet.util.formatPercentFromString
import app.wallet.util.isNull
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.setBackgroundAvatar
import com.rentenix.chain.ethereum.data.OpportunitiesOthersData
import com.rentenix.R

class StakeOpportunitiesAdapter(
    private val onItemClick: ((String) -> Unit)?
) : RecyclerView.Adapter<StakeOpportunitiesAdapter.OpportunityViewHolder>() {

    /**
     * Changes to a list after it is passed to submitList do not reach the adapter until submitList
     * is called again.
     */
    private val opportunities = ArrayList<OpportunitiesOthersData>()

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): OpportunityViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val itemView =
            ShimmerListItemBinding.bind(
                inflater.inflate(
                    R.layout.item_stake_opportunities,
                    viewGroup,
                    false
                )
            )
        return OpportunityViewHolder(
            itemBinding = itemView,
        )
    }

    override fun onBindViewHolder(viewHolder: OpportunityViewHolder, position: Int) {
        val opportunity = opportunities[position]
        // An empty apr string counts as missing, so it is never formatted and formattedApr stays
        // null.
        val formattedApr = opportunity.apr.takeIf { it.isNotEmpty() }?.formatPercentFromString()

        viewHolder.itemBinding?.run {
            // The shimmer is visible exactly when formattedApr is null; for example, an apr of ""
            // shows it.
            shimmerLayout.setVisibleOrGone(isNull(formattedApr))

            with(genericListItem) {
                setTitleText(
                    TextSource.SpanList(
                        maxLines = 1,
                        spans = context.createChainSpans(
                            opportunity.chain,
                            shouldReplaceFirstLetter = true
                        )
                    )
                )
                // The subtitle gets formattedApr even when it is null, while the shimmer is
                // showing.
                setSubtitleText(context.createTextWithStyle(formattedApr, maxLines = 1))
                setPrimaryImage(
                    Logo.DefaultLogo(
                        ItemLogoConfig(
                            opportunity.chain.take(1),
                            imageUrl = opportunity.logo,
                            resId = opportunity.resId
                        )
                    )
                )
                setTitleAligned(true)
            }

            root.setBackgroundAvatar(onItemClick)
            root.setOnClick {
                // With no callback the row still takes taps, but nothing happens.
                onItemClick?.invoke(opportunity.chain)
            }
        }
    }

    override fun getItemCount() = opportunities.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(opportunities: List<OpportunitiesOthersData>) {
        this.opportunities.clear()
        this.opportunities.addAll(opportunities)
        if (this.opportunities.size > 1) {
            // Natural String order, which is case-sensitive, so "Zeta" sorts before "alpha".
            this.opportunities.sortWith(compareBy { it.chain })
        }
        // Redraws every row with no diffing, which is why the lint warning is suppressed.
        notifyDataSetChanged()
    }

    class OpportunityViewHolder(
        itemBinding: ShimmerListItemBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The setter is private and only the constructor assigns it, so the null-safe run in
         * onBindViewHolder always finds a binding here.
         */
        var itemBinding: ShimmerListItemBinding? = itemBinding
            private set
    }

}
