/*
 * Lets the user add a watched account from an address that is typed, scanned from a QR code, or
 * delivered by a wallet import callback, plus an optional name. The watch button passes the
 * address, name and the address field's tag to the view model. One observer on the view model's
 * result drives the screen: loading hides the buttons, errors restore them, and success registers
 * for notifications, tracks the account and returns RESULT_OK to the caller. The text watcher and
 * the scan result share the address field's tag.
 */
package com.rentenix.ui.watch

import android.content.Intent
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.common.base.BaseActivity
import com.rentenix.core.Resource
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.WalletAccount
import com.rentenix.ui.qrscanner.QRScannerActivity
import com.rentenix.ui.watch.presentation.WatchViewModel
import com.rentenix.util.ErrorMessages
import com.rentenix.util.ViewUtils
import com.rentenix.workers.NotificationRegisterWorker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import trust.Operation
import v.a.d.a.a.f
import v.a.d.a.a.g
import y.a.a_2
import y.b

class WatchActivity : BaseActivity() {

    private val watchViewModel: WatchViewModel by viewModel()
    private val workManager: WorkManager by inject()

    private val segmentAnalytics: SegmentAnalytics by inject()

    /**
     * Stays null until the import button is tapped, which is the only place it is assigned.
     */
    private var operation: Operation? = null

    private fun setAddressText(address: String?) {
        // A null address clears the field rather than leaving the old text.
        findViewById<TextInputEditText>(ViewIds.etAddress).setText(address ?: "")
    }

    /**
     * Assigned in initView; onActivityResult relies on initView having run before a scan result
     * arrives.
     */
    private lateinit var textChangeListener: TextWatcher

    private fun setLoading(isLoading: Boolean) {
        // The buttons are hidden exactly while the progress bar shows, so no second request can
        // start mid-load.
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = if (isLoading) View.VISIBLE else View.GONE

        if (isLoading) {
            ViewUtils.hide(findViewById<Button>(ViewIds.btnWatch))
            ViewUtils.hide(findViewById<Button>(ViewIds.importViaTrustWallet))
        } else {
            ViewUtils.show(findViewById<Button>(ViewIds.btnWatch))
            ViewUtils.show(findViewById<Button>(ViewIds.importViaTrustWallet))
        }
    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        watchViewModel.getWatchResult().observe(this, Observer { resource ->
            resource?.let {
                when (it) {
                    is Resource.Loading -> {
                        setLoading(true)
                    }
                    is Resource.Success -> {
                        setLoading(false)
                        startFCMTokenSyncService()
                        // The success payload is read as a pair of strings, and both parts go into
                        // the tracked WalletAccount.
                        val pair: Pair<String, String> = it.data as Pair<String, String>
                        segmentAnalytics.track(WalletAccount(pair.first, pair.second))
                        // The caller gets RESULT_OK only on this path; errors keep the screen
                        // open.
                        setResult(RESULT_OK)
                        finish()
                    }
                    is Resource.Error -> {
                        setLoading(false)
                        f(ErrorMessages.getMessage(it.error))
                    }
                }
            }
        })

        findViewById<Button>(ViewIds.btnWatch).setOnClickListener {
            // Surrounding whitespace is trimmed from the address, but the name is sent as typed.
            val address: String = findViewById<TextInputEditText>(ViewIds.etAddress).text?.trim().toString()
            val name: String = findViewById<TextInputEditText>(ViewIds.etName).text.toString()
            // The tag is "typein" after an edit, "scan" after a scan, or null if the field was
            // never touched.
            val tag = findViewById<TextInputEditText>(ViewIds.etAddress).tag as String?
            watchViewModel.watchAccount(address, name, tag)
        }

        // The address field's tag records whether the address was typed in or scanned
        textChangeListener = ViewUtils.onTextChanged(findViewById<TextInputEditText>(ViewIds.etAddress)) {
            findViewById<TextInputEditText>(ViewIds.etAddress).tag = "typein"
        }

        findViewById<Button>(ViewIds.importViaTrustWallet).setOnClickListener {
            // The object built here is kept in operation and then passed non-null to y.f.c
            // together with this activity.
            operation = a_2().apply {
                c(getString(R.string.trust_deeplink_name))
                b("accounts_callback")
                d(b.ETHEREUM)
                e(0)
            }.a()
            y.f.c(this, operation!!)
        }

        findViewById<TextInputLayout>(ViewIds.addressInputLayout).setEndIconOnClickListener {
            // Request code 1000 must match the check in onActivityResult.
            startActivityForResult(Intent(this, QRScannerActivity::class.java), 1000)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_watch

    private fun startFCMTokenSyncService() {
        val workRequest = NotificationRegisterWorker.buildRequest()
        workManager.enqueue(workRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            val scannedAddress = data?.getStringExtra("SCANNED_ADDRESS")
            findViewById<TextInputEditText>(ViewIds.etAddress).run {
                // setText fires the text watcher first, which writes "typein"; the assignment
                // below then overwrites the tag with "scan".
                setText(scannedAddress)
                removeTextChangedListener(textChangeListener)
                tag = "scan"
                addTextChangedListener(textChangeListener)
            }
        }
    }

    // Handles the callback from the Trust Wallet account import
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = y.f.d(intent)
        when {
            // The branch order matters: a non-null b() wins even if a() is also set. A null action
            // matches neither branch, so the field is left unchanged.
            action?.b() != null -> {
                g(getString(R.string.unable_to_import_trust))
            }
            action?.a().isNullOrEmpty().not() -> {
                setAddressText(action?.a())
            }
        }
    }

}
