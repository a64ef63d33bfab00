/*
 * Bottom sheet that shows a message to sign and the requesting address, then runs the approval
 * flow. The approve button asks the view model for the selected wallet, and the resulting id opens
 * the PIN screen. The PIN result goes back to the view model together with the message. The final
 * status either returns the signature through onSelected or shows an error toast, and both
 * outcomes close the sheet.
 */
package app.review

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.listitem.TextSource
import app.navigation2.PinIntent
import app.network.OperationResult
import app.ui.binding.DialogEthMessageBinding
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.parsePinResult
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.showToastResId
import app.wallet.util.showView
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SignMessage

class SignMessageFragment : BottomSheetDialogFragment() {

    private val viewModel: EthereumMessageViewModel by viewModel()

    lateinit var binding: DialogEthMessageBinding

    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them; if they are
     * missing, a SignMessage built from two empty strings is used instead.
     */
    private val messageArgs: SignMessage by lazy { arguments?.getParcelable<SignMessage>("EXTRA_MESSAGE") ?: SignMessage("", "") }

    /**
     * Its callback, handleSignRequest, receives the Intent returned by the PIN screen that
     * startSigningScreen launches.
     */
    private val intentResultLauncher = registerIntentResultCallback(::handleSignRequest)

    /**
     * Callers set these after newInstance: onSelected receives the signature on success, and
     * onDismiss runs only when the user cancels the sheet.
     */
    var onSelected: ((String) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogEthMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ethMessageDataValue.setTitleText(TextSource.DefaultText(getStringRes(binding.ethMessageDataValue, R.string.text_wallet_connect_data_title)))
        binding.ethMessageDataValue.setExtraText(TextSource.DefaultText(messageArgs.displayMessage, false))
        // The message row has no image: both image slots are hidden so its texts keep the sheet's margin.
        binding.ethMessageDataValue.setPrimaryImage(null)
        binding.ethMessageDataValue.setSecondaryImage(null)
        binding.ethMessageSubtitle.text = messageArgs.address
        binding.btnMessageApprove.setOnClickListener { viewModel.onApprove() }
        observeViewModel()
    }

    override fun onCancel(dialog: DialogInterface) {
        onDismiss?.invoke()
        super.onCancel(dialog)
    }

    private fun observeViewModel() {
        viewModel.apply {
            status.observe(this@SignMessageFragment) {
                // Idle is posted just before signing, so it shows the loader; success and error
                // hide it and close the sheet, and any other result type is ignored.
                when (it) {
                    is OperationResult.Idle -> showView(binding.messageSignLoader)
                    is OperationResult.Success -> {
                        hideView(binding.messageSignLoader)
                        onSelected?.invoke(it.data)
                        dismiss()
                    }
                    is OperationResult.ErrorCode -> {
                        hideView(binding.messageSignLoader)
                        showToastResId(getErrorMessageRes(it.errorCode))
                        dismiss()
                    }
                    else -> {
                        // no-op
                    }
                }
            }
            // The value here is the wallet id posted by onApprove, which is passed on to open the
            // PIN screen.
            signedMessage.observe(this@SignMessageFragment) { rawPayload ->
                rawPayload?.let(::startSigningScreen)
            }
        }
    }

    private fun handleSignRequest(result: Intent?) {
        // If the Intent is null or parsePinResult yields null, nothing is signed and the sheet
        // stays open.
        result?.parsePinResult()?.let { pinResult ->
            viewModel.onPinApproved(pinResult.walletId, pinResult.pincode, messageArgs)
        }
    }

    private fun startSigningScreen(pins: String) {
        // Without an attached activity no intent can be built, so the PIN screen is not opened.
        activity?.let { hostActivity ->
            intentResultLauncher.launch(
                PinIntent(
                    1,
                    pins
                ).createIntent(hostActivity)
            )
        }
    }

    companion object {

        /**
         * Stores args under the same key that messageArgs reads back.
         */
        fun newInstance(args: SignMessage): SignMessageFragment = SignMessageFragment().also {
            it.arguments = Bundle().apply { putParcelable("EXTRA_MESSAGE", args) }
        }
    }
}
