/*
 * Shows the submitted screen after a transaction goes through. It has a fixed submitted title, a
 * detail line chosen by the response's message id, and, when a transaction hash is present, a link
 * that opens the transaction on the chain explorer. The response arrives only through the
 * arguments Bundle set by newInstance and is read lazily once. The binding from onCreateView must
 * exist before setupViews runs setupLayout.
 */
package app.ixdatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tokens.nonevm.TransactionResponseData
import app.ui.binding.TransactionSuccessBinding
import app.wallet.util.createResourceText
import app.wallet.util.createResourceTextFontIcons
import app.wallet.util.openUrl
import app.wallet.util.setOnClick
import app.wallet.util.showView
import com.rentenix.R
import ui.base.BaseFragment

class TransactionSuccessFragment : BaseFragment() {

    companion object {
        private const val EXTRA_TRANSACTION_RESPONSE_DATA = "EXTRA_TRANSACTION_RESPONSE_DATA"

        /**
         * A null response is stored as is; the screen then shows the title, an empty detail line
         * and no explorer link.
         */
        fun newInstance(transactionResponseData: TransactionResponseData?): TransactionSuccessFragment {
            return TransactionSuccessFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        EXTRA_TRANSACTION_RESPONSE_DATA, transactionResponseData
                    )
                }
            }
        }
    }

    lateinit var binding: TransactionSuccessBinding

    private val transactionResponse by lazy {
        arguments?.getParcelable<TransactionResponseData>(
            EXTRA_TRANSACTION_RESPONSE_DATA
        )
    }

    private val submittedText
        get() = context?.createResourceText(R.string.submitted, textFont = 2, textSize = 6)

    /**
     * Re-evaluated on every read; it is null when the fragment is detached from its context.
     */
    private val messageText
        get() = context?.createResourceTextFontIcons(
            transactionResponse?.messageId.getText(),
            isSingleLine = false,
            textFont = 2,
            textSize = 3
        )

    // Maps the transaction's message id to the text shown below the title.
    private fun Int?.getText(): Int = when (this) {
        // Example: messageId 6 gives transaction_success_message, while 3 or null gives
        // R.string.empty. Changes here do not reach the copy of this table in
        // TransactionLoadingFragment.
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
            contentView.setTitleText(submittedText)
            contentView.setDetailText(messageText)

            // The explorer link row is shown only when txHash is non-null; otherwise it keeps its
            // visibility from the layout.
            transactionResponse?.let { response ->
                response.txHash?.let { txHash ->
                    transactionHashText.showView()

                    transactionHashText.text = getString(
                        R.string.view_on_chain, response.explorerChain
                    )
                    transactionHashText.setOnClick {
                        // explorerUrl is used as a prefix, and the hash is appended with no
                        // separator.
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
        binding = TransactionSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_transaction_success

    override fun setupViews() {
        setupLayout()
    }
}
