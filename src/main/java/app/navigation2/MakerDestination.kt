/*
 * Carries an optional cup and vault, a maker type, a currency symbol, an action-button flag and an
 * address to MakerActivity, and rebuilds them with fromIntent. Reading is lenient for most fields:
 * every field except address has a fallback or may be null, so a caller that builds the Intent by
 * hand can leave them out without a crash.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.elrodor.Cup
import app.elrodor.Vault
import com.rentenix.features.protocols.maker.presentation.MakerActivity

class MakerDestination(
    val cup: Cup?,
    val vault: Vault?,
    val makerType: Int,
    val currencySymbol: String,
    val isActionButtonsEnabled: Boolean,
    val address: String
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent =
        Intent(activity, MakerActivity::class.java).apply {
            putExtra(EXTRA_MAKER_CUP, cup)
            putExtra(EXTRA_MAKER_VAULT, vault)
            putExtra(EXTRA_MAKER_TYPE, makerType)
            putExtra(EXTRA_CURRENCY_SYMBOL, currencySymbol)
            putExtra(EXTRA_ENABLE_ACTION_BUTTON, isActionButtonsEnabled)
            putExtra(EXTRA_ADDRESS, address)
        }

    override fun start(context: Context) {
        super.start(context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    companion object {
        const val EXTRA_MAKER_CUP = "EXTRA_MAKER_CUP"
        const val EXTRA_MAKER_VAULT = "EXTRA_MAKER_VAULT"
        const val EXTRA_MAKER_TYPE = "EXTRA_MAKER_TYPE"
        const val EXTRA_CURRENCY_SYMBOL = "EXTRA_CURRENCY_SYMBOL"
        const val EXTRA_ENABLE_ACTION_BUTTON = "EXTRA_ENABLE_ACTION_BUTTON"
        const val EXTRA_ADDRESS = "EXTRA_ADDRESS"

        /**
         * Example: an Intent holding only EXTRA_ADDRESS gives cup and vault null, makerType 1,
         * currencySymbol "$" and isActionButtonsEnabled false.
         */
        fun fromIntent(intent: Intent) = intent.run {
            val cup = getParcelableExtra<Cup>(EXTRA_MAKER_CUP)
            val vault = getParcelableExtra<Vault>(EXTRA_MAKER_VAULT)
            // 1 applies only when the extra is absent; an Intent from createIntent always carries
            // the real value.
            val makerType = getIntExtra(EXTRA_MAKER_TYPE, 1)
            val currencySymbol = getStringExtra(EXTRA_CURRENCY_SYMBOL) ?: "$"
            val isActionButtonsEnabled = getBooleanExtra(EXTRA_ENABLE_ACTION_BUTTON, false)
            // Address is the one required extra; if it is absent, the cast throws.
            val address = getStringExtra(EXTRA_ADDRESS) as String
            MakerDestination(
                cup = cup,
                vault = vault,
                makerType = makerType,
                currencySymbol = currencySymbol,
                isActionButtonsEnabled = isActionButtonsEnabled,
                address = address
            )
        }
    }
}
