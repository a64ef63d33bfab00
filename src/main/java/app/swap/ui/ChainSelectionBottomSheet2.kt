/*
 * Shows a bottom sheet listing Ethereum-compatible chains under a primary track-all row, backed by
 * a view model shared with the host activity through Koin. The arguments seed the view model once
 * the view exists. The view model then publishes the chain list and track-all switches as
 * LiveData, and each value rebuilds the whole row list with the primary row first. Taps go the
 * other way: a chain row toggles its chain in the view model and unchecks the primary row, while
 * the primary row clears all checks and switches track-all. Rows read the view model's current
 * selection to decide whether they are checked, so that selection must be published before rows
 * are rebuilt.
 */
package app.swap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chain2.Chain
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.selection.CheckableListAdapter
import app.ui.binding.ChainSelectionDialogBinding
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.getString
import app.wallet.util.hideView
import app.wallet.util.nonNullList
import app.wallet.util.putParcelableList
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import decoration.DividerDecoration
import generic.data.GenericImageTextData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class ChainSelectionBottomSheet2 : BottomSheetDialogFragment() {

    lateinit var binding: ChainSelectionDialogBinding
    private lateinit var chainSelectionAdapter: CheckableListAdapter

    /**
     * Read lazily on first use in onViewCreated, when the arguments bundle is available.
     */
    private val selectedChains by lazy { arguments?.getParcelableArrayList<Chain>(BUNDLE_SELECTED_CHAINS).nonNullList() }
    /**
     * Falls back to true only when the sheet has no arguments at all; a bundle without the key
     * yields false from getBoolean.
     */
    private val trackAllEvmChains by lazy { arguments?.getBoolean(BUNDLE_SHOULD_TRACK_ALL_EVM_CHAINS) ?: true }
    /**
     * Scoped to the host activity, so its state outlives this sheet being dismissed and shown
     * again.
     */
    private val viewModel: ChainSelectionViewModel2 by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChainSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            optionTitle.text = getString(R.string.ethereum_compatible_chain_selection_title)
            optionMessage.text = getString(R.string.ethereum_compatible_chain_selection_description)
            actionConfirmation.hideView()
        }

        // The adapter must exist before the observers run, since every observed value goes
        // straight to chainSelectionAdapter.
        setupAdapter()
        viewModel.loadEthereumCompatibleChains(trackAllEvmChains, selectedChains)
        // Observing after the load has started still works, because LiveData hands the latest
        // chain list to a new observer once the view is started.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.chains.observe(viewLifecycleOwner) {
            // Null means nothing has been loaded yet, and the rows keep their current contents.
            it ?: return@observe
            // The primary row's checked state comes from the argument's track-all flag, not from
            // the view model's current flag.
            updateChains(it, trackAllEvmChains)
        }
        viewModel.selectionEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            // first is the new track-all flag and second is the full chain list, so every row is
            // redrawn with the primary row matching the flag.
            updateChains(it.second, it.first)
        }
    }

    private fun onItemClicked(position: Int, item: GenericImageTextData) {
        // item.isChecked is passed as the view model's isPrimaryItem argument, and position is
        // used as an index into its chain list.
        viewModel.toggleChain(item.isChecked, position)
        // Picking a single chain turns track-all off in the view model, so the primary row is
        // shown unchecked.
        refreshPrimaryItem()
    }

    private fun onPrimaryItemChecked(newState: Boolean) {
        // Check marks are cleared first, and the view model's selection event then redraws every
        // row.
        clearAdapter()
        viewModel.setTrackAllSelected(newState)
    }

    private fun isChainChecked(chain: Chain, isPrimaryItemChecked: Boolean): Boolean {
        // Chain rows show unchecked whenever track-all is on, in the view model or the primary row.
        // Otherwise a row is checked if its chain is in the view model's current selection, or in
        // the starting selection before the view model has published one.
        val (trackAll, chains) = viewModel.selectionState.value ?: (trackAllEvmChains to selectedChains)
        return if (trackAll || isPrimaryItemChecked) false else chain in chains
    }

    private fun setupAdapter() {
        chainSelectionAdapter = CheckableListAdapter(imageTextGravityCenterVertical = true)
        setupRecyclerView()
        binding.optionsList.adapter = chainSelectionAdapter
        // The third argument of the onChecked callback is ignored.
        chainSelectionAdapter.setListeners(
            onChecked = { position, genericImageTextItem, _ -> onItemClicked(position, genericImageTextItem) },
            onPrimaryItemClicked = ::onPrimaryItemChecked
        )
    }

    private fun submitItems(data: List<GenericImageTextData>) {
        chainSelectionAdapter.setItems(data)
    }

    private fun clearAdapter() {
        chainSelectionAdapter.clearChecked()
    }

    private fun refreshPrimaryItem() {
        // Gives the adapter an unchecked primary row; the chain rows themselves are not rebuilt
        // here.
        chainSelectionAdapter.prependItem(createPrimaryItem(false))
    }

    private fun createPrimaryItem(isChecked: Boolean) = GenericImageTextData(
        id = "Ethereum-compatible-chains",
        logo = Logo.DrawableResLogo(R.drawable.ic_ethereum_accent),
        rowOneTextTitle = TextSource.DefaultText(getString(R.string.ethereum_compatible_wallets_for_tracking)),
        isChecked = isChecked,
        isPrimaryId = true
    )

    /**
     * The row id is the chain's chainId, and the logo resource is whatever the view model's
     * getChainPosition returns for this chain.
     */
    private fun createChainItem(chain: Chain, isPrimaryItemChecked: Boolean) = GenericImageTextData(
        isChecked = isChainChecked(chain, isPrimaryItemChecked),
        id = chain.chainId,
        rowOneTextTitle = TextSource.DefaultText(chain.displayName),
        logo = Logo.DrawableResLogo(viewModel.getChainPosition(chain)),
        isPrimaryId = false
    )

    /**
     * Always produces one more row than there are chains: three chains give four rows with the
     * primary row at index 0, and an empty list still shows the primary row.
     */
    private fun updateChains(chains: List<Chain>, isPrimaryItemChecked: Boolean) {
        val items = mutableListOf<GenericImageTextData>().apply {
            add(createPrimaryItem(isChecked = isPrimaryItemChecked))
            chains.forEach { add(createChainItem(it, isPrimaryItemChecked = isPrimaryItemChecked)) }
        }
        submitItems(items)
    }

    private fun setupRecyclerView() {
        binding.optionsList.run {
            layoutManager = LinearLayoutManager(context)
            // Draws 1dp dividers inset 16dp from both ends, converted to pixels for the current
            // screen density.
            addItemDecoration(
                DividerDecoration.create(
                    color = context.getColorCompat(R.color.dividerColor),
                    size = dpToPx(resources, 1),
                    startInset = dpToPx(resources, 16),
                    endInset = dpToPx(resources, 16),
                    orientation = 1
                )
            )
        }
    }

    companion object {

        private const val BUNDLE_SELECTED_CHAINS = "BUNDLE_SELECTED_CHAINS"
        private const val BUNDLE_SHOULD_TRACK_ALL_EVM_CHAINS = "BUNDLE_SHOULD_TRACK_ALL_EVM_CHAINS"

        /**
         * Values go into the arguments bundle, which the fragment framework restores when it
         * recreates the sheet, so they reach onViewCreated either way.
         */
        fun newInstance(
            selectedChains: List<Chain>,
            shouldTrackAllEvmChains: Boolean,
        ) = ChainSelectionBottomSheet2().apply {
            arguments = Bundle().apply {
                putBoolean(BUNDLE_SHOULD_TRACK_ALL_EVM_CHAINS, shouldTrackAllEvmChains)
                putParcelableList(BUNDLE_SELECTED_CHAINS, selectedChains)
            }
        }
    }
}
