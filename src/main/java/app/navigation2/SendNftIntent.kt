/*
 * Passes the data of one NFT to the send screen as a Parcelable extra and rebuilds the destination
 * from it.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.rentenix.features.ethereum.nft.presentation.SendNftActivity
import app.nft.NftData

class SendNftIntent(
    val nftData: NftData,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, SendNftActivity::class.java)
        intent.putExtra("EXTRA_NFT_DATA", nftData)
        return intent
    }

    companion object SendNftParser {
        /**
         * A missing extra makes the cast throw, because the NFT data is required.
         */
        fun fromIntent(intent: Intent) = SendNftIntent(
            nftData = intent.getParcelableExtra<Parcelable>("EXTRA_NFT_DATA") as NftData
        )
    }
}
