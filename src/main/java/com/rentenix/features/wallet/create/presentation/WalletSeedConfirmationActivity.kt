/*
 * Shows a wallet's secret recovery phrase or private key on a screen that can't be captured, using
 * the backup info and flags carried by the launching intent. setupScreen runs the steps in a fixed
 * order: inflate the layout, secure the window, set the title, optionally cover the content with a
 * blur and a warning sheet, then set up the grid and start observing. When the sheet's dismiss
 * state becomes true, the blur is removed, and when it becomes false the screen closes. A
 * successful secure-data result shows either the private key with a copy action or the indexed
 * words in a three-column grid. The next button opens verification, and its registered callback
 * finishes this screen with RESULT_OK.
 */
package com.rentenix.features.wallet.create.presentation

import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.listadapter.ItemAdapter
import app.common.listitem.DataHolder
import app.common.listitem.WalletBackupInfo
import app.common.listitem.fromType
import app.common.listitem.isPrivateKeyImport
import app.common.ui.copyToClipboard
import app.common.ui.toast
import app.navigation2.WalletSeedConfirmationDestination
import app.navigation2.WalletSeedVerificationIntent
import app.network.OperationResult
import app.screen.Word
import app.seed.BackupPhraseAdapter
import app.seed.DismissStateViewModel
import app.seed.SecretPhraseWarningSheet
import app.seed.SeedConfirmationViewModel
import app.ui.binding.WalletSeedConfirmationBinding
import app.wallet.util.getErrorMessageRes
import app.wallet.util.bindState
import app.wallet.util.createResourceText
import app.wallet.util.dpToPx
import app.wallet.util.getString
import app.wallet.util.hideView
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setOnClick
import app.wallet.util.setSafeClickListener
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import app.wallet.util.splitToIndexedList
import com.rentenix.R
import decoration.SpacingItemDecoration
import decoration.SpanCountProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseActivity

class WalletSeedConfirmationActivity : BaseActivity() {

    lateinit var binding: WalletSeedConfirmationBinding

    private val seedViewModel: SeedConfirmationViewModel by viewModel()
    private val seedSheetViewModel: DismissStateViewModel by viewModel()

    private val itemAdapter = ItemAdapter()

    private val resultLauncher =
        registerIntentResultCallback { finishWithResult() }

    /**
     * Each of these lazy values parses the intent again through fromIntent, so they must not be
     * read before the activity has its intent.
     */
    private val backupInfo: WalletBackupInfo by lazy {
        WalletSeedConfirmationDestination.fromIntent(intent).walletBackupInfo
    }

    private val importType: Int by lazy {
        backupInfo.importType
    }

    private val showRisks: Boolean by lazy {
        WalletSeedConfirmationDestination.fromIntent(intent).showRisks
    }

    private val analyticsEntryPoint: String by lazy {
        WalletSeedConfirmationDestination.fromIntent(intent).analyticsEntryPoint
    }

    /**
     * Only the sheet's dismissal path calls this, so the blur stays up until the user has dealt
     * with the warning sheet.
     */
    private fun hideBlurAndLoadWords() {
        binding.blurLayout.hideView()
        // Load words into ViewModel
        seedViewModel.trackAddresses(backupInfo.walletAddresses ?: emptyList())
    }

    private fun inflateBinding() {
        binding = WalletSeedConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The title, the choice between key and word list, and the secure-data request all depend on
     * this check.
     */
    private fun isPrivateKey(): Boolean = fromType(importType).isPrivateKeyImport()

    private fun observeViewModels() {
        // Seed view model result (words / privateKey)
        seedViewModel.loadSecureData(backupInfo, isPrivateKey())
        // A null result is ignored, and so is any OperationResult that is neither Success nor
        // ErrorCode.
        seedViewModel.secureData.observe(this) { result ->
            result?.let {
                when (result) {
                    is OperationResult.Success -> showSeedData(result.data)
                    is OperationResult.ErrorCode ->
                        toast(
                            getErrorMessageRes(errorCode = result.errorCode)
                        )

                    else -> {}
                }
            }
        }

        // Recovery sheet visibility
        seedSheetViewModel.dismissed.observe(this) { isVisible ->
            when (isVisible) {
                // True lifts the blur, false closes the screen, and null, meaning nothing has been
                // reported yet, changes nothing.
                true -> {
                    hideBlurAndLoadWords()
                }

                false -> finish()
                null -> {}
            }
        }
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    private fun setupRecycler() {
        binding.recyclerBackupPhrase.apply {

            // The grid's span count and the decoration's GridSpanCount both read SpanCount, so the
            // layout and the spacing stay in step.
            layoutManager = GridLayoutManager(context, SpanCount)
            adapter = itemAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    resources.dpToPx(16),
                    resources.dpToPx(16),
                    GridSpanCount(),
                    1
                )
            )
        }
    }

