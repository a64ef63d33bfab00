/*
 * Collects a user's first name, last name, date of birth and phone number, prefilled from the
 * profile in the navigation arguments, and submits them with the country through the view model.
 * Each field carries an id from 1 to 4. Every text change re-runs validation for that id, which
 * sets that field's error and enables or disables the continue button. Submission results arrive
 * through the observed resource. Loading shows progress, success navigates onward with the
 * returned data, and errors or messages are passed to f or g.
 */
package com.rentenix.ui.home.ui.assets

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.lifecycle.Observer
import com.rentenix.R
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.Resource
import com.rentenix.core.dialog.DatePickerFragment
import com.rentenix.core.navigation.TransakBasicKycScreenNavigation
import com.rentenix.core.navigation.TransakKycBasicNavigator
import com.rentenix.ui.home.ui.assets.presentation.TransakKycBasicViewModel
import com.rentenix.util.ErrorMessages
import com.rentenix.util.ViewUtils
import app.wallet.util.formatDate
import com.rentenix.util.textOf
import com.google.android.material.textfield.TextInputEditText
import androidx.appcompat.widget.Toolbar
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import v.a.d.a.a.f
import v.a.d.a.a.g
import java.text.SimpleDateFormat
import java.util.Calendar

class TransakKycBasicActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {

    private val viewModel: TransakKycBasicViewModel by viewModel()
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val continueButton get() = findViewById<Button>(R.id.continueButton)
    private val firstNameField get() = findViewById<TextInputEditText>(R.id.firstNameField)
    private val lastNameField get() = findViewById<TextInputEditText>(R.id.lastNameField)
    private val dobField get() = findViewById<TextInputEditText>(R.id.dobField)
    private val phoneField get() = findViewById<TextInputEditText>(R.id.phoneField)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)

    /**
     * Parsed lazily from the launching intent on first access, which happens when initView runs.
     * It supplies kycDetails for the country and profile, and orderDetails for the next screen.
     */
    private val args: TransakBasicKycScreenNavigation by lazy {
        TransakBasicKycScreenNavigation.fromIntent(intent)
    }

    private var datePickerDialog: DatePickerDialog? = null

    /**
     * The same pattern formats the picked date in onDateSet and parses it back in showCalendar, so
     * a chosen date reopens the picker on that day.
     */
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy")

    override fun onDetachedFromWindow() {
        datePickerDialog?.dismiss()
        super.onDetachedFromWindow()
    }

    override fun layoutId(): Int {
        return R.layout.activity_transak_kyc_basic
    }

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = getString(R.string.page_title_kyc_basic_details)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Stays disabled until a validation returns a true status, or until a finished request
        // calls hideProgress.
        ViewUtils.disable(continueButton)
        continueButton.setOnClickListener {
            val country = args.kycDetails.country
            val firstName = firstNameField.textOf()
            val lastName = lastNameField.textOf()
            val dob = dobField.textOf()
            val phone = phoneField.textOf()
            viewModel.submit(country, firstName, lastName, dob, phone)
        }
        val profile = args.kycDetails.profile
        firstNameField.setText(profile.firstName ?: "")
        lastNameField.setText(profile.lastName ?: "")
        dobField.setText(profile.dateOfBirth?.formatDate() ?: "")
        // With no stored phone number, the field starts with the country-code string, so the user
        // only types the rest.
        phoneField.setText(profile.phoneNumber ?: getString(R.string.country_code_india))
        dobField.setOnClickListener {
            showCalendar()
        }
        // The ids 1 to 4 tie each field to its check in validateInputs and to its error target in
        // onError.
        firstNameField.setLateTypeListener(1)
        lastNameField.setLateTypeListener(2)
        dobField.setLateTypeListener(3)
        phoneField.setLateTypeListener(4)

        // Validates at once so that prefilled data shows its errors and button state before any
        // edit.
        if (viewModel.hasPrefilledValues(profile)) {
            firstNameField.validateUserInput(1)
            lastNameField.validateUserInput(2)
            dobField.validateUserInput(3)
            phoneField.validateUserInput(4)
        }

        // Every non-loading outcome calls hideProgress, which re-enables the button so the user
        // can submit again after an error.
        viewModel.resource.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    hideProgress()
                    TransakKycBasicNavigator(args.orderDetails, resource.data).navigate(this)
                }
                is Resource.Error -> {
                    hideProgress()
                    f(ErrorMessages.messageResId(resource.code))
                }
                is Resource.Message -> {
                    hideProgress()
                    g(resource.message)
                }
                is Resource.Loading -> showProgress()
            }
        })
    }

    // Re-validates the field each time its text changes
    private fun TextInputEditText.setLateTypeListener(id: Int) {
        ViewUtils.onAfterTextChanged(this) {
            validateUserInput(id)
        }
    }

    /**
     * Reads all four fields whatever the receiver is, since the view model receives the id plus
     * the full form. The first value of the pair is an error code, and the second is whether the
     * button may be enabled.
     */
    private fun TextInputEditText.validateUserInput(id: Int) {
        val firstName = firstNameField.text.toString()
        val lastName = lastNameField.text.toString()
        val dob = dobField.text.toString()
        val phone = phoneField.text.toString()

        val result = viewModel.validateInputs(id, firstName, lastName, dob, phone)
        onError(id, result.first, result.second)
    }

    private fun showCalendar() {
        val now = Calendar.getInstance()
        val date = dobField.textOf()
        if (date.isNotEmpty()) {
            // An existing date of birth opens the picker on that day; an empty field opens it on
            // today.
            val parsedDate = dateFormat.parse(date)
            now.timeInMillis = parsedDate.time
        }
        // Latest selectable date of birth is 18 years before today
        val maxDate = Calendar.getInstance()
        // Only the year is moved back, so in year Y the latest allowed birth date is today's day
        // and month in year Y minus 18.
        maxDate[Calendar.YEAR] = maxDate[Calendar.YEAR] - 18
        val datePicker = DatePickerFragment()
        datePicker.setCalendar(now)
        datePicker.setOnDateSetListener(this)
        datePicker.setMaxDate(maxDate.timeInMillis)
        datePicker.show(supportFragmentManager, "datePicker")
    }

    /**
     * The picker's month and Calendar.MONTH are both zero-based, so month 0 passes straight
     * through and formats as 01. Setting the text then triggers the change listener, which
     * validates id 3.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        val strDate = dateFormat.format(calendar.time)
        dobField.setText(strDate)
    }

    private fun showProgress() {
        ViewUtils.show(progressBar)
        ViewUtils.disable(continueButton)
    }

    private fun hideProgress() {
        ViewUtils.hide(progressBar)
        ViewUtils.enable(continueButton)
    }

    private fun onError(id: Int, code: Int, status: Boolean) {

        // A code of 0 means the field passed, and the null message clears any error shown earlier.
        val message = if (code != 0) getString(ErrorMessages.messageResId(code)) else null

        when (id) {
            1 -> {
                firstNameField.error = message
            }
            2 -> {
                lastNameField.error = message
            }
            3 -> {
                dobField.error = message
            }
            4 -> {
                phoneField.error = message
            }
        }

        // The button follows whichever field was validated last, so one passing field's status
        // overrides an earlier failure on another.
        if (status) {
            ViewUtils.enable(continueButton)
        } else {
            ViewUtils.disable(continueButton)
        }
    }
}
