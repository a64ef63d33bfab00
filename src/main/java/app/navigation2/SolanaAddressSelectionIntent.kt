/*
 * Carries a list of derivation paths, a wallet id and an integer import type to the address
 * selection screen, and rebuilds all three from the incoming intent. The list and the id are
 * required on the way back in. The import type is optional and falls back to a default.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.wallet.imports.presentation.SolanaAddressSelectionActivity
import security.SolanaDerivationPath

class SolanaAddressSelectionIntent(
    val solanaDerivationPathDataList: ArrayList<SolanaDerivationPath>,
    val multiWalletId: String,
    val importTypeValue: Int,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, SolanaAddressSelectionActivity::class.java)
        // putParcelableArrayListExtra is used for the list, so fromIntent must read it with the
        // matching getParcelableArrayListExtra under the same key.
        intent.putParcelableArrayListExtra("EXTRA_SOLANA_DERIVATION_PATH_LIST", solanaDerivationPathDataList)
        intent.putExtra("EXTRA_MULTI_WALLET_ID", multiWalletId)
        intent.putExtra("EXTRA_IMPORT_TYPE", importTypeValue)
        return intent
    }

    companion object SolanaAddressSelectionParser {
        fun fromIntent(intent: Intent): SolanaAddressSelectionIntent {
            // A missing list returns null and the cast to a non-null ArrayList then throws.
            val solanaDerivationPathDataList = intent.getParcelableArrayListExtra<SolanaDerivationPath>(
                "EXTRA_SOLANA_DERIVATION_PATH_LIST"
            ) as ArrayList<SolanaDerivationPath>
            // The wallet id is required in the same way: a missing extra throws on the cast.
            val multiWalletId = intent.getStringExtra("EXTRA_MULTI_WALLET_ID") as String
            // A missing import type becomes 0, so a caller who passes 0 cannot be told apart from
            // one who passed nothing.
            val importType = intent.getIntExtra("EXTRA_IMPORT_TYPE", 0)
            return SolanaAddressSelectionIntent(
                solanaDerivationPathDataList,
                multiWalletId,
                importType,
            )
        }
    }
}
