/*
 * Sends wallet backup info, a risks flag and an analytics entry point to
 * WalletSeedConfirmationActivity in three extras that fromIntent reads back under the same keys.
 * The backup info travels as a Parcelable and is cast back to WalletBackupInfo on the receiving
 * side.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.rentenix.features.wallet.create.presentation.WalletSeedConfirmationActivity
import app.common.listitem.WalletBackupInfo

class WalletSeedConfirmationDestination(
    val walletBackupInfo: WalletBackupInfo,
    val showRisks: Boolean,
    val analyticsEntryPoint: String
) : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(
        activity,
        WalletSeedConfirmationActivity::class.java
    ).apply {
        putExtra("EXTRA_DETAILS", walletBackupInfo)
        putExtra("EXTRA_RISKS", showRisks)
        putExtra("EXTRA_ANALYTIC_ENTRY_POINT", analyticsEntryPoint)
    }

    override fun start(context: Context) =
        ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)

    companion object {

        // Backup info and the entry point must be present or their casts throw. An absent
        // EXTRA_RISKS reads as false, so showRisks is off unless it was set.
        fun fromIntent(intent: Intent) = WalletSeedConfirmationDestination(
            walletBackupInfo = intent.getParcelableExtra<Parcelable>("EXTRA_DETAILS") as WalletBackupInfo,
            showRisks = intent.getBooleanExtra("EXTRA_RISKS", false),
            analyticsEntryPoint = intent.getStringExtra("EXTRA_ANALYTIC_ENTRY_POINT") as String
        )
    }
}
