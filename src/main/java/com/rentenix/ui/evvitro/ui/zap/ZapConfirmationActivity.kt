/*
 * Shows a confirmation screen for the pool carried in the navigation args and turns a typed amount
 * into a transaction request. The toolbar title, current pool size and hint text are filled from
 * the pool once, and the estimated pool share is recomputed on every change to the amount field.
 * On confirm, a valid amount is converted and packed with the pool's tokenIn and tokenOut into
 * TransactionParams. The args then pick the path: a signing dialog for a local wallet, otherwise a
 * wallet picker bottom sheet.
 */
package com.rentenix.ui.evvitro.ui.zap

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.rentenix.R
import com.rentenix.base.activity.BaseActivity
import com.rentenix.base.dialog.TransactionSigningDialog
import com.rentenix.core.bottomsheet.WalletPickerBottomSheet
import com.rentenix.core.customview.TitleSubTitleTextView
import com.rentenix.core.navigation.ZapConfirmationScreenNavigation
import com.rentenix.ui.exchange.presentation.TransactionParams
import com.rentenix.ui.staking.transaction.StakingChain
import com.rentenix.ui.staking.transaction.TransactionSender
import com.rentenix.util.afterTextChanged
import com.rentenix.util.isValidAmount
import v.a.d.a.a.f

class ZapConfirmationActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_zap_confirmation
    }

    /**
     * Read lazily from the launching intent on first access, then reused for the pool, the wallet
     * type and the chain id.
     */
    private val args: ZapConfirmationScreenNavigation by lazy {
        ZapConfirmationScreenNavigation.fromIntent(intent)
    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        val poolItem = args.pool

        supportActionBar?.title = poolItem.name
        findViewById<TitleSubTitleTextView>(R.id.currentPoolSize).setValue(poolItem.poolSize.toString())
        findViewById<TextView>(R.id.radioHintMessage).text =
            getString(R.string.hint_zap_alternate, poolItem.pairToken, poolItem.tokenOut)

        val amountInput = findViewById<EditText>(R.id.inputValue)

        // Runs after each edit; an empty field is passed to estimatePoolShare as "0", so clearing
        // the input gives the zero-amount estimate instead of passing an empty string.
        amountInput.afterTextChanged {
            if (it.isNotEmpty()) {
                findViewById<TitleSubTitleTextView>(R.id.estimatedPoolShare).setValue(
                    poolItem.estimatePoolShare(it)
                )
            } else {
                findViewById<TitleSubTitleTextView>(R.id.estimatedPoolShare).setValue(
                    poolItem.estimatePoolShare("0")
                )
            }

        }

        findViewById<Button>(R.id.confirmButton).setOnClickListener {
            val inputAmount = amountInput.text.toString()
            // Only text that passes isValidAmount goes on; otherwise f is called with the
            // empty-input error string and no TransactionParams is built.
            if (!inputAmount.isValidAmount()) {
                this.f(R.string.error_zap_empty_input)
            } else {
                    val exchangeTokenIn = poolItem.tokenIn
                    val exchangeTokenOut = poolItem.tokenOut
                    // The amount sent is the string form of the converted input, not the raw text
                    // the user typed.
                    val amountIn = v.a.c.a.c.a(inputAmount).b().toString()
                    val transactionParams = TransactionParams(
                        null,
                        exchangeTokenIn,
                        exchangeTokenOut,
                        amountIn,
                        "0x",
                        null
                    )

                    // Both paths receive the same TransactionParams; only the wallet type from the
                    // args decides which UI handles it.
                    if (args.isLocalWallet) {
                        showTransactionSigningDialog(transactionParams)
                    } else {
                        showWalletsBottomSheet(transactionParams)
                    }
            }
        }
    }

    private fun showTransactionSigningDialog(transactionParams: TransactionParams) {
        val transactionDialog = TransactionSigningDialog.newInstance(transactionParams)
        // When the dialog reports a result, it is handed to TransactionSender for the current
        // StakingChain, and the screen then finishes right after process is called.
        transactionDialog.setOnTransactionResult {
            TransactionSender(it, StakingChain.current()).process(transactionDialog)
            finish()
        }
        transactionDialog.show(supportFragmentManager, "eth_dialog")
    }

    private fun showWalletsBottomSheet(transactionParams: TransactionParams) {
        WalletPickerBottomSheet()
            .withParams(txParams = transactionParams, chainId = args.chainId, "Zap").apply {
            show(supportFragmentManager, tag)
        }
    }
}
