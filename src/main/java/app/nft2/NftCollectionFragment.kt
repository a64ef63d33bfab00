/*
 * Shows a wallet's NFT collections as a list and swaps between a shimmer, the list and a generic
 * error view as the `nfts` LiveData emits `OperationResult` states. A successful result fills
 * `collectionAdapter` with one `NftCollectionItem` per collection. Each row's callbacks either
 * open `NftDetailsActivity` with a shared-element transition or launch the expanded collection
 * screen. The Empty state instead shows a single placeholder row whose action asks for the
 * selected wallet, and that result opens a wallet bottom sheet. The activity-shared
 * `HomeViewModel` can trigger reloads through its `errorVisible` and `expanded` signals.
 */
package app.nft2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.home.HomeViewModel
import app.nft.NftCollection
import app.nft.NftData
import app.navigation2.NftCollectionExpand
import app.network.OperationResult
import app.swap.ui.WalletDetailsFragment
import ui.base.BaseFragment
import app.ui.binding.FragmentNftCollectionBinding
import app.ui.state.StatusState
import app.wallet.SimpleWallet
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hideView
import app.wallet.util.showToast
import app.wallet.util.showView
import com.rentenix.R
import com.rentenix.features.ethereum.nft.presentation.NftDetailsActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listadapter.ItemAdapter
import ui.list.EmptyStateItem

class NftCollectionFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so each instance gets its own collection state.
     */
    private val collectionViewModel: NftCollectionsViewModel by viewModel()
    /**
     * Scoped to the host activity through Koin's `sharedViewModel`, so its signals are shared with
     * other fragments of that activity.
     */
    private val nftViewModel: HomeViewModel by sharedViewModel()

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNftCollectionBinding
    /**
     * Lives as long as the fragment, not the view, so it is detached from the RecyclerView in
     * onDestroyView and reattached in setupViews.
     */
    private val collectionAdapter = ItemAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNftCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.nftCollectionLists.adapter = null
    }

    override fun getLayoutId(): Int = R.layout.fragment_nft_collection

    /**
     * Touches both `binding` and `viewLifecycleOwner`, so it may only run after onCreateView has
     * set the binding.
     */
    override fun setupViews() {
        binding.nftCollectionLists.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = collectionAdapter
        }
        collectionViewModel.nfts.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            // Mapping: Success shows the rows, Loading shows the shimmer, Empty shows the
            // placeholder row, Initial shows the no-network view, and ErrorCode shows the mapped
            // error message.
            when (result) {
                is OperationResult.Success -> {
                    showCollections(result.data)
                }
                is OperationResult.Loading -> {
                    showShimmer()
                }
                is OperationResult.Empty -> {
                    showErrorState()
                }
                is OperationResult.Initial -> {
                    showRetryError()
                }
                is OperationResult.ErrorCode -> {
                    showErrorMessage(result.errorCode)
                }
                else -> Unit
            }
        }

        collectionViewModel.selectedWallet.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            when (result) {
                is OperationResult.Success -> {
                    showBottomSheet(result.data)
                }
                is OperationResult.ErrorCode -> {
                    showToast(getErrorMessageRes(result.errorCode))
                }
                else -> Unit
            }
        }

        // Any non-null value triggers a fresh load, whatever the value itself is.
        nftViewModel.errorVisible.observe(viewLifecycleOwner) {
            it ?: return@observe
            reloadCollections()
        }

        // Any non-null value calls `reloadNfts`, which is a different entry point from the
        // `loadNfts` used by the retry buttons.
        nftViewModel.expanded.observe(viewLifecycleOwner) {
            it ?: return@observe
            collectionViewModel.reloadNfts()
        }
    }

    private fun showBottomSheet(wallet: SimpleWallet) {
        // When the fragment is not attached to an activity, no sheet is shown.
        activity?.let {
            WalletDetailsFragment.newInstance(wallet).apply {
                // Inside `apply`, `tag` resolves to the new sheet's own tag, not the fragment's.
                show(it.supportFragmentManager, tag)
            }
        }
    }

    private fun reloadCollections() {
        collectionViewModel.loadNfts()
    }

    private fun showCollectionsList() {
        binding.nftCollectionLists.showView()
        binding.shimmerNftContainer.stopShimmer()
        binding.shimmerNftContainer.hideView()
        binding.genericErrorView.hideView()
    }

    /**
     * Despite the error wording, this keeps the list visible and fills it with the empty-state
     * placeholder row.
     */
    private fun showErrorState() {
        binding.genericErrorView.hideView()
        binding.shimmerNftContainer.stopShimmer()
        binding.shimmerNftContainer.hideView()
        binding.nftCollectionLists.showView()
        showEmptyState()
    }

    private fun showErrorMessage(code: Int) {
        binding.shimmerNftContainer.stopShimmer()
        binding.shimmerNftContainer.hideView()
        binding.nftCollectionLists.hideView()
        binding.genericErrorView.showView()
        // The retry lambda runs `loadNfts` again, which re-drives the `nfts` observer back through
        // Loading.
        binding.genericErrorView setConfig StatusState.Error(
            getErrorMessageRes(code),
            { reloadCollections() }
        )
    }

    private fun showShimmer() {
        binding.shimmerNftContainer.showView()
        binding.shimmerNftContainer.startShimmer()
        binding.nftCollectionLists.hideView()
        binding.genericErrorView.hideView()
    }

    private fun showRetryError() {
        binding.shimmerNftContainer.stopShimmer()
        binding.shimmerNftContainer.hideView()
        binding.nftCollectionLists.hideView()
        binding.genericErrorView.showView()
        binding.genericErrorView setConfig StatusState.NoNetwork {
            reloadCollections()
        }
    }

    /**
     * The clicked view's transition name is sent both as an extra and as the shared-element name,
     * so the details screen can match its image.
     */
    private fun openNftDetails(view: View, nftData: NftData) {
        val intent = Intent(requireContext(), NftDetailsActivity::class.java).apply {
            putExtra("EXTRA_NFT_DATA", nftData)
            putExtra("EXTRA_IMAGE_TRANSITION_NAME", ViewCompat.getTransitionName(view))
        }
        // `orEmpty` turns a view with no transition name into an empty string, because this call
        // needs a non-null name.
        val options: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(),
            view,
            ViewCompat.getTransitionName(view).orEmpty()
        )
        startActivity(intent, options.toBundle())
    }

    private fun openCollectionDetails(name: String?, nftItems: List<NftData>) {
        // The items are copied into a new ArrayList before they are handed to the navigation
        // target.
        NftCollectionExpand(name, ArrayList(nftItems)).launchFromFragment(this)
    }

    private fun showEmptyState() {
        // Clearing first keeps repeated Empty emissions from stacking several placeholder rows.
        collectionAdapter.clear()
        collectionAdapter.add(
            EmptyStateItem(
                imageType = Logo.DrawableResLogo(R.drawable.ic_empty_nft),
                textTitle = TextSource.DefaultText(getString(R.string.nft_appear_here)),
                textAction = TextSource.DefaultText(getString(R.string.receive_nft)),
                onActionClick = { collectionViewModel.loadSelectedWallet() }
            )
        )
    }

    /**
     * The adapter is cleared before the new rows are added, so each Success emission replaces the
     * list rather than adding to it.
     */
    private fun showCollections(nftCollections: List<NftCollection>) {
        collectionAdapter.clear()
        showCollectionsList()
        nftCollections.forEach { collection ->
            collectionAdapter.add(
                NftCollectionItem(
                    collection,
                    onCollectionItemClicked = { view, data -> openNftDetails(view, data) },
                    onExpandItemClicked = { title, data -> openCollectionDetails(title, data) }
                )
            )
        }
    }
}
