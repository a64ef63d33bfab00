/*
 * Shows the in-progress screen while a transaction waits, built from an optional
 * TransactionResponseData and a connected wallet app name passed in the arguments. When a wallet
 * name is present, the title and detail text describe connecting to that wallet. Otherwise the
 * texts come from the approval flag and the response's message id. If the response carries a
 * transaction hash, a chain explorer link is revealed. setupLayout reads the lazy argument fields,
 * so it needs the arguments set by newInstance and the binding from onCreateView.
 */
package app.ixdatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tokens.nonevm.TransactionResponseData
import app.ui.binding.TransactionLoadingBinding
import app.wallet.util.createText
import app.wallet.util.createTextWithStringFont
import app.wallet.util.isNotEmpty
import app.wallet.util.openUrl
import app.wallet.util.setOnClick
import app.wallet.util.showView
import com.rentenix.R
import ui.base.BaseFragment

class TransactionLoadingFragment : BaseFragment() {

    companion object {
        private const val EXTRA_TRANSACTION_RESPONSE_DATA = "EXTRA_TRANSACTION_RESPONSE_DATA"
        /**
         * Public, unlike the response key, so this key can be read outside the class.
         */
        const val EXTRA_CONNECTED_WALLET_APP_NAME = "EXTRA_CONNECTED_WALLET_APP_NAME"

        fun newInstance(
            transactionResponseData: TransactionResponseData?,
            connectedWalletAppName: String
        ): TransactionLoadingFragment {
            return TransactionLoadingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_TRANSACTION_RESPONSE_DATA, transactionResponseData)
                    putString(EXTRA_CONNECTED_WALLET_APP_NAME, connectedWalletAppName)
                }
            }
        }
    }

    lateinit var binding: TransactionLoadingBinding

    private val transactionResponse by lazy {
        arguments?.getParcelable<TransactionResponseData>(
            EXTRA_TRANSACTION_RESPONSE_DATA
        )
    }

    private val connectedWalletAppName by lazy {
        arguments?.getString(EXTRA_CONNECTED_WALLET_APP_NAME)
    }

    /**
     * False when no response was passed.
     */
    private val approving by lazy {
        transactionResponse?.isAllowanceTransaction ?: false
    }

    /**
     * With the name X, the title is connecting_wallet formatted with X. With an empty name, the
     * title is processing_approval when approving and text_loading otherwise. A null context gives
     * null.
     */
    private val connectingWalletText: String?
        get() = if (connectedWalletAppName.isNotEmpty()) {
            context?.getString(R.string.connecting_wallet, connectedWalletAppName)
        } else {
            context?.getString(
                if (approving) R.string.processing_approval else R.string.text_loading
            )
        }

    private val walletText: String?
        get() = if (connectedWalletAppName.isNotEmpty()) {
            // The name fills two format arguments, so the string resource may use it twice.
            context?.getString(
                R.string.connecting_to_wallet, connectedWalletAppName, connectedWalletAppName
            )
        } else {
            context?.getString(transactionResponse?.messageId.getText())
        }

    // Maps the transaction's message id to the text shown below the title.
    private fun Int?.getText(): Int = when (this) {
        // Example: messageId 10 gives approval_taking_longer, while 3, a null id or any unlisted
        // value gives R.string.empty. TransactionSuccessFragment keeps its own copy of this table.
        1 -> R.string.approval_in_progress
        2 -> R.string.text_message_allowance_delayed_tx
        4 -> R.string.transaction_failure_send_message
        5 -> R.string.text_transaction_in_progress
        6 -> R.string.transaction_success_message
        7 -> R.string.btn_refresh
        8 -> R.string.go_to_home
        9 -> R.string.btn_close
        10 -> R.string.approval_taking_longer
        else -> R.string.empty
    }

    private fun setupLayout() {
        binding.apply {
            // orEmpty turns a null title, which happens when there is no context, into empty text.
            contentView.setTitleText(
                context?.createText(connectingWalletText.orEmpty(), textFont = 2, textSize = 6)
            )
            contentView.setDetailText(
                context?.createTextWithStringFont(walletText, isSingleLine = false, textSize = 3)
            )

            // The explorer link stays hidden unless both the response and its txHash are non-null.
            transactionResponse?.let { response ->
                response.txHash?.let { txHash ->
                    tvTransactionHash.showView()

                    tvTransactionHash.text = getString(
                        R.string.view_on_chain, response.explorerChain
                    )
                    tvTransactionHash.setOnClick {
                        // The hash is appended with no separator, so explorerUrl must already end
                        // where the hash belongs.
                        openUrl("${response.explorerUrl}$txHash")
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransactionLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_transaction_loading

    override fun setupViews() {
        setupLayout()
    }
}
