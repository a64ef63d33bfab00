/*
 * Hosts two NFT views, an all-items frame and a collections frame, inside a swipe-to-refresh
 * layout with tabs, and switches which one is visible. setupViews reads binding, so it must run
 * after onCreateView has inflated it. Both child fragments are installed up front, and after that
 * only their visibility changes. Pulling to refresh calls expand on the shared HomeViewModel.
 */
package app.nft2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.HomeViewModel
import app.ui.binding.NftFragmentBinding
import app.wallet.util.hideView
import app.wallet.util.replaceFragment
import app.wallet.util.showView
import com.rentenix.R
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseFragment

class NftFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_nft

    /**
     * sharedViewModel scopes HomeViewModel to the activity, so other fragments in the same
     * activity share this instance.
     */
    private val viewModel by sharedViewModel<HomeViewModel>()
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NftFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NftFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        // Starts with the collections frame shown and the all-NFTs frame hidden.
        showCollections()
        // Both children are attached once here; tab changes only swap visibility, so neither
        // fragment is recreated.
        replaceFragment(R.id.allNftFrame, NftAllFragment())
        replaceFragment(R.id.collectionsFrame, NftCollectionFragment())
        binding.swipeRefreshLayout.run {
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener { onRefresh() }
        }
        // When tab?.position is 0, collections show. Any other value, including a null tab, shows all
        // NFTs.
        binding.tabsNftOptions.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position != 0) showAllNfts() else showCollections()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun onRefresh() {
        // The spinner is turned off at once rather than when the reload finishes.
        binding.swipeRefreshLayout.isRefreshing = false
        viewModel.expand()
    }

    fun showAllNfts() {
        binding.allNftFrame.showView()
        binding.collectionsFrame.hideView()
    }

    fun showCollections() {
        binding.allNftFrame.hideView()
        binding.collectionsFrame.showView()
    }
}
