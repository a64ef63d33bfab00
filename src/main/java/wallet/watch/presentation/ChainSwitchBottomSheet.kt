/*
 * Shows a bottom sheet that lists a wallet's chains, each with its name, shortened address and
 * logo, and lets the user pick a chain or copy the selected chain's address. The chain list and
 * the selected coin id arrive in the arguments bundle that newInstance builds. onViewCreated fills
 * the header from the first chain entry, sets up the list with shimmer placeholders, and then
 * replaces them with the real rows. Picking a row writes its coin id into a view model kept in the
 * activity's store and closes the sheet.
 */
package wallet.watch.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.ui.copyToClipboard
import app.genericlist.GenericListItemModel
import app.home.ChainSwitchData
import app.ui.binding.WalletWatchBottomSheetBinding
import app.wallet.util.createLabelText
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.showToast
import app.wallet.util.showView
import app.wallet.util.toNextIndex
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import decoration.DividerDecoration
import app.listadapter.ItemAdapter
import ui.list.GenericImageListItem
import ui.list.ShimmerItem2
import validator.shortenAddress
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

/**
 * Create it through newInstance so the arguments bundle holds the chain list and the selected
 * coin; without arguments the list is empty.
 */
class ChainSwitchBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: WalletWatchBottomSheetBinding

    // Shared with the hosting activity so it can observe the selected coin
    @OptIn(KoinInternalApi::class)
    private val viewModel: ChainSwitchViewModel by run {
        // Koin builds the view model from its root scope, and the store producer keeps it in the
        // activity's ViewModelStore rather than the fragment's.
        val scope = getKoin().scopeRegistry.rootScope
        createViewModelLazy(
            viewModelClass = ChainSwitchViewModel::class,
            storeProducer = {
                requireActivity().viewModelStore
            },
            factoryProducer = {
                KoinViewModelFactory(
                    ChainSwitchViewModel::class, scope, null, null
                )
            }
        )
    }

    private val chainSwitchData: List<ChainSwitchData> by lazy {
        // Read once, on first access; a missing bundle or key gives an empty list, so no chain
        // rows are shown.
        arguments?.getParcelableArrayList<ChainSwitchData>(EXTRA_CHAIN_SWITCH_DATA) ?: emptyList()
    }

    private val selectedCoin: Int? by lazy {
        // getInt returns 0 when the key is absent, so null only comes up when the fragment has no
        // arguments bundle at all.
        arguments?.getInt(EXTRA_SELECTED_COIN)
    }

    private val chainAdapter = ItemAdapter()

    private fun buildChainItems() {
        // Reading the property makes the lazy delegate create or fetch the shared instance now,
        // before any row can be clicked.
        viewModel
        chainAdapter.clear()
        val generateItems: List<app.ui.list.ListItem<*>> = chainSwitchData.map { chainItem ->
            with(chainItem) {
                // A row counts as selected when its coinId equals selectedCoin; a null
                // selectedCoin matches no row.
                val isSelectedItem = selectedCoin == coinId
                GenericImageListItem(
                    genericListItemModel = GenericListItemModel(
                        headlineText = TextSource.DefaultText(chainName),
                        supportingText = context?.createText(
                            text = shortenAddress(walletChainAddress)
                        ),
                        optLeadingImageLogo = Logo.DrawableResLogo(chainDrawableResId)
                    ),
                    // Only the selected chain shows the copy icon and its word; the other rows get
                    // no trailing drawable.
                    secondaryItemLogo = Logo.DrawableResLogo(R.drawable.ic_content_copy_accent_24dp).takeIf { isSelectedItem },
                    secondaryItemLogoClick = {
                        onAddressCopied(chainItem.walletName, walletChainAddress)
                    },
                    showSelectionBorder = isSelectedItem,
                    onItemClick = {
                        onChainSelected(chainItem.coinId)
                    },
                    secondaryItemWord = R.string.copy_to_clipboard.takeIf { isSelectedItem },
                )
            }
        }
        // updateList clears the shimmer placeholders and attaches the divider decoration before
        // the real rows are set.
        updateList()
        chainAdapter.setItems(generateItems)
    }

    private fun onChainSelected(coin: Int) {
        viewModel.selectCoin(coin)
        // The id is published before dismissing, so the observing activity gets it even though the
        // sheet closes right away.
        dismiss()
    }

    /**
     * Does nothing once context is null after detach; a null walletName becomes an empty clipboard
     * label.
     */
    private fun onAddressCopied(walletName: String?,address: String) {
        context?.let { context ->
            context.copyToClipboard(
                text = address,
                label = walletName.orEmpty()
            )
            showToast(context.getString(R.string.wallet_copied_to_clipboard, walletName, address))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = WalletWatchBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listItemView.apply {
            showView()
            // The header has no image: both image slots are hidden so the title starts at the edge.
            setPrimaryImage(null)
            setSecondaryImage(null)
            setTitleText(
                context.createResourceText(
                    R.string.switch_chain,
                    textSize = 6
                )
            )
            // The header subtitle uses only the first entry: its walletName, or, when that is null
            // or empty, a wallet number string built from walletId.toNextIndex().
            val firstChainData = chainSwitchData.firstOrNull()
            val chainName = firstChainData?.walletName.orEmpty()
                .ifEmpty {
                    getString(
                        R.string.multi_coin_wallet_number,
                        firstChainData?.walletId.toNextIndex().toString()
                    )
                }
            setExtraText(
                text = context.createLabelText(
                    text = getString(R.string.using_append_name, chainName)
                )
            )
        }
        // Order matters: setupRecyclerView attaches the adapter and the placeholders first, then
        // buildChainItems swaps in the chain rows.
        setupRecyclerView()
        buildChainItems()
    }

    private fun setupRecyclerView() {
        binding.optionsList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = chainAdapter
            // setMargins changes the params in place; assigning them back to layoutParams makes
            // the list lay out again with 8dp side margins.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(resources.dpToPx(8), 0, resources.dpToPx(8), 0)
            }
        }
        showLoadingPlaceholders()
    }

    private fun showLoadingPlaceholders() {
        chainAdapter.clear()
        val setItems = mutableListOf<Any>().apply {
            // The placeholder count is fixed at six and does not depend on the size of
            // chainSwitchData.
            repeat(6) {
                add(ShimmerItem2())
            }
        }
        chainAdapter.setItems(setItems)
    }

    private fun addDividers() {
        // The decoration draws 1dp lines inset 16dp at each end; it is skipped when the fragment
        // has no context.
        context?.let { context ->
            binding.optionsList.addItemDecoration(
                DividerDecoration.create(
                    color = context.getColorCompat(R.color.dividerColor),
                    size = resources.dpToPx(1),
                    endInset = resources.dpToPx(16),
                    startInset = resources.dpToPx(16),
                    orientation = 1
                )
            )
        }
    }

    private fun updateList() {
        chainAdapter.clear()
        addDividers()
    }

    companion object {
        private const val EXTRA_CHAIN_SWITCH_DATA = "EXTRA_CHAIN_SWITCH_DATA"
        private const val EXTRA_SELECTED_COIN = "EXTRA_SELECTED_COIN"

        /**
         * Values go into the arguments bundle rather than constructor parameters, because the
         * bundle is restored when the system recreates the fragment.
         */
        fun newInstance(
            chainSwitchDataList: ArrayList<ChainSwitchData>,
            selectedCoin: Int
        ): ChainSwitchBottomSheet {
            return ChainSwitchBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_CHAIN_SWITCH_DATA, chainSwitchDataList)
                    putInt(EXTRA_SELECTED_COIN, selectedCoin)
                }
            }
        }
    }
}
