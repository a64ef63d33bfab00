/*
 * Shows a list of balances. Each row has a switch that marks the asset as selected and a star
 * toggle that is visible only while the switch is on. When a row is bound, its state is read first
 * from maps keyed by contract address, which updateData and user toggles fill, and otherwise from
 * the flags stored on the Balance. A toggle writes the new state to the Balance, to the map and to
 * the position set, then reports it through the matching callback. Changing the switch also resets
 * the star, which fires the star listener when the star was on.
 */
package app.assets

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToggleListItemBinding
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.wallet.util.addOrRemove
import app.wallet.util.setVisibleOrInvisible
import com.rentenix.R
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.tickerNameOrUnknown
import com.rentenix.chain.ethereum.data.tickerSymbolOrDash

class AssetSelectionAdapter : RecyclerView.Adapter<AssetSelectionAdapter.AssetViewHolder>() {

    /**
     * These are the rows in display order, and updateData replaces them as a whole.
     */
    private val balances = arrayListOf<Balance>()

    class AssetViewHolder(val binding: ToggleListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This is called after a row's switch changes, with that row's Balance and the new state. The
     * default does nothing, so it can be left unset.
     */
    var onSelectedChanged: (Balance, Boolean) -> Unit = { _, _ -> }
    var onStarredChanged: (Balance, Boolean) -> Unit = { _, _ -> }

    /**
     * These sets are updated through addOrRemove with each toggle's new state and the position the
     * row had when it was bound.
     */
    private val selectedPositions = hashSetOf<Int>()
    private val starredPositions = hashSetOf<Int>()
    /**
     * An entry here overrides the Balance's own flag when a row is bound. A Balance without a
     * contract address never gets an entry, so it always shows its own flag.
     */
    private val selectedMap = hashMapOf<String, Boolean>()
    private val starredMap = hashMapOf<String, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        return AssetViewHolder(
            ToggleListItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_image_two_text_switch, parent, false)
            )
        )
    }

    override fun getItemCount(): Int = balances.size

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        val ticker = balances[position]
        val tickerName = ticker.tickerNameOrUnknown()
        val tickerSymbol = ticker.tickerSymbolOrDash()
        // For example, an asset whose map entry is false shows unchecked even when its Balance has
        // isVisible set to true.
        val isSelected = (selectedMap[ticker.contractAddress] ?: ticker.isVisible)
        val isStarred = (starredMap[ticker.contractAddress] ?: ticker.isStarred)
        with(holder.binding) {
            with(switchViewSelection) {
                // The listener is cleared before isChecked is set, so restoring a recycled view's
                // state does not run the previous row's listener and report a change the user
                // never made.
                setOnCheckedChangeListener(null)
                // The switch shows the state last set for this asset here, or else its stored
                // state.
                isChecked = isSelected

                // The listener captures this row's Balance and position, which is why it is
                // attached again on every bind.
                setOnCheckedChangeListener { _, isChecked ->
                    ticker.isVisible = isChecked
                    ticker.contractAddress?.let { selectedMap[it] = isChecked }
                    selectedPositions.addOrRemove(isChecked, position)
                    onSelectedChanged(ticker, isChecked)
                    starToggleButton.setVisibleOrInvisible(isChecked)
                    // If the star was checked, this change runs the star listener below, which
                    // clears the starred state and reports it.
                    starToggleButton.isChecked = false
                }
            }

            with(starToggleButton) {
                // The star stays hidden but keeps its space while the switch is off, which matches
                // what the switch listener does on each toggle.
                setVisibleOrInvisible(switchViewSelection.isChecked)
                setOnCheckedChangeListener(null)
                isChecked = isStarred

                setOnCheckedChangeListener { _, isChecked ->
                    ticker.isStarred = isChecked
                    ticker.contractAddress?.let { starredMap[it] = isChecked }
                    starredPositions.addOrRemove(isChecked, position)
                    onStarredChanged(ticker, isChecked)
                }
            }

            genericListItemView.apply {
                setPrimaryImage(
                    logo = Logo.DefaultLogo(
                        ItemLogoConfig(
                            initialText = tickerSymbol.take(1),
                            logoUrl = ticker.logoUrl
                        )
                    )
                )
                setTitleText(text = TextSource.DefaultText(value = tickerSymbol))
                setExtraText(text = TextSource.DefaultText(value = tickerName))
            }
        }
    }

    /**
     * Map entries that the new maps do not mention are kept, so earlier toggles survive a reload.
     * An entry in the new maps replaces the existing one for the same address.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(
        balanceList: List<Balance>,
        selectedSymbolMap: HashMap<String, Boolean>,
        starredSymbolMap: HashMap<String, Boolean>
    ) {
        // Replace the balances and merge in the selected and starred states
        balances.clear()
        balances.addAll(balanceList)
        selectedMap.putAll(selectedSymbolMap)
        starredMap.putAll(starredSymbolMap)
        notifyDataSetChanged()
    }
}
