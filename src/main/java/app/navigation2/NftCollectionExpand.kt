/*
 * Hands a collection name and its NFT list to NftCollectionExpandActivity. createIntent writes
 * them as extras, and fromIntent restores them with the same keys.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import app.nft.NftData
import com.rentenix.features.ethereum.nft.presentation.NftCollectionExpandActivity

class NftCollectionExpand(val nftCollectionName: String?,
                          val nftDatas: ArrayList<NftData>) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, NftCollectionExpandActivity::class.java).apply {
            // The name may be null; getStringExtra then returns null, matching the nullable field.
            putExtra(EXTRA_COLLECTION_NAME, nftCollectionName)
            putParcelableArrayListExtra(EXTRA_NFT_DATA, nftDatas)
        }
    }

    companion object {

        private const val EXTRA_COLLECTION_NAME = "EXTRA_COLLECTION_NAME"
        private const val EXTRA_NFT_DATA = "EXTRA_NFT_DATA"

        fun fromIntent(intent: Intent): NftCollectionExpand {
            // Only the list is cast to non-null, so a missing list throws while a missing name
            // does not.
            return NftCollectionExpand(
                intent.getStringExtra(EXTRA_COLLECTION_NAME),
                intent.getParcelableArrayListExtra<NftData>(EXTRA_NFT_DATA) as ArrayList<NftData>
            )
        }
    }
}
