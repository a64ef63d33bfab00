/*
 * Shows a collection of NFT items handed over in the launching intent, with the collection name as
 * the toolbar title. setupScreen inflates the binding, installs a linear layout and the single
 * shared adapter, then fills it through showNfts, or shows the error view when there are no items.
 * Tapping an item opens NftDetailsActivity with a shared-element image transition. initBinding
 * must run before any method that touches binding.
 */
package com.rentenix.features.ethereum.nft.presentation

import app.listadapter.ItemAdapter as ItemListAdapter
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivityNftCollectionExpandBinding
import app.nft2.NftCollectionAdapter
import app.navigation2.NftCollectionExpand
import app.nft.NftData
import app.wallet.util.hideView
import app.wallet.util.showView
class NftCollectionExpandActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_nft_collection_expand

    /**
     * Reading this before initBinding throws UninitializedPropertyAccessException, and onDestroy
     * also relies on it.
     */
    lateinit var binding: ActivityNftCollectionExpandBinding

    private var adapter = ItemListAdapter()

    /**
     * The intent is parsed on first access only, and later reads reuse the same object.
     */
    private val argsLazy by lazy {
        NftCollectionExpand.fromIntent(intent)
    }


    private fun initBinding() {
        binding = ActivityNftCollectionExpandBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun showList() {
        showView(binding.nftLists)
        hideView(binding.errorView)
    }

    private fun showError() {
        showView(binding.errorView)
        hideView(binding.nftLists)
    }


    private fun openDetails(view: View, nftData: NftData) {
        Intent(this, NftDetailsActivity::class.java).apply {
            putExtra("EXTRA_NFT_DATA", nftData)
            putExtra("EXTRA_IMAGE_TRANSITION_NAME", ViewCompat.getTransitionName(view))
            // The tapped view's transition name is both sent as an extra and used for the
            // animation, with orEmpty keeping the call non-null.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@NftCollectionExpandActivity, view, ViewCompat.getTransitionName(view).orEmpty()
            )
            // Inside apply, this is the Intent, so this call hands the intent and the options
            // bundle to the activity's startActivity.
            startActivity(this, options.toBundle())
        }
    }

    private fun showNfts(data: List<NftData>) {
        // Clearing first stops repeated calls from appending duplicates.
        adapter.clear()
        showList()
        // More than two items are shown as a two-column grid
        val layoutToUse = if (data.size > 2) {
            // For example, 3 items switch to a 2-column grid of grid cells, while 2 items keep the
            // LinearLayoutManager from setupScreen and use list rows.
            binding.nftLists.layoutManager = GridLayoutManager(this, 2)
            R.layout.item_nft_grid
        } else {
            R.layout.item_nft_list
        }

        data.forEach { nftData ->
            adapter.add(NftCollectionAdapter(layoutToUse, nftData) { sharedImageView, nftData ->
                openDetails(sharedImageView, nftData)
            })
        }
    }

    override fun setupScreen() {
        initBinding()
        val args = argsLazy
        val name = args.nftCollectionName
        val nftDatas = args.nftDatas

        // Falls back to the generic title when the name is null.
        setupToolbar(title = name ?: getString(R.string.nft_collection))

        binding.nftLists.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NftCollectionExpandActivity.adapter
        }
        if (nftDatas.isNotEmpty()) {
            showNfts(nftDatas)
        } else showError()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the RecyclerView no longer references it.
        binding.nftLists.adapter = null
    }

}
