/*
 * Shows a bottom sheet of actions for one wallet, passed in as a parcelable SimpleWallet together
 * with a single-wallet flag. create packs both into arguments, and onViewCreated reads the wallet
 * lazily. When the wallet is present, bindWallet sets which view groups show and wires each action
 * row. Every row reports its choice to the shared HomeViewModel and then dismisses the sheet, so
 * the result reaches other screens through the view model rather than through a callback.
 */
package app.swap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.listitem.isPhraseBased
import app.common.listitem.isPrivateKeyImport
import app.home.HomeViewModel
import app.ui.binding.ManageWalletsDialogBinding
import app.wallet.SimpleWallet
import app.wallet.util.orFalse
import app.wallet.util.setGoneIf
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SimpleWalletSheet : BottomSheetDialogFragment() {
    lateinit var binding: ManageWalletsDialogBinding

    /**
     * Koin's sharedViewModel resolves the activity-scoped instance, so these calls reach the same
     * HomeViewModel as other fragments of that activity.
     */
    private val viewModel: HomeViewModel by sharedViewModel()

    private val simpleWallet by lazy { arguments?.getParcelable<SimpleWallet>(EXTRA_SIMPLE_WALLET) }
    private val isSingleWallet by lazy { arguments?.getBoolean(EXTRA_IS_SINGLE_WALLET).orFalse() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManageWalletsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a wallet argument nothing is bound, and the rows keep their layout defaults with
        // no click handlers.
        simpleWallet?.run(::bindWallet)
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun submitPhrase(mnemonic: String) {
        viewModel.setSearchQuery(mnemonic)
    }

    private fun bindWallet(argKey: SimpleWallet) {
        val walletId = argKey.walletId
        val walletType = argKey.importType

        // multiWalletGroup and singleWalletGroup both follow isSingleWallet: this one through
        // setGoneIf, the other through setVisibleOrGone below.
        binding.multiWalletGroup.setGoneIf(isSingleWallet)

        binding.recoveryPhraseGroup.setVisibleOrGone(walletType.isPhraseBased())
        binding.recoveryPhraseView.setOnClick {
            // The recovery-phrase and private-key rows both hand the wallet id to setSearchQuery;
            // which of them shows depends on the import type.
            submitPhrase(walletId)
            dismissDialog()
        }

        binding.singleWalletGroup.setVisibleOrGone(isSingleWallet)
        binding.privateKeyGroup.setVisibleOrGone(walletType.isPrivateKeyImport())
        binding.privateKeyView.setOnClick {
            submitPhrase(walletId)
            dismissDialog()
        }

        binding.chainInfoView.setOnClick {
            // toggleWallet receives the same flag that chose the visible groups above.
            viewModel.toggleWallet(argKey, isSingleWallet)
            dismissDialog()
        }

        binding.manageChainView.setOnClick {
            viewModel.selectWalletId(walletId)
            dismissDialog()
        }

        binding.disconnectWalletView.setOnClick {
            viewModel.emitSimpleWallet(argKey)
            dismissDialog()
        }

        binding.removeWalletView.setOnClick {
            viewModel.changeWallet(argKey)
            dismissDialog()
        }
    }

    companion object {
        private const val EXTRA_SIMPLE_WALLET = "EXTRA_SIMPLE_WALLET"
        private const val EXTRA_IS_SINGLE_WALLET = "EXTRA_IS_SINGLE_WALLET"

        fun create(simpleWallet: SimpleWallet, isSimpleWallet: Boolean) =
            SimpleWalletSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_SIMPLE_WALLET, simpleWallet)
                    putBoolean(EXTRA_IS_SINGLE_WALLET, isSimpleWallet)
                }
            }
    }
}
