/*
 * Shows every NFT of one collection passed in through the launching intent and opens a detail
 * screen when an item is tapped. initView reads the navigation arguments, sets the toolbar title,
 * gives the RecyclerView a linear layout and the shared adapter, then either fills the list or
 * shows the error view. showResults clears the adapter, may switch to a two-column grid, and adds
 * one item view model per NFT whose click callback runs showNftDetail. onDestroy detaches the
 * adapter from the list.
 */
package com.rentenix.ui.home.ui.assets

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentenix.R
import com.rentenix.common.base.BaseActivity
import com.rentenix.common.items.NftItemViewModel
import com.rentenix.core.navigation.NftCollectionExpandScreenNavigation
import com.rentenix.data.model.eth.NftData
import app.wallet.util.hide
import app.wallet.util.show
import com.fueled.reclaim.ItemsViewAdapter

class NftCollectionExpandActivity : BaseActivity() {

    /**
     * Parsed from the intent on first access, which happens in initView.
     */
    private val args: NftCollectionExpandScreenNavigation by lazy {
        NftCollectionExpandScreenNavigation.fromIntent(intent)
    }
    /**
     * One adapter for the screen's lifetime; showResults empties it before adding items, so
     * repeated calls do not pile up duplicates.
     */
    private var itemsAdapter = ItemsViewAdapter()

    private fun showContent() {
        findViewById<RecyclerView>(R.id.nftLists).show()
        findViewById<TextView>(R.id.errorView).hide()
    }

    private fun showErrorView() {
        findViewById<TextView>(R.id.errorView).show()
        findViewById<RecyclerView>(R.id.nftLists).hide()
    }

    private fun showNftDetail(view: View, nftData: NftData) {
        val intent = Intent(this, EthereumNftDetailsActivity::class.java)
        intent.putExtra("EXTRA_NFT_DATA", nftData)
        // The transition name goes along as an extra so the detail screen can tag its image with
        // the same name and complete the shared-element animation.
        intent.putExtra("EXTRA_IMAGE_TRANSITION_NAME", ViewCompat.getTransitionName(view))
        val transitionSet = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, ViewCompat.getTransitionName(view) ?: "")
        startActivity(intent, transitionSet.toBundle())
    }

    private fun showResults(nftDatas: MutableList<NftData>) {
        itemsAdapter.removeAllItems()
        showContent()

        // Worked example: two NFTs keep the linear list and item_nft_list rows, while three NFTs
        // switch to a two-column grid with item_nft_grid cells.
        var itemLayoutRes = R.layout.item_nft_list

        // more than two items are shown as a two-column grid
        if (nftDatas.size > 2) {
            // Replaces the LinearLayoutManager set in initView.
            val layoutManger = GridLayoutManager(this, 2)
            findViewById<RecyclerView>(R.id.nftLists).layoutManager = layoutManger
            itemLayoutRes = R.layout.item_nft_grid
        }

        nftDatas.forEach {
            itemsAdapter.addItem(NftItemViewModel(itemLayoutRes, it) { view: View, nftData: NftData ->
                showNftDetail(view, nftData)
            })
        }
    }

    override fun layoutId() = R.layout.activity_nft_collection_expand

    override fun initView() {

        val collectionName = args.collectionName
        val nftDatas = args.nftDatas

        // A null collection name falls back to the generic collection title string.
        setToolbarTitle(collectionName ?: getString(R.string.nft_collection))

        val recyclerView = findViewById<RecyclerView>(R.id.nftLists)

        if (recyclerView != null) {

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = itemsAdapter
        }

        // An empty list shows the error view instead of an empty RecyclerView.
        if (nftDatas.isNotEmpty())
            showResults(nftDatas)
        else
            showErrorView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nullable lookup, then the adapter is detached from the RecyclerView as the screen is
        // destroyed.
        val nftList: RecyclerView? = findViewById(R.id.nftLists)
        nftList?.adapter = null
    }
}
