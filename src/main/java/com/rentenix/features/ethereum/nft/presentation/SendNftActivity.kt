/*
 * Lets the user send one NFT, described by the data in the launching intent, to an address that is
 * typed in or scanned from a QR code. Tapping send captures the transfer data and asks the view
 * model to validate the recipient. The error-code observer then either shows a failure toast or
 * opens the review screen. That screen gets the data captured at tap time, and the data is rebuilt
 * from the field only if nothing was captured.
 */
package com.rentenix.features.ethereum.nft.presentation

import android.content.Intent
import androidx.lifecycle.Observer
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.SendNftBinding
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.navigation2.ReviewTransactionDestination
import app.navigation2.SendNftIntent
import qrscanner.QRScannerNavigator
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.NftData
import app.nft2.AddressValidationViewModel
import app.nft.collectionName
import app.nft.contractAddress
import app.nft.imageUrl
import app.nft.name
import app.nft.tokenId
import app.common.ui.toast
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getString
import app.wallet.util.isFailure
import app.wallet.util.loadImageOrInitials
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setOnClick
import app.wallet.util.bindState
import app.wallet.util.showView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendNftActivity : BaseActivity() {

    lateinit var binding: SendNftBinding

    private val viewModel: AddressValidationViewModel by viewModel()

    private val nftArgs by lazy {
        SendNftIntent.fromIntent(intent).nftData
    }

    /**
     * Null until the first send tap, and replaced on every tap after that. buildSendingDialogArgs
     * reads it.
     */
    private var validatedNftData: NftData? = null

    /**
     * Created as the activity is constructed. launchScanner reuses it, and every result goes to
     * onScanResult.
     */
    private val scanLauncher = registerIntentResultCallback { onScanResult(it) }

    override fun getLayoutId(): Int = R.layout.activity_send_nft

    override fun setupScreen() {
        initBinding()

        setupToolbar(getString(R.string.send_nft))

        observeErrorCode()

        val imageUrl = nftArgs.imageUrl
        val name = nftArgs.name

        binding.nftTitle.setText(name)

        binding.nftImage.showView()
        // The initials are the first character of the name, or empty when the name is null.
        binding.nftImage.loadImageOrInitials(imageUrl, name.orEmpty().take(1))
        binding.enterTransferAddress.showQrIcon {
            launchScanner()
        }

        binding.nftDescription.bindState(
            TextSource.CustomText(
                maxLines = 1,
                spannables = listOf(
                    SpannableText(binding.getString(R.string.by), textColor = "222", isBold = true),
                    SpannableText(nftArgs.collectionName.orEmpty(), textColor = "111", isBold = false),
                ),
            )
        )

        binding.sendNft.setOnClick {
            val address = binding.enterTransferAddress.text
            validatedNftData = buildTransactionArgs()
            // Only the tap starts validation. The outcome arrives later through errorCode, not as
            // a return value.
            viewModel.validateRecipient(address, nftArgs.tokenId, nftArgs.contractAddress)
        }
    }

    private fun initBinding() {
        binding = SendNftBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun launchScanner() {
        val intent = QRScannerNavigator().createIntent(this)
        scanLauncher.launch(intent)
    }

    private fun observeErrorCode() {
        viewModel.errorCode.observe(this, Observer { errorCode ->
            if (errorCode != null) {
                when {
                    errorCode.isFailure() -> toast(getErrorMessageRes(errorCode))
                    else -> showSendingDialog()
                }
            }
        })
    }

    private fun onScanResult(data: Intent?) {
        // Keeps the text before the first "@", so "0xabc@1" becomes "0xabc", and a value with no
        // "@" is kept whole. A missing result or extra passes null.
        binding.enterTransferAddress.setTextAndFocus(data?.getStringExtra("SCANNED_ADDRESS")?.substringBefore("@"))
    }

    private fun showSendingDialog() {
        ReviewTransactionDestination(buildSendingDialogArgs()).start(this)
    }

    /**
     * The arguments are assembled when the dialog opens. buildNftArgs supplies the image and name
     * that are shown as the sending token.
     */
    private fun buildSendingDialogArgs() =
        ChainSigningData(
            headerText = getString(R.string.sending),
            fromTokenData = buildNftArgs(),
            nftData = validatedNftData ?: buildTransactionArgs(),
            fromScreen = 1010,
        )

    private fun buildNftArgs() = FromTokenData(
        tokenLogo = nftArgs.imageUrl,
        tokenSymbol = nftArgs.name,
    )

    /**
     * The recipient is read from the field when this is called. The send tap keeps the result
     * for the review screen, so it matches the address that was validated.
     */
    private fun buildTransactionArgs() = NftData(
        tokenId = nftArgs.tokenId,
        contractAddress = nftArgs.contractAddress,
        toWalletAddressOrEns = binding.enterTransferAddress.text,
    )
}
