/*
 * Shows a bottom sheet listing the chain's swap or bridge providers, chosen by the isSwap flag,
 * and reports which one the user picks. newInstance stores the chain, the current provider value
 * and the flag in arguments, and lazy properties read them back. onViewCreated attaches the
 * adapter and then builds the divider and provider rows. A row is marked selected when its
 * provider value equals the type argument. Tapping any other row dismisses the sheet and writes
 * that value into the ProviderViewModel shared at activity scope.
 */
package app.swap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chain2.Chain
import app.common.listitem.Logo
import app.genericlist.GenericListItemModel
import app.icons.loadAppIcons
import app.ui.binding.DialogSelectProviderBinding
import app.vault.Provider
import app.wallet.util.createTextWithString
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listadapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.ui.list.ListItem
import ui.list.GenericListItem
import ui.list.LineDividerItem
import ui.list.MarginLineDividerItem

class ProviderSheet : BottomSheetDialogFragment() {
    lateinit var binding: DialogSelectProviderBinding
    /**
     * Each lazy argument is read on first use and cast to a non-null type, so the sheet must be
     * built through newInstance; a missing chain or type makes the cast throw.
     */
    private val selectedChain by lazy { arguments?.getParcelable<Chain>("EXTRA_SELECTED_CHAIN") as Chain }
    private val type by lazy { arguments?.getString("EXTRA_TYPE") as String }
    private val isSwap by lazy { arguments?.getBoolean("EXTRA_IS_SWAP") as Boolean }
    private val viewModel: ProviderViewModel by activityViewModel()

    private val adapter = ItemAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectProviderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        loadProviders()
    }

    /**
     * Maps each known provider to its title resource; any provider not listed falls to
     * R.string.empty.
     */
    private fun getProviderName(provider: Provider) = getString(
        when (provider) {
            Provider.Jupiter -> R.string.title_jupiter_swap
            Provider.ZeroX -> R.string.title_0x_swap
            Provider.OneInchV2 -> R.string.title_one_inch_exchange
            Provider.Xy -> R.string.title_xy_exchange
            Provider.DeBridge -> R.string.debridge
            Provider.Elk -> R.string.title_elk_swap
            Provider.Netswap -> R.string.title_netswap_swap
            Provider.KyberV2 -> R.string.title_kyber_swap
            Provider.ParaSwap -> R.string.title_paraswap_swap
            Provider.Rango -> R.string.rango
            Provider.Socket -> R.string.socket
            Provider.Router -> R.string.router
            Provider.Dodo -> R.string.title_dodo_exchange
            Provider.LiFi -> R.string.title_lifi_swap
            Provider.LiFiV2 -> R.string.lifi_bridge
            Provider.XyV2 -> R.string.xy_bridge
            else -> R.string.empty
        }
    )

    private fun setupRecycler() {
        binding.rvProviders.apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside apply a bare adapter would mean the RecyclerView's own
            // property, assigning it to itself.
            adapter = this@ProviderSheet.adapter
        }
    }

    private fun loadProviders() {
        val items: List<Provider> = if (isSwap) selectedChain.swapProviders else selectedChain.bridgeProviders

        submitProviders(items)
    }

    /**
     * Builds a leading full-width divider, then one row and one margin divider per provider, so
     * three providers give seven items and an empty list gives only the leading divider.
     */
    private fun submitProviders(letters: List<Provider>) {
        val genericLetters = mutableListOf<ListItem<*>>().also {
            it.add(LineDividerItem())
            letters.forEach { item ->
                val selected = item.value == type
                it.add(GenericListItem(GenericListItemModel(
                    isViewSelected = selected,
                    firstImage = Logo.DrawableLogo(context?.loadAppIcons(item)?.first),
                    rowOneTextTitle = context?.createTextWithString(
                        text = getProviderName(item),
                        isSingleLine = false
                    )), onClick = {
                        if (selected.not()) {
                            // Only unselected rows react; the value is pushed after dismiss, which
                            // still reaches observers because the view model belongs to the
                            // activity, not to this sheet.
                            dismiss()
                            viewModel.setSelectedProvider(item.value)
                        }
                    }))
                it.add(MarginLineDividerItem())
            }
        }
        adapter.submitList(genericLetters)
    }

    companion object {
        fun newInstance(chain: Chain, type: String, isSwap: Boolean) =
            ProviderSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_SELECTED_CHAIN", chain)
                    putString("EXTRA_TYPE", type)
                    putBoolean("EXTRA_IS_SWAP", isSwap)
                }
            }
    }

}
