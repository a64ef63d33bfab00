/*
 * Sends wallet backup info and an analytics entry point to the seed verification screen. It
 * rebuilds both from the incoming intent, where both are required.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.rentenix.features.wallet.create.presentation.WalletSeedVerificationActivity
import app.common.listitem.WalletBackupInfo

class WalletSeedVerificationIntent(
    val walletBackupInfo: WalletBackupInfo,
    val analyticEntryPoint: String,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, WalletSeedVerificationActivity::class.java)
        // The backup info goes under a generic details key, which fromIntent must read as well.
        intent.putExtra("EXTRA_DETAILS", walletBackupInfo)
        intent.putExtra("EXTRA_ANALYTIC_ENTRY_POINT", analyticEntryPoint)
        return intent
    }

    companion object WalletSeedVerificationParser {
        /**
         * Both extras must be present: a missing one makes its cast of null to a non-null type
         * throw.
         */
        fun fromIntent(intent: Intent) = WalletSeedVerificationIntent(
            walletBackupInfo = intent.getParcelableExtra<Parcelable>("EXTRA_DETAILS") as WalletBackupInfo,
            analyticEntryPoint = intent.getStringExtra("EXTRA_ANALYTIC_ENTRY_POINT") as String,
        )
    }
}
