/*
 * Shows a wallet's mnemonic words in a paged view while blocking screen capture, then hands off to
 * a verification screen. The activity reads WalletBackupInfo from its launching intent and asks
 * BackupPhraseViewModel to load the words. It observes two LiveData streams: mnemonicWords fills
 * the pager adapter and switches between the pager and the progress bar, while copiedPhrase
 * toggles the progress bar and copies its result to the clipboard. When mode equals 1, the action
 * button is shown and up navigation is hidden. That button starts verification, and a RESULT_OK
 * from it is passed back to this activity's caller before it finishes.
 */
package com.rentenix.ui.backupphrase

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.common.ui.BaseActivity
import com.rentenix.core.Resource
import com.rentenix.core.models.WalletBackupInfo
import com.rentenix.core.navigation.BackupVerifyIntentFactory
import com.rentenix.core.navigation.IntentParser
import com.rentenix.ui.backupphrase.presentation.BackupPhraseViewModel
import com.rentenix.util.ErrorMessages
import com.rentenix.util.LayoutUtils
import com.rentenix.util.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import v.a.d.a.a.a

class BackupPhraseActivity : BaseActivity() {

    private val viewModel: BackupPhraseViewModel by viewModel()

    /**
     * Parsed lazily on first access, inside initView, and the same instance is reused for loading,
     * verification and sharing.
     */
    private val backupDetails: WalletBackupInfo by lazy { IntentParser.parse(intent).info }

    private val pagerAdapter: MnemonicWordsAdapter by lazy {
        // The resource value sets how many words each page fragment holds.
        val wordsPerPage = resources.getInteger(R.integer.backup_word_per_fragment)
        MnemonicWordsAdapter(supportFragmentManager, this, wordsPerPage)
    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // the words are on screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // When mode is 1, this single flag hides the up arrow and the home icon and shows the
        // action button.
        val isMode = backupDetails.mode == 1
        supportActionBar?.run {
            title = getString(R.string.title_backup_seed)
            setDisplayHomeAsUpEnabled(isMode.not())
            setDisplayShowHomeEnabled(isMode.not())
        }
        // Loading starts before the observers are attached. LiveData hands the latest value to
        // each new observer, so an early result is still delivered.
        viewModel.load(backupDetails)
        viewModel.mnemonicWords.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> showLoading(true)
                is Resource.Success -> {
                    pagerAdapter.setWords(resource.data)
                    // The adapter is attached only after its words are set, so the pager stays
                    // empty while loading.
                    findViewById<ViewPager2>(ViewIds.viewPager).adapter = pagerAdapter
                    showLoading(false)
                }
                is Resource.Error -> {
                    showLoading(false)
                    a.f(this, ErrorMessages.messageFor(resource.error))
                }
            }
        }
        // Unlike the words stream, this stream only toggles the progress bar and leaves the
        // pager's visibility unchanged.
        viewModel.copiedPhrase.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> showProgress()
                is Resource.Success -> {
                    hideProgress()
                    ViewUtils.copyToClipboard(this, resource.data)
                }
                is Resource.Error -> {
                    hideProgress()
                    a.f(this, ErrorMessages.messageFor(resource.error))
                }
            }
        }
        findViewById<Button>(ViewIds.actionButton).run {
            ViewUtils.setVisible(this, isMode)
        }

        LayoutUtils.setPaddingDimen(findViewById<ViewPager2>(ViewIds.viewPager), R.dimen.size16dp)
        LayoutUtils.setMarginsDimen(
            findViewById<ViewPager2>(ViewIds.viewPager),
            R.dimen.size16dp,
            R.dimen.size84dp
        )
        findViewById<Button>(ViewIds.actionButton).setOnClickListener {
            val intent = BackupVerifyIntentFactory(backupDetails).createIntent(this)
            // The outcome returns through onActivityResult under this request code.
            startActivityForResult(intent, VerifyPhraseActivity.REQUEST_CODE)
        }
    }

    private fun hideProgress() {
        LayoutUtils.hide(findViewById<ProgressBar>(ViewIds.progress))
    }

    private fun showProgress() {
        LayoutUtils.show(findViewById<ProgressBar>(ViewIds.progress))
    }

    /**
     * The pager and the progress bar always get opposite visibility: true hides the pager and
     * shows the bar.
     */
    private fun showLoading(isLoading: Boolean) {
        ViewUtils.setVisible(findViewById<ViewPager2>(ViewIds.viewPager), isLoading.not())
        ViewUtils.setVisible(findViewById<ProgressBar>(ViewIds.progress), isLoading)
    }

    override fun layoutId(): Int = R.layout.activity_backup_phrase
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, or any other request code, leaves this screen open.
        if (requestCode == VerifyPhraseActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_backup_phrase, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // Returning true marks the share item as handled; every other id goes to the base
            // class.
            R.id.action_share -> {
                viewModel.shareBackup(backupDetails)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    companion object
}
