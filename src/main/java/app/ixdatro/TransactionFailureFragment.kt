/*
 * Shows the failure screen for a send or an approval transaction. The factory stores one flag in
 * the arguments, and that flag picks the title. The retry button hands control back through the
 * view model shared with the host activity. The binding is set in onCreateView and must exist
 * before setupViews runs setupLayout, or the lateinit access throws.
 */
package app.ixdatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tokens.nonevm.TransactionViewModel
import app.ui.binding.TransactionFailureBinding
import app.wallet.util.createResourceText
import app.wallet.util.createResourceTextFontIcons
import app.wallet.util.setOnClick
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseFragment

class TransactionFailureFragment : BaseFragment() {

    companion object {
        private const val EXTRA_ALLOWANCE_TRANSACTION = "EXTRA_ALLOWANCE_TRANSACTION"

        /**
         * Create the fragment through this factory so the flag is kept in the arguments Bundle
         * across fragment re-creation; a plain constructor leaves the flag false.
         */
        fun newInstance(isAllowanceTransaction: Boolean): TransactionFailureFragment {
            return TransactionFailureFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_ALLOWANCE_TRANSACTION, isAllowanceTransaction)
                }
            }
        }
    }

    lateinit var binding: TransactionFailureBinding

    private val viewModel: TransactionViewModel by sharedViewModel()

    /**
     * Read once, on first use; with no arguments the screen falls back to the send-failure title.
     */
    private val allowanceTransaction: Boolean by lazy {
        arguments?.getBoolean(EXTRA_ALLOWANCE_TRANSACTION) ?: false
    }

    /**
     * Rebuilt on every read and null when the fragment has no context; a true flag gives
     * failed_to_approve and a false flag gives failed_send.
     */
    private val titleText
        get() = context?.createResourceText(
            if (allowanceTransaction) R.string.failed_to_approve else R.string.failed_send,
            textFont = 2,
            textSize = 6
        )

    private val messageText
        get() = context?.createResourceTextFontIcons(
            R.string.transaction_failure_send_message,
            isSingleLine = false,
            textFont = 2,
            textSize = 3
        )

    private fun setupLayout() {
        binding.apply {
            contentView.setTitleText(titleText)
            contentView.setDetailText(messageText)
            // Retry only asks the shared view model to show loading; this fragment does not
            // replace itself.
            retryText.setOnClick {
                viewModel.showLoading()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransactionFailureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_transaction_failure

    override fun setupViews() {
        setupLayout()
    }
}
