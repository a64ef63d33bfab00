/*
 * Binds one NftData into a list row. The row shows the loaded image with a name caption, or, when
 * there is no image URL, a text placeholder holding the name. The list framework calls
 * getLayoutRes for the row layout, createViewHolder to wrap the inflated view and onBindViewHolder
 * to fill it. bind then sets which views are visible and routes taps to the onClick callback along
 * with the tapped view.
 */
package app.nft2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.nft.NftData
import app.nft.imageUrl
import app.nft.name
import app.wallet.util.hideView
import app.wallet.util.isNotEmpty
import app.wallet.util.loadImageOrPlaceholder
import app.wallet.util.showView
import com.rentenix.R
import app.ui.list.ListItem
import app.ui.list.ListItemViewHolder

class NftCollectionAdapter(
    private val layoutIdRes: Int,
    private val nftData: NftData,
    private val onClick: (View, NftData) -> Unit
) : ListItem<NftCollectionAdapter.NftViewHolder>() {

    override fun getLayoutRes(): Int = layoutIdRes

    override fun createViewHolder(view: View) = NftViewHolder(view)

    override fun onBindViewHolder(viewHolder: NftViewHolder) {
        viewHolder.bind(nftData)
    }

    /**
     * Finds its three views once, when it is built, so the layout given as layoutIdRes must
     * contain nftImage, nftImagePlaceHolder and nftName.
     */
    inner class NftViewHolder(itemView: View) : ListItemViewHolder(itemView) {

        val nftImage: ImageView = itemView.findViewById(R.id.nftImage)
        private val nftImagePlaceHolder: TextView = itemView.findViewById(R.id.nftImagePlaceHolder)
        val nftName: TextView = itemView.findViewById(R.id.nftName)

        private fun onImageClick(view: ImageView, nftData: NftData, clickedView: View) {
            onClick(view, nftData)
        }

        private fun onPlaceholderClick(view: TextView, nftData: NftData, clickedView: View) {
            onClick(view, nftData)
        }

        fun bind(nftData: NftData) {

            val imageUrl = nftData.imageUrl
            val name = nftData.name

            // Each branch sets the visibility of every view it touches, so a holder that is bound
            // again shows only the views that fit the current item.
            if (imageUrl.isNotEmpty()) {
                nftImagePlaceHolder.hideView()
                nftImage.showView()
                nftImage.loadImageOrPlaceholder(imageUrl)
                nftImage.setOnClickListener { onImageClick(nftImage, nftData, it) }
                // If the name is null, orEmpty makes the tooltip an empty string.
                ViewCompat.setTooltipText(nftImage, name.orEmpty())
                nftName.showView()
                nftName.text = name
            } else {
                nftImagePlaceHolder.showView()
                nftImage.hideView()
                // Here the name goes into the placeholder text instead of the caption, so the
                // caption is hidden.
                nftName.hideView()
                nftImagePlaceHolder.text = name
                nftImagePlaceHolder.setOnClickListener {
                    onPlaceholderClick(
                        nftImagePlaceHolder,
                        nftData,
                        it
                    )
                }
                ViewCompat.setTooltipText(nftImagePlaceHolder, name.orEmpty())
            }
        }
    }
}
