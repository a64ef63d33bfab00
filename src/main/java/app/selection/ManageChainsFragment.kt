/*
 * Shows the chains of one wallet as a list and hides a chain's wallet when its row is tapped.
 * setupViews attaches the adapter and observers, fills the list with shimmer placeholders, then
 * asks ManageChainsViewModel for the chain data. When that data arrives, renderChains replaces the
 * placeholders with real rows. A row or chevron tap loads that chain's SimpleWallet. The loaded
 * wallet is passed to the activity-scoped HomeViewModel with visible set to false.
 */
package app.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.home.HomeViewModel
import app.ui.binding.WalletsBinding
import app.wallet.SimpleWallet
import com.rentenix.R
import nd.ChainDisplayData
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment
import ui.list.GenericImageListItem
import app.listadapter.ItemAdapter

class ManageChainsFragment : BaseFragment() {

    lateinit var binding: WalletsBinding
    private val walletViewModel: HomeViewModel by activityViewModel()
    private val chainsViewModel: ManageChainsViewModel by viewModel()
    private val adapter = ItemAdapter()

    /**
     * Read lazily from the arguments set by newInstance; falls back to an empty string when the
     * fragment was created without them.
     */
    private val walletId: String by lazy {
        arguments?.getString(EXTRA_WALLET_ID) ?: ""
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallets

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WalletsBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        private const val EXTRA_WALLET_ID = "EXTRA_WALLET_ID"

        fun newInstance(walletId: String): ManageChainsFragment =
            ManageChainsFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_WALLET_ID, walletId)
                }
            }
    }

    /**
     * Observers are registered before loadChains so the result reaches renderChains, and the
     * placeholders are added first so the list is never blank while the request runs.
     */
    override fun setupViews() {
        setupRecyclerView()
        observeViewModel()
        showLoadingPlaceholders()
        loadChains()
    }

    /**
     * The title becomes a single spannable segment that may wrap over several lines, with the
     * chain's drawable as the leading image.
     */
    private fun buildChainItem(titleText: String, logoResId: Int): GenericListItemModel {

        val chainList = buildChainList(titleText, "111");
        return GenericListItemModel(
            rowOneTextTitle = TextSource.CustomText(singleLine = false, spannableTexts = chainList),
            firstImage = Logo.DrawableResLogo(
                logoResId
            ),
        )
    }

    private fun loadChains() {
        chainsViewModel.loadChainDisplayData(walletId)
    }

    private fun loadWallet(walletId: String, coinId: Int) {
        chainsViewModel.loadSimpleWallet(walletId, coinId)
    }

    private fun setupRecyclerView() {
        binding.wallets.layoutManager = LinearLayoutManager(binding.wallets.context)
        binding.wallets.adapter = adapter
    }

    private fun observeViewModel() {
        // Null values are skipped, so the placeholders stay until a real list arrives.
        chainsViewModel.chainDisplayData.observe(viewLifecycleOwner) {
            it?.let {
                renderChains(it)
            }
        }

        chainsViewModel.simpleWallet.observe(viewLifecycleOwner) {
            it?.let {
                onWalletChanged(it)
            }
        }
    }

    /**
     * HomeViewModel is shared with the activity, so hiding the wallet here updates state that
     * other screens of that activity also read.
     */
    private fun onWalletChanged(wallet: SimpleWallet) {
        walletViewModel.toggleWallet(wallet = wallet, visible = false)
    }

    /**
     * Clearing first removes the placeholders or an earlier list; each chain adds a row plus a
     * divider, so 3 chains give 6 items, and both click targets trigger the same wallet load.
     */
    private fun renderChains(chains: List<ChainDisplayData>) {
        adapter.clearItems()

        val items = mutableListOf<Any>()

        for (chain in chains) {
            val item = GenericImageListItem(
                genericListItemModel = buildChainItem(
                    titleText = chain.chainName,
                    logoResId = chain.chainLogo
                            ),
                onItemClick = {
                    loadWallet(walletId=chain.walletId, coinId=chain.coinId)
                },
                secondaryItemLogoClick = {
                    loadWallet(walletId=chain.walletId, coinId=chain.coinId)
                },
                secondaryItemLogo = Logo.DrawableResLogo(R.drawable.ic_chevron_right_grey),
            )

            items.add(item)
            items.add(ui.list.MarginLineDividerItem())
        }
        adapter.addItems(items)
    }

    private fun showLoadingPlaceholders() {
        adapter.clearItems()

        // Six shimmer rows plus a leading divider and one divider after each give 13 items.
        val itemCount = 6
        val items = mutableListOf<Any>()

        // Start with divider like real data
        items.add(ui.list.MarginLineDividerItem())

        for (i in 1..itemCount) {
            items.add(ui.list.ShimmerItem2())
            items.add(ui.list.MarginLineDividerItem())
        }

        adapter.addItems(items)
    }
}

private fun buildChainList(text: String, color: String): List<SpannableText> {
    return listOf(SpannableText(text, color = color))
}
