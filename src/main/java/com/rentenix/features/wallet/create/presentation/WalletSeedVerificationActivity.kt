/*
 * Asks the user to re-enter some words of a wallet's seed backup and checks them. setupScreen
 * builds the view binding, wires the toolbar and the word fields, registers the observers, and
 * then asks the view model to load the words for the backup info carried by the launching intent.
 * The loaded words label each field with its word position. Submitting sends the text of every
 * field for validation. On success the wallet-add screen opens through a result launcher whose
 * callback calls closeWithSuccess; failures show as a toast or as error text on one field.
 */
package com.rentenix.features.wallet.create.presentation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ui.base.BaseActivity
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.HelperEditText
import app.ui.binding.WalletSeedVerificationBinding
import app.common.listitem.AccountSource
import app.common.listitem.WalletBackupInfo
import app.navigation2.WalletAdd
import app.navigation2.WalletAddData
import app.navigation2.WalletSeedVerificationIntent
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.seed.WalletSeedVerificationViewModel
import app.common.ui.toast
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getReferencedView
import app.wallet.util.getReferencedViews
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setOnClick
class WalletSeedVerificationActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_wallet_seed_verification
    /**
     * initBinding must run first, because every later step reads the lateinit binding and would
     * throw if it were unset.
     */
    override fun setupScreen() {
        initBinding()
        setupToolbar()
        setupWordInputs()
        observeViewModel()
        loadWords()
    }

    lateinit var binding: WalletSeedVerificationBinding
    private val viewModel: WalletSeedVerificationViewModel by viewModel()

    /**
     * Read from the launching intent on first use. It is passed unchanged to both loadMnemonics
     * and validateMnemonics.
     */
    private val args: WalletBackupInfo by lazy {
        WalletSeedVerificationIntent.fromIntent(intent).walletBackupInfo
    }
    /**
     * Stays "0" until launchNextStep stores the id of the wallet that passed verification.
     */
    private var selectedWalletId = "0"
    /**
     * Holds the intent's analyticEntryPoint. It goes to validateMnemonics and is forwarded as the
     * next screen's analyticEntryPoint.
     */
    private val walletName by lazy {
        WalletSeedVerificationIntent.fromIntent(intent).analyticEntryPoint
    }

    private fun initBinding() {
        binding = WalletSeedVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun loadWords() {
        viewModel.loadMnemonics(args)
    }

    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            setBackClickListener {
                finish()
            }
            // Collects the texts in the order getReferencedViews returns the fields. Every
            // referenced view must be a HelperEditText, or the cast throws.
            binding.toolbarContainer.onBoardToolbarBinding.actionMenuButton.setOnClick {
                submitVerification(
                    binding.wordViews.getReferencedViews().map {
                        (it as HelperEditText).text
                    })
            }
        }
    }

    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerIntentResultCallback {
            closeWithSuccess()
        }

    /**
     * Typing in a field clears that field's error, so a stale error never sits beside corrected
     * text.
     */
    private fun setupWordInputs() {
        binding.wordViews.getReferencedViews().forEach {
            val wordTextField = it as HelperEditText
            wordTextField.setTextChangeListener {
                wordTextField.hideErrorText()
            }
        }
    }

    private fun submitVerification(inputs: List<String>) {
        viewModel.validateMnemonics(args, inputs, walletName)
    }

    private fun observeViewModel() {
        viewModel.words.observe(this) {
            // Fields and words are matched by index, so the list needs at least as many words as
            // there are fields. For example, with words at positions 3, 7 and 12, field 0 is
            // labelled with 3 and field 2 with 12.
            it?.let { words ->
                binding.wordViews.getReferencedViews().forEachIndexed { index, wordView ->
                    val wordTextField = wordView as HelperEditText
                    val wordPosition = words[index].position
                    wordTextField.setHelperText(
                        getString(
                            R.string.helper_text_word_append, wordPosition
                        )
                    )
                    wordTextField.setHint(
                        getString(
                            R.string.hint_text_word_append, wordPosition
                        )
                    )
                }
            }
        }

        viewModel.mnemonicsResult.observe(this) {
            it?.let { result ->
                when (result) {
                    is OperationResult.Success -> {
                        // The verified wallet's id is forwarded with the CREATED source type; any
                        // result other than Success or ErrorCode is ignored.
                        launchNextStep(result.data.id, AccountSource.CREATED.type)
                    }

                    is OperationResult.ErrorCode -> {
                        toast(getErrorMessageRes(result.errorCode))
                    }

                    else -> {}
                }
            }
        }

        viewModel.wordError.observe(this) {
            it?.let { wordError ->
                // first: index of the word field, second: error code
                val wordTextField = binding.wordViews.getReferencedView(wordError.first) as HelperEditText
                wordTextField.setErrorText(
                    getString(getErrorMessageRes(wordError.second))
                )
            }
        }
    }

    private fun launchNextStep(walletId: String, importType: Int) {
        selectedWalletId = walletId

        // The wallet-add screen gets the verified id, the import type and the same analytic entry
        // point.
        val intent = WalletAdd(
            walletAddData = WalletAddData(
                multiWalletId = selectedWalletId, importTypeValue = importType
            ),
            analyticEntryPoint = walletName
        ).createIntent(this)

        resultLauncher.launch(intent)
    }

    private fun closeWithSuccess() {
        // RESULT_OK is set before finish so that the caller of this screen receives it.
        setResult(RESULT_OK)

        finish()
    }
}
