/*
 * Sends the chosen chain, an analytics entry point and an EVM-import flag to WalletImportActivity
 * in three extras, and fromIntent rebuilds the destination from the same keys. The entry point key
 * is the same EXTRA_ANALYTIC_ENTRY_POINT string used by the other wallet destinations here.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.rentenix.features.wallet.imports.presentation.WalletImportActivity
import app.chain2.Chain

class WalletImportDestination(
    val selectedImportChain: Chain,
    val analyticEntryPoint: String,
    val isEVMWalletImport: Boolean
) : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(activity, WalletImportActivity::class.java).apply {
        putExtra("EXTRA_IMPORT_BLOCK_CHAIN", selectedImportChain)
        putExtra("EXTRA_ANALYTIC_ENTRY_POINT", analyticEntryPoint)
        putExtra("EXTRA_IS_EVM_WALLET_IMPORT", isEVMWalletImport)
    }

    override fun start(context: Context) =
        ActivityDestinationDefaults.startActivity(this, context)

    @Suppress("RedundantOverride")
    override fun startFromFragment(fragment: Fragment, context: Context) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)

    companion object {
        // The chain and entry point are required, and their casts throw when absent. A missing
        // flag reads as false, so isEVMWalletImport is off unless it was set.
        fun fromIntent(intent: Intent) = WalletImportDestination(
            selectedImportChain = intent.getParcelableExtra<Parcelable>("EXTRA_IMPORT_BLOCK_CHAIN") as Chain,
            analyticEntryPoint = intent.getStringExtra("EXTRA_ANALYTIC_ENTRY_POINT") as String,
            isEVMWalletImport = intent.getBooleanExtra("EXTRA_IS_EVM_WALLET_IMPORT", false)
        )
    }
}
