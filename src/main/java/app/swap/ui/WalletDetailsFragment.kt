/*
 * Shows one wallet in a bottom sheet: its name, a shortened address row, a QR image of the
 * address, and actions to copy the address, open it in the explorer or share it as a QR image.
 * newInstance builds an arguments Bundle holding the wallet and two flags. The fragment reads
 * these lazily, and onViewCreated binds every view from them through bindWallet. When a wallet has
 * a second address, a button toggle switches the QR, and for Harmony, IoTeX and XDC chains it also
 * switches the address the actions use. A sheet opened from wallet management can edit the chain's
 * visibility, but the change reaches WalletOptionsViewModel only in onDismiss, and only if it
 * differs from the starting state.
 */
package app.swap.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.chain2.Chain
import app.chains.HarmonyChain
import app.chains.IoTeXChain
import app.chains.XdcChain
import app.common.listitem.TextSource
import app.common.listitem.isPhraseBased
import app.common.listitem.isPrivateKeyImport
import app.common.ui.copyToClipboard
import app.common.ui.toast
import app.ui.binding.DialogWalletsDetailsBinding
import app.wallet.SimpleWallet
import app.wallet.util.bindState
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.openUrl
import app.wallet.util.orFalse
import app.wallet.util.saveBitmapToShareUri
import app.wallet.util.addOrRemove
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import sheets.WalletOptionsViewModel

class WalletDetailsFragment : BottomSheetDialogFragment() {
    /**
     * Koin's sharedViewModel resolves the activity-scoped instance, so visibility changes and
     * secret requests reach the same WalletOptionsViewModel that the host screen uses.
     */
    private val walletViewModel: WalletOptionsViewModel by sharedViewModel()

    /**
     * Null when the fragment was built without the wallet argument. In that case bindWallet and
     * applyCheckedChange both return early.
     */
    private val wallet by lazy {
        arguments?.getParcelable<SimpleWallet>(EXTRA_SIMPLE_WALLET)
    }

    /**
     * Stored as the negation of newInstance's isSingleWallet. A missing Bundle reads as false
     * through orFalse.
     */
    private val isMultiWallet: Boolean by lazy {
        arguments?.getBoolean(EXTRA_IS_MULTI_WALLET).orFalse()
    }

    private val isFromManageWallet: Boolean by lazy {
        arguments?.getBoolean(EXTRA_IS_FROM_MANAGE_WALLET).orFalse()
    }

