/*
 * Shows the NFTs from NftAllViewModel in a RecyclerView. It switches between a loading shimmer,
 * the list, an in-list empty-state item and an error view as nftsLiveData emits OperationResult
 * states. setupViews wires the observers, and each state goes to a show method that sets which of
 * the three views is visible. Tapping an NFT opens NftDetailsActivity with a shared-element
 * transition. The empty state's action asks the view model for the selected wallet, whose result
 * comes back through walletLiveData and opens a WalletDetailsFragment sheet, while signals from
 * the shared HomeViewModel trigger reloads.
 */
package app.nft2

import app.listadapter.ItemAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.HomeViewModel
import app.nft.NftData
import app.network.OperationResult
import app.swap.ui.WalletDetailsFragment
import app.ui.binding.NftAllFragmentBinding
import ui.list.EmptyStateItem
import app.ui.state.StatusState
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.wallet.SimpleWallet
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hideView
import app.wallet.util.showToast
import app.wallet.util.showView
import com.rentenix.R
import com.rentenix.features.ethereum.nft.presentation.NftDetailsActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment

class NftAllFragment : BaseFragment() {
    private val nftViewModel: NftAllViewModel by viewModel()
    /**
     * Scoped to the hosting activity rather than this fragment, so its errorVisible and expanded
     * values are set outside this screen.
     */
    private val walletViewModel: HomeViewModel by sharedViewModel()
    /**
     * Kept for the fragment's whole life, across view recreation; showNfts and showEmptyState
     * clear it before adding items.
     */
    private var adapter = ItemAdapter()
    /**
     * Assigned in onCreateView, so any access before that, including from setupViews, throws.
     */
    lateinit var binding: NftAllFragmentBinding
    override fun getLayoutId(): Int = R.layout.fragment_nft_all

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NftAllFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, which outlives the view, from the RecyclerView that is being
        // destroyed.
        binding.nftLists.adapter = null
    }

    /**
     * Reads binding, so it must run after onCreateView. Initial maps to the no-network view, and
     * Empty maps to the empty-state item inside the list rather than to genericErrorView.
     */
    override fun setupViews() {
        binding.nftLists.layoutManager = LinearLayoutManager(binding.nftLists.context)
        binding.nftLists.adapter = adapter
        nftViewModel.nftsLiveData.observe(viewLifecycleOwner) { result ->
            result?.let {
                when (it) {
                    is OperationResult.Success -> {
                        showNfts(it.data)
                    }
                    is OperationResult.Loading -> {
                        showShimmer()
                    }
                    is OperationResult.Empty -> {
                        showErrorState()
                    }
                    is OperationResult.ErrorCode -> {
                        showErrorWithMessage(it.errorCode)
                    }
                    is OperationResult.Initial -> {
                        showNetworkError()
                    }
                    else -> Unit
                }
            }
        }
        nftViewModel.walletLiveData.observe(viewLifecycleOwner) { result ->
            result?.let {
                when (it) {
                    is OperationResult.Success -> {
                        showWalletSheet(it.data)
                    }
                    is OperationResult.ErrorCode -> {
                        showToast(getErrorMessageRes(it.errorCode))
                    }
                    else -> Unit
                }
            }
        }
        // Any non-null value reloads through loadNfts with refresh false, while the expanded
        // observer below calls the view model's refreshNfts with refresh true.
        walletViewModel.errorVisible.observe(viewLifecycleOwner) {
            it?.let {
                refreshNfts()
            }
        }
        walletViewModel.expanded.observe(viewLifecycleOwner) {
            it?.let {
                nftViewModel.refreshNfts()
            }
        }
    }

    /**
     * For example, three NFTs give a two-column grid using item_nft_grid, while two or fewer give
     * a vertical list using item_nft_list. The layout manager is set on every call because an
     * earlier call may have switched it to the other kind.
     */
    private fun showNfts(nfts: List<NftData>) {
        adapter.clear()
        resetContentVisibility()

        val layoutRes = if (nfts.size > 2) {
            val layoutManager = GridLayoutManager(context, 2)
            binding.nftLists.layoutManager = layoutManager
            R.layout.item_nft_grid
        } else {
            binding.nftLists.layoutManager = LinearLayoutManager(binding.nftLists.context)
            R.layout.item_nft_list
        }

        nfts.forEach { nft ->
            adapter.add(NftCollectionAdapter(layoutRes, nft) { view, nftData ->
                openNftDetails(view, nftData)
            })
        }
    }

    /**
     * Tapping the action calls loadSelectedWallet, and the walletLiveData observer turns that
     * result into the wallet sheet or an error toast.
     */
    private fun showEmptyState() {
        adapter.clear()
        adapter.add(
            EmptyStateItem(
                Logo.DrawableResLogo(R.drawable.ic_empty_nft),
                textTitle = TextSource.DefaultText(getString(R.string.nft_appear_here)),
                textAction = TextSource.DefaultText(getString(R.string.receive_nft)),
                onActionClick = {
                    nftViewModel.loadSelectedWallet()
                }
            )
        )
    }

    private fun showShimmer() {
        showView(binding.shimmerNftContainer)
        binding.shimmerNftContainer.startShimmer()
        hideView(binding.nftLists)
        hideView(binding.genericErrorView)
    }

    private fun showWalletSheet(wallet: SimpleWallet) {
        // Skipped when the fragment has no activity, because the sheet is shown with the
        // activity's fragment manager.
        activity?.let {
            val walletFragment = WalletDetailsFragment.newInstance(wallet)
            walletFragment.show(it.supportFragmentManager, walletFragment.tag)
        }
    }

    private fun openNftDetails(view: View, nft: NftData) {
        val intent = Intent(requireContext(), NftDetailsActivity::class.java)
        intent.putExtra("EXTRA_NFT_DATA", nft)
        // The transition name may be null; the extra then carries null and the scene transition
        // below uses an empty name instead.
        intent.putExtra("EXTRA_IMAGE_TRANSITION_NAME", ViewCompat.getTransitionName(view))

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(), view, ViewCompat.getTransitionName(view) ?: ""
        )
        startActivity(intent, options.toBundle())
    }

    private fun resetContentVisibility() {
        showView(binding.nftLists)
        binding.shimmerNftContainer.stopShimmer()
        hideView(binding.shimmerNftContainer)
        hideView(binding.genericErrorView)
    }

    /**
     * Handles OperationResult.Empty by hiding genericErrorView and showing the empty-state item
     * inside the list.
     */
    private fun showErrorState() {
        hideView(binding.genericErrorView)
        binding.shimmerNftContainer.stopShimmer()
        hideView(binding.shimmerNftContainer)
        showView(binding.nftLists)
        showEmptyState()
    }

    private fun showNetworkError() {
        binding.shimmerNftContainer.stopShimmer()
        hideView(binding.shimmerNftContainer)
        hideView(binding.nftLists)
        showView(binding.genericErrorView)
        binding.genericErrorView.setConfig(StatusState.NoNetwork(onClick = { refreshNfts() }))
    }


    /**
     * messageRes is the error code from OperationResult.ErrorCode, turned into a string resource
     * by getErrorMessageRes; the retry button reloads through refreshNfts.
     */
    private fun showErrorWithMessage(messageRes: Int) {
        binding.shimmerNftContainer.stopShimmer()
        hideView(binding.shimmerNftContainer)
        hideView(binding.nftLists)
        showView(binding.genericErrorView)
        binding.genericErrorView.setConfig(StatusState.Error(
            titleId = getErrorMessageRes(messageRes),
            onClick = { refreshNfts() }
        ))
    }

    /**
     * Passes refresh false; the view model's refreshNfts is the variant that passes true.
     */
    private fun refreshNfts() {
        nftViewModel.loadNfts()
    }
}
