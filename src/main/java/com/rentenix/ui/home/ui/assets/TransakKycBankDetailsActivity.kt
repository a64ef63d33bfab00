/*
 * Collects a user's UPI or bank-account details for the Transak KYC flow and submits them through
 * TransakKycBankViewModel. initView fills the form from the bank info in the launch arguments,
 * fills the type spinner, and wires the continue button to send the field text, using saved values
 * when a field is empty. The view model answers through two LiveData streams. fieldError puts an
 * error on one input, and bankDetailsState drives the progress bar, messages, special error cases
 * and, on success, navigation to the bank screen. The spinner index is state shared by the submit
 * handler and refreshScreen.
 */
package com.rentenix.ui.home.ui.assets

import android.content.Intent
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.rentenix.R
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.Resource
import com.rentenix.core.navigation.TransakBankNavigation
import com.rentenix.core.navigation.TransakKycBankDetailNavigation
import com.rentenix.data.model.transak.TransakBankTypes
import com.rentenix.ui.home.ui.assets.presentation.TransakKycBankViewModel
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.hideView
import com.rentenix.util.resourceFor
import com.rentenix.util.setOnItemSelected
import com.rentenix.util.text
import app.wallet.util.showView
import androidx.appcompat.widget.Toolbar
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.constraintlayout.widget.Group
import android.widget.ProgressBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import v.a.d.a.a.f
import v.a.d.a.a.g

