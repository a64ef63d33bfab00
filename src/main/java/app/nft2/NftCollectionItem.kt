/*
 * Binds one NFT collection row: its title, a description cut at 300 characters with show-more and
 * show-less toggles, an item count, and a horizontal nested list of its NFTs. Clicks on the nested
 * NFTs are passed to `onCollectionItemClicked`. A click on the expand group passes the collection
 * name and its NFTs to `onExpandItemClicked`.
 */
package app.nft2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.nft.NftCollection
import app.nft.NftData
import app.nft.description
import app.nft.name
import app.nft.nftData
import app.ui.binding.NftExpandBinding
import app.wallet.util.hideView
import app.wallet.util.setGroupClickListener
import app.wallet.util.showView
import com.rentenix.R
import app.listadapter.ItemAdapter
import ui.list.BindableItem
import ui.list.BindingViewHolder

class NftCollectionItem(
    private val nftItem: NftCollection,
    private val onCollectionItemClicked: (View, NftData) -> Unit,
    private val onExpandItemClicked: (String?, List<NftData>) -> Unit
) : BindableItem<NftExpandBinding>() {

    /**
     * Each row owns its nested adapter, and `addNftItems` clears it before refilling, so binding
     * the same item again does not duplicate its NFTs.
     */
    private val collectionAdapter = ItemAdapter()

    override fun getLayoutRes(): Int = R.layout.item_nft_collection

    override fun createViewHolder(view: View): BindingViewHolder<NftExpandBinding> =
        BindingViewHolder(NftExpandBinding.bind(view))

    private fun NftExpandBinding.showNftList() {
        nftLists.showView()
        errorView.hideView()
    }

    private fun NftExpandBinding.showEmptyState() {
        nftLists.hideView()
        errorView.showView()
    }

    /**
     * Adds one `NftCollectionAdapter` entry per NFT using the horizontal item layout, and forwards
     * each entry's clicks unchanged.
     */
    private fun addNftItems(binding: NftExpandBinding, nftList: List<NftData>) {
        collectionAdapter.clear()
        nftList.forEach { item ->
            collectionAdapter.add(NftCollectionAdapter(R.layout.item_nft_list_horizontal, item) { view2, nftData ->
                onCollectionItemClicked(view2, nftData)
            })
        }
    }

    /**
     * Expands the text and swaps the toggles so that only "show less" is visible.
     */
    private fun showFullDescription(
        binding: NftExpandBinding,
        descriptionView: TextView,
        description: String,
        view: View
    ) {
        binding.showLessText.showView()
        binding.showMoreText.hideView()
        descriptionView.text = description
    }

    /**
     * Collapses the text back to the truncated form and shows only "show more".
     */
    private fun showShortDescription(
        binding: NftExpandBinding,
        descriptionView: TextView,
        short: String,
        view: View
    ) {
        binding.showMoreText.showView()
        binding.showLessText.hideView()
        descriptionView.text = short
    }

    private fun onExpandClicked(nftList: List<NftData>, view: View) {
        onExpandItemClicked(nftItem.name, nftList)
    }

    override fun bind(binding: NftExpandBinding) {
        binding.run {
            // A null description is treated as empty, so it never reaches the 300-character
            // threshold and gets no toggle.
            val fullDescription = nftItem.description ?: ""
            // Descriptions longer than 300 characters are collapsed behind "show more"
            val shortDescription = (fullDescription.take(300)).plus("...")

            nftTitle.text = nftItem.name
            nftDescription.apply {
                // Example: a 450-character description shows its first 300 characters plus "..."
                // (303 characters) with "show more" visible. A description of exactly 300
                // characters is shown in full with no toggle.
                if (fullDescription.length > 300) {
                    text = shortDescription
                    showMoreText.showView()
                } else {
                    text = fullDescription
                    showMoreText.hideView()
                }
            }

            // Recycled views may still show "show less" from an earlier expand, so each bind
            // starts the row collapsed.
            showLessText.hideView()

            // These listeners capture this bind's strings and replace any listeners set by an
            // earlier bind of the same view.
            showMoreText.setOnClickListener {
                showFullDescription(
                    binding,
                    nftDescription,
                    fullDescription,
                    it
                )
            }
            showLessText.setOnClickListener {
                showShortDescription(
                    binding,
                    nftDescription,
                    shortDescription,
                    it
                )
            }

            nftLists.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = collectionAdapter
            }

            // A null NFT list is treated as empty and takes the empty-state branch.
            val nftList = nftItem.nftData ?: emptyList()
            if (nftList.isNotEmpty()) {
                nftCount.showView()
                nftCount.text = nftList.size.toString()
                binding.showNftList()
                addNftItems(binding, nftList)
                expandItemGroup setGroupClickListener fun(view: View) {
                    onExpandClicked(nftList, view)
                }
            } else {
                nftCount.hideView()
                binding.showEmptyState()
                // A no-op listener replaces any expand handler left by a previous bind, so an
                // empty collection's expand group does nothing.
                expandItemGroup setGroupClickListener fun(view: View) {}
            }
        }
    }
}