    private fun showBlurLayout() {
        binding.blurLayout.showView()
    }

    private fun showSeedData(holder: DataHolder) {
        val data = holder.data
        when {
            isPrivateKey() -> showPrivateKey(data)

            else -> setWordItems(data.splitToIndexedList())
        }
    }

    private fun setWordItems(words: List<Word>) {
        // Clearing first stops words from being added twice if LiveData delivers the result again
        // to a new observer.
        itemAdapter.clear()
        val items = words.map { BackupPhraseAdapter(it) }
        itemAdapter.add(items)
    }

    /**
     * Hides the word grid and reuses the toolbar subtitle and warning text to describe a single
     * key string.
     */
    private fun showPrivateKey(privateKey: String) {
        binding.recyclerBackupPhrase.hideView()
        binding.privateKeyGroup.showView()
        binding.toolbarSubTitle.bindState(
            createResourceText(R.string.private_key, textFont = 3)
        )
        binding.warningText.text = binding.getString(R.string.private_key_warning_text)
        binding.privateKeyText.text = privateKey
        binding.actionCopy.setSafeClickListener {
            // The visible key is copied under a label string, and the copy is then confirmed with
            // a toast.
            copyToClipboard(
                binding.getString(R.string.copy_private_key),
                privateKey
            )
            toast(binding.getString(R.string.private_key_copied))
        }
    }


    private fun showSeedSheet(type: Int) {
        val sheet = SecretPhraseWarningSheet.newInstance(type)
        sheet.show(supportFragmentManager, sheet.tag)
    }

    private fun setupNextButton() {
        // The button appears only when reason equals 1, though its click handler is attached in
        // every case.
        val isImportMnemonic = backupInfo.reason == 1
        binding.actionButton.setVisibleOrGone(isImportMnemonic)
        binding.actionButton.setOnClick {
            val confirmIntent =
                WalletSeedVerificationIntent(backupInfo, analyticsEntryPoint).createIntent(this)
            resultLauncher.launch(confirmIntent)
        }
    }

    private fun showRisksIfNeeded() {
        when {
            // Without the flag the blur and the sheet are skipped, so the data shows as soon as it
            // loads.
            showRisks.not() -> return
            else -> {
                showBlurLayout()
                showSeedSheet(importType)
            }
        }
    }

    override fun setupScreen() {
        inflateBinding()
        // FLAG_SECURE is set before any secret data can arrive, which blocks screenshots and
        // blanks the screen in the recent-apps view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // 1) Setup toolbar title
        val titleRes = when {
            isPrivateKey() -> R.string.private_key
            else -> R.string.toolbar_title_recovery_phrase
        }

        setupToolbarRes(titleRes)

        // 2) Show blur and risks sheet only when showRisks flag is set
        showRisksIfNeeded()

        // 3) Setup UI + observe
        setupRecycler()
        // This comes after showRisksIfNeeded, so when the flag is set the blur already covers the
        // grid before any words load.
        observeViewModels()
        setupNextButton()
    }

    override fun getLayoutId(): Int = R.layout.activity_wallet_seed_confirmation

    /**
     * Gives SpacingItemDecoration the same column count as the layout manager.
     */
    private class GridSpanCount : SpanCountProvider {
        override fun spanCount(): Int {
            return SpanCount
        }
    }

    private companion object {
        /**
         * Three words per row, so for example a 12-word phrase fills four rows.
         */
        private const val SpanCount = 3
    }
}
