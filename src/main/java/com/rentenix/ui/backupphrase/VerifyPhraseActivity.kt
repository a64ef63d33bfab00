/*
 * Runs the screen that checks a wallet's backup phrase. It reads the backup info from the
 * launching intent and passes it to the view model's load step. It shows each word's number as the
 * hint of the label field in the same position. On the button click it sends every typed value for
 * verification. Success opens the wallet view with a cleared task, sets RESULT_OK and finishes,
 * while each per-field error is shown on the input at its index.
 */
package com.rentenix.ui.backupphrase

import android.widget.EditText
import android.widget.TextView
import com.rentenix.R
import com.rentenix.common.base.BaseActivity
import com.rentenix.core.Resource
import com.rentenix.core.models.NavigationDefaults
import com.rentenix.core.navigation.BackupVerifyIntentFactory
import com.rentenix.core.navigation.ViewWalletNavigator
import com.rentenix.data.room.entities.MultiWallet
import com.rentenix.ui.backupphrase.presentation.VerifyPhraseViewModel
import com.rentenix.util.childAt
import com.rentenix.util.children
import com.rentenix.util.messageFor
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.Toolbar
import android.view.ViewGroup
import android.widget.Button
import org.koin.androidx.viewmodel.ext.android.viewModel
import v.a.d.a.a.f

class VerifyPhraseActivity : BaseActivity() {
    private val viewModel by viewModel<VerifyPhraseViewModel>()
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val labelViews get() = findViewById<ViewGroup>(R.id.labelViews)
    private val valueViews get() = findViewById<ViewGroup>(R.id.valueViews)
    private val actionButton get() = findViewById<Button>(R.id.actionButton)
    /**
     * Read lazily, so the intent is parsed once on first use in initView, and the same info object
     * then goes to both load and verify.
     */
    private val walletBackupInfo by lazy { BackupVerifyIntentFactory.fromIntent(intent).info() }

    override fun layoutId(): Int {
        return R.layout.activity_verify_phrase
    }

    companion object {
        val REQUEST_CODE = 1201
    }

    private fun navigateToViewWallet(wallet: MultiWallet) {
        ViewWalletNavigator(
            walletId = wallet.id,
            section = NavigationDefaults.defaultSection(),
            clearTask = true
        ).navigate(this@VerifyPhraseActivity)
        setResult(RESULT_OK)
        finish()
    }

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = getString(R.string.title_verify_seed)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        viewModel.words().observe(this) { words ->
            if (words != null) {
                // Labels are paired with words by position, so words must have at least as many
                // entries as labelViews has children, or the index lookup throws.
                labelViews.children.forEachIndexed { index, view ->
                    (view as TextInputLayout).hint =
                        getString(R.string.text_word_value, words[index].number)
                }
            }
        }
        viewModel.result().observe(this) { result ->
            result ?: return@observe
            when (result) {
                is Resource.Success -> navigateToViewWallet(result.data)
                is Resource.Error -> f(this, messageFor(result.data))
            }
        }
        // Each error pairs the index of the input field with its error code
        viewModel.errors().observe(this) { error ->
            error ?: return@observe
            val (index, code) = error
            valueViews.childAt<TextView>(index).error = getString(messageFor(code))
        }
        viewModel.load(walletBackupInfo)
        actionButton.setOnClickListener {
            // Values are collected in child order, so list position i matches label i and the
            // index carried by errors.
            viewModel.verify(walletBackupInfo, valueViews.children
                .map { view -> (view as EditText).text.toString() })
        }
    }
}