    /**
     * Assigned in onCreateView. Every bind path and the dismiss path read it, so they have to run
     * after the view exists.
     */
    lateinit var binding: DialogWalletsDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWalletsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindWallet()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The visibility change is applied before the superclass dismisses, while the switch still
        // holds its final state.
        applyCheckedChange()
        super.onDismiss(dialog)
    }

    private fun bindWallet() {
        val simpleWallet = wallet ?: return
        bindWalletActions(simpleWallet)
        setupWalletSwitch(simpleWallet)
        // The row's enabled state comes from whether visibilityFlags contains the chain's coinId.
        bindAddressRow(simpleWallet.displayAddress, simpleWallet.visibilityFlags.contains(simpleWallet.chain.coinId))

        setupAddressToggle(simpleWallet)

        // The QR starts on displayAddress, before either toggle button has been checked.
        showAddressQr(simpleWallet.displayAddress)

        bindChainLabel(simpleWallet.chain)
        // bindXdcOrHexLabel names the primary button and bindChainLabel names the secondary one.
        // An XDC wallet therefore reads XDC/HEX, a Harmony wallet HEX/ONE and an IoTeX wallet
        // HEX/IO.
        bindXdcOrHexLabel(simpleWallet.chain)

        bindSecretViews(simpleWallet)
    }

    private fun setupAddressToggle(simpleWallet: SimpleWallet) {
        with(binding) {
            // The address toggle group is shown only when the wallet has a non-empty
            // secondaryAddress.
            viewWalletAddressGroup.setVisibleOrGone(simpleWallet.address.secondaryAddress.isNotEmpty())
            // Every checked-button change redraws the QR. Any id other than buttonSecondary falls
            // back to primaryAddress.
            viewAddressToggle.addOnButtonCheckedListener { _, checkedId, _ ->
                showAddressQr(
                    when (checkedId) {
                        R.id.buttonSecondary -> simpleWallet.address.secondaryAddress
                        else -> simpleWallet.address.primaryAddress
                    }
                )
            }
        }
    }

    private fun bindXdcOrHexLabel(chain: Chain) {
        val titleRes = if (isXdcChain(chain)) {
            R.string.xdc
        } else {
            R.string.hex
        }

        binding.buttonPrimary.text = getString(titleRes)
    }

    private fun bindSecretViews(
        wallet: SimpleWallet,
    ) {
        val type = wallet.importType
        with(binding) {
            // Secret rows appear only on sheets opened from management, and only for a matching
            // import type: phrase-based imports show the recovery phrase, private-key imports show
            // the key.
            viewRecoveryPhraseGroup.setVisibleOrGone(type.isPhraseBased() && isFromManageWallet)
            viewPrivateKeyGroup.setVisibleOrGone(type.isPrivateKeyImport() && isFromManageWallet)

            val walletId = wallet.walletId
            // Both click handlers are attached even when their group is hidden, and both forward
            // the same walletId.
            setupSecretView(viewRecoveryPhrase, walletId)
            setupSecretView(viewPrivateKey, walletId)
        }
    }

    private fun setupWalletSwitch(simpleWallet: SimpleWallet) {
        with(binding.chainVisibilityToggle) {
            // This is the same condition applyCheckedChange checks before saving, so only sheets
            // that show the switch can persist a change.
            setVisibleOrGone(isMultiWallet && isFromManageWallet)
            // The initial state is set before the listener is attached, so it does not trigger
            // bindAddressRow.
            isChecked = simpleWallet.visibilityFlags.contains(simpleWallet.chain.coinId)

            setOnCheckedChangeListener { buttonView, _ ->
                // primary wallets can't be disabled
                if (simpleWallet.isSelected) {
                    binding.chainVisibilityToggle.isChecked = true
                    buttonView.context.toast(R.string.disable_primary_wallet)
                } else {
                    // Inside with, isChecked is the switch's own, already-updated state. The row
                    // label changes at once, while the flags are saved only on dismiss.
                    bindAddressRow(simpleWallet.displayAddress, isChecked)
                }
            }
        }
    }

    private fun bindWalletActions(walletInfo: SimpleWallet) {
        with(binding) {
            textWalletName.text = walletInfo.walletName

            // Each action runs first and then closes the sheet.
            copyAddress.setOnClick {
                copyAddress(walletInfo)
                dismissDialog()
            }

            // The explorer name is lowercased before it is placed in the label.
            viewOnChain.text =
                getString(R.string.view_on_chain, walletInfo.chain.explorerName.lowercase())
            viewOnChain.setOnClick {
                shareAddressText(walletInfo)
                dismissDialog()
            }

            actionShare.setOnClick {
                shareAddressQr(walletInfo)
                dismissDialog()
            }
        }
    }

    private fun isOneChain(chain: Chain): Boolean = chain is HarmonyChain

    private fun isIoChain(chain: Chain): Boolean = chain is IoTeXChain

    // Chains whose addresses can be shown in a second, non-hex format
    private fun isNonHexChain(chain: Chain): Boolean = isOneChain(chain) || isIoChain(chain) || isXdcChain(chain)

    private fun isXdcChain(chain: Chain): Boolean = chain is XdcChain

    private fun copyAddress(wallet: SimpleWallet) {
        // Without a context, nothing is copied and no toast is shown.
        val context = context ?: return
        val address = getWalletAddress(wallet)
        context.copyToClipboard(wallet.walletName, address)
        context.toast(context.getString(R.string.wallet_copied_to_clipboard, wallet.walletName, address))
    }

    private fun shareAddressQr(wallet: SimpleWallet) {
        val address = getWalletAddress(wallet)
        // If there is no context the QR cannot be built, and nothing is shared.
        val bitmap = createQrBitmap(address) ?: return
        sendShareIntent(address, bitmap)
    }

    private fun shareAddressText(wallet: SimpleWallet) {
        // Opens the explorer at addressUrl followed by the chosen address.
        openUrl(wallet.chain.addressUrl + getWalletAddress(wallet))
    }

    private fun getWalletAddress(wallet: SimpleWallet): String {
        // Only Harmony, IoTeX and XDC chains read the toggle. Other chains always use
        // displayAddress, whichever button is checked.
        return if (isNonHexChain(wallet.chain)) {
            // When no button is checked, the id is not buttonSecondary, so primaryAddress is used.
            when (binding.viewAddressToggle.checkedButtonId) {
                R.id.buttonSecondary -> wallet.address.secondaryAddress
                else -> wallet.address.primaryAddress
            }
        } else {
            wallet.displayAddress
        }
    }

    private fun bindChainLabel(chain: Chain) {
        val titleRes = when {
            isOneChain(chain) -> R.string.one
            isIoChain(chain) -> R.string.io
            else -> R.string.hex
        }

        binding.buttonSecondary.text = getString(titleRes)
    }

    private fun sendShareIntent(address: String, bitmap: Bitmap) {
        context?.let { context ->
            val intent = Intent(Intent.ACTION_SEND)
            // The bitmap is saved to a shareable Uri. FLAG_GRANT_READ_URI_PERMISSION lets the
            // chosen app read it, and the address travels alongside it as EXTRA_TEXT.
            intent.putExtra(Intent.EXTRA_STREAM, bitmap.saveBitmapToShareUri(context))
            intent.putExtra(Intent.EXTRA_TEXT, address)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/png"
            startActivity(Intent.createChooser(intent, getString(R.string.share_wallet)))
        }
    }

    private fun dismissDialog() {
        // dialog is null when the sheet is not showing, and then the call does nothing.
        dialog?.dismiss()
    }

    private fun createQrBitmap(address: String): Bitmap? {
        val context = context ?: return null
        val onColor = context.getColor(R.color.iconLightDarkModeColor)
        val offColor = context.getColor(R.color.windowBackgroundColor)
        // The pixel loop takes width and height from the returned matrix rather than assuming 600.
        val matrix = QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, 600, 600)
        // Fills the pixels row by row, with x = i % width and y = i / width. For example, with
        // width 600, i = 1201 is pixel (1, 2). Set modules get onColor and the rest get offColor.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) onColor else offColor
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    private fun applyCheckedChange() {
        val walletToUpdate = wallet ?: return

        // Single-wallet sheets, and sheets not opened from management, never save a visibility
        // change.
        if (!isMultiWallet || !isFromManageWallet) {
            return
        }

        // Compares the switch against the flags as they were received. If nothing changed, the
        // view model is not called.
        val wasEnabled = walletToUpdate.visibilityFlags.contains(walletToUpdate.chain.coinId)
        val newEnabled = binding.chainVisibilityToggle.isChecked
        if (wasEnabled == newEnabled) {
            return
        }

        // The flags are updated for this chain's coinId according to newEnabled, and then the
        // whole set is sent with the walletId.
        walletToUpdate.visibilityFlags.addOrRemove(newEnabled, walletToUpdate.chain.coinId)
        walletViewModel.setVisibility(walletToUpdate.walletId, walletToUpdate.visibilityFlags)
    }

    private fun bindAddressRow(walletAddress: String, isEnabled: Boolean) {
        binding.chainDetailsView.apply {
            // The row has no image: both image slots are hidden so the texts start at the edge.
            setPrimaryImage(null)
            setSecondaryImage(null)
            // Keeps the first 6 and last 3 characters, so "abcdefghijkl" becomes "abcdef...jkl".
            setTitleText(context.createText("${walletAddress.take(6)}...${walletAddress.takeLast(3)}"))

            // The Enabled/Disabled label is shown on multi-wallet sheets and on any sheet not
            // opened from management. A single-wallet sheet opened from management shows no label.
            if (isMultiWallet || !isFromManageWallet) {
                setExtraText(
                    context.createResourceText(if (isEnabled) R.string.enabled else R.string.disabled)
                )
            }
        }
    }

    private fun showAddressQr(text: String) {
        // If createQrBitmap returns null, the image is cleared, but the address text is still set.
        binding.imageQR.setImageBitmap(createQrBitmap(text))
        binding.txtAddress.bindState(TextSource.DefaultText(text, false))
    }

    private fun setupSecretView(view: TextView, walletId: String) {
        // Passes the walletId to the view model and then closes the sheet. Revealing the secret is
        // left to the view model.
        view.setOnClick {
            walletViewModel.onShowSecretClicked(walletId)
            dismissDialog()
        }
    }

    companion object {
        private const val EXTRA_SIMPLE_WALLET = "EXTRA_SIMPLE_WALLET"
        private const val EXTRA_IS_MULTI_WALLET = "EXTRA_IS_MULTI_WALLET"
        private const val EXTRA_IS_FROM_MANAGE_WALLET = "EXTRA_IS_FROM_MANAGE_WALLET"

        /**
         * Both flags default to false. A bare call therefore gives a multi-wallet sheet not opened
         * from management: no switch, no secret rows, and the Enabled/Disabled label shown.
         */
        fun newInstance(
            simpleWallet: SimpleWallet,
            isFromManageWallet: Boolean = false,
            isSingleWallet: Boolean = false
        ): WalletDetailsFragment {
            val fragment = WalletDetailsFragment()

            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_SIMPLE_WALLET, simpleWallet)
                // Stored negated so that the fragment reads isMultiWallet directly.
                putBoolean(EXTRA_IS_MULTI_WALLET, !isSingleWallet)
                putBoolean(EXTRA_IS_FROM_MANAGE_WALLET, isFromManageWallet)
            }

            return fragment
        }
    }

}