class TransakKycBankDetailsActivity : BaseActivity() {
    private val viewModel by viewModel<TransakKycBankViewModel>()
    private val args by lazy { TransakKycBankDetailNavigation.from(intent) }
    /**
     * Each view property is a getter, so every access repeats the findViewById lookup instead of
     * caching the view.
     */
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val continueButton get() = findViewById<Button>(R.id.continueButton)
    private val nameInBankField get() = findViewById<EditText>(R.id.nameInBankField)
    private val upIdField get() = findViewById<EditText>(R.id.upIdField)
    private val accountNumberField get() = findViewById<EditText>(R.id.accountNumberField)
    private val ifscField get() = findViewById<EditText>(R.id.ifscField)
    private val bankTypeSpinner get() = findViewById<Spinner>(R.id.bankTypeSpinner)
    private val upiGroup get() = findViewById<Group>(R.id.upiGroup)
    private val bankAccountGroup get() = findViewById<Group>(R.id.bankAccountGroup)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)

    companion object {
        // These spinner labels share their positions with TransakBankTypes.bankTypes and
        // refreshScreen, which treat position 0 as UPI and any other position as bank account.
        private val bankTypes = listOf("UPI", "Bank Account")
    }

    /**
     * Starts at 0 but is overwritten from the launch arguments before the spinner is set up, then
     * updated on each spinner selection.
     */
    private var bankTypeSelectionIndex = 0
    private val adapter by lazy {
        ArrayAdapter<String>(this, R.layout.item_spinner_dropdown, android.R.id.text1)
    }

    override fun layoutId() = R.layout.activity_transak_bank

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setTitle(getString(R.string.page_title_kyc_bank_details))
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        continueButton.setOnClickListener {
            val bankType = TransakBankTypes.bankTypes[bankTypeSelectionIndex]
            // Empty fields fall back to the saved bank details
            val nameInBank =
                if (nameInBankField.text().isNotEmpty()) nameInBankField.text()
                else args.bank().details().bankInfo()?.beneficiaryName ?: ""
            val upId =
                if (upIdField.text().isNotEmpty()) upIdField.text()
                else args.bank().details().bankInfo()?.dvpAddress() ?: ""
            val accountNumber =
                if (accountNumberField.text().isNotEmpty()) accountNumberField.text()
                else args.bank().details().bankInfo()?.accountNumber() ?: ""
            val ifsc =
                if (ifscField.text().isNotEmpty()) ifscField.text()
                else args.bank().details().bankInfo()?.ifscCode() ?: ""
            // All four values are sent whatever type is chosen, so the hidden group's fields still
            // go through. Because the fields are filled in below, the fallback only matters once
            // the user clears one. Clearing the IFSC field sends the saved ifscCode, or an empty
            // string when there is no saved bank info.
            viewModel.submitBankDetails(
                tempToken = args.bank().tempToken(),
                bankType = bankType,
                beneficialName = nameInBank,
                dvpAddress = upId,
                accountNumber = accountNumber,
                ifsc = ifsc,
            )
        }

        // bankInfo may be null, hence this?.; in that case every field starts empty.
        with(args.bank().details().bankInfo()) {
            nameInBankField.setText(this?.beneficiaryName ?: "")
            upIdField.setText(this?.dvpAddress() ?: "")
            accountNumberField.setText(this?.accountNumber() ?: "")
            ifscField.setText(this?.ifscCode() ?: "")
        }
        // Set before the adapter and selection so the first refreshScreen shows the group for the
        // type passed in.
        bankTypeSelectionIndex = args.bankType().bankType
        bankTypes.forEach {
            adapter.add(it)
        }
        bankTypeSpinner.adapter = adapter
        bankTypeSpinner.setSelection(bankTypeSelectionIndex)
        bankTypeSpinner.setOnItemSelected {
            bankTypeSelectionIndex = it
            refreshScreen()
        }
        // Called once directly so the groups are correct before any spinner callback arrives.
        refreshScreen()
        viewModel.fieldError().observe(this, Observer {
            if (it != null) {
                // The value is a pair of field number and error id. Numbers 1 to 4 pick the name,
                // UPI id, account number and IFSC fields, and any other number returns without
                // setting an error.
                val (field, errorId) = it
                when (field) {
                    1 -> nameInBankField
                    2 -> upIdField
                    3 -> accountNumberField
                    4 -> ifscField
                    else -> return@Observer
                }.error = getString(resourceFor(errorId))
            }
        })
        viewModel.bankDetailsState().observe(this, Observer {
            if (it != null) {
                when (it) {
                    is Resource.Error -> {
                        hideProgress()
                        // Runs for every error code before the extra cases below, so 2005 and 2006
                        // also get this call first.
                        f(resourceFor(it.code()))
                        // Error codes that need extra handling
                        when (it.code()) {
                            // Code 2005 also opens the rejection dialog and keeps this screen
                            // open. Code 2006 starts TransakBuyActivity and finishes this one.
                            2005 -> {
                                showKycRejectedDialog()
                                return@Observer
                            }
                            2006 -> {
                                navigateToHome()
                                return@Observer
                            }
                        }
                    }
                    is Resource.Loading -> {
                        showProgress()
                    }
                    is Resource.Message -> {
                        hideProgress()
                        g(it.message())
                    }
                    is Resource.Success -> {
                        hideProgress()
                        // Passes the bank type from the launch arguments, not the current spinner
                        // position, together with the returned bank info.
                        TransakBankNavigation(
                            bankType = args.bankType(),
                            bankInfo = it.value(),
                            showInfoDialog = true,
                        ).navigate(this)
                    }
                }
            }
        })
    }

    private fun refreshScreen() {
        // Index 0 shows only the UPI inputs; any other index shows only the bank account inputs.
        if (bankTypeSelectionIndex == 0) {
            upiGroup.showView()
            bankAccountGroup.hideView()
        } else {
            upiGroup.hideView()
            bankAccountGroup.showView()
        }
    }

    private fun showKycRejectedDialog() {
        MaterialDialog(this).show {
            title(R.string.transak_kyc_rejected)
            message(R.string.transak_kyc_rejected_description)
            positiveButton(android.R.string.ok)
        }
    }

    private fun navigateToHome() {
        // Calling finish afterwards removes this form from the back stack.
        val intent = Intent(this, TransakBuyActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun showProgress() {
        progressBar.showView()
        // Only the Loading state calls this; every other non-null state calls hideProgress, which
        // calls enableView on the button.
        continueButton.setDisabledAlpha()
    }

    private fun hideProgress() {
        progressBar.hideView()
        continueButton.enableView()
    }
}
