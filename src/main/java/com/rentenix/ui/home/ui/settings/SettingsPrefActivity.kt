/*
 * Shows a preference screen inside an activity and tells the caller whether a setting changed. The
 * activity puts the nested fragment into its content frame. The activity and the fragment resolve
 * the same SettingsViewModel, so the back handler reads changedSetting from the instance the
 * fragment's theme and currency listeners update. Each listener logs a click, applies the new
 * value, logs a change event and returns true. The language listener applies its value through
 * LocaleManager rather than the view model.
 */
package com.rentenix.ui.home.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.common.base.BaseFragment
import com.rentenix.core.analytics.CurrencyChanged
import com.rentenix.core.analytics.CurrencyPrefSelected
import com.rentenix.core.analytics.LanguageChanged
import com.rentenix.core.analytics.LanguagePrefSelected
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.TermsClicked
import com.rentenix.core.analytics.TermsOpened
import com.rentenix.core.analytics.ThemeChanged
import com.rentenix.core.analytics.ThemePrefSelected
import com.rentenix.core.locale.LocaleManager
import com.rentenix.ui.home.ui.settings.presentation.SettingsViewModel
import com.rentenix.util.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class SettingsPrefActivity : AppCompatActivity() {

    /**
     * Koin scopes this instance to the activity, and the fragment's sharedViewModel resolves the
     * same one, so values set in the fragment are visible here.
     */
    private val settingsViewModel: SettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_pref)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Runs on every onCreate, including after recreation, so a fresh fragment replaces
        // whatever the frame held.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, SettingsPrefFragment())
            .commit()
    }

    override fun onBackPressed() {
        // Report OK only when one of the settings was changed
        val newValue = settingsViewModel.changedSetting().value
        // A null value gives RESULT_CANCELED and any non-null value gives RESULT_OK. This must be
        // set before super.onBackPressed finishes the activity.
        setResult(if (newValue != null) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow takes the same path as the system back, so the result is
                // set either way.
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Because this is a nested class and not an inner one, it reaches the view model through Koin
     * rather than through the outer activity.
     */
    class SettingsPrefFragment : BaseFragment() {

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onCreatePreferences(
            savedInstanceState: Bundle?,
            rootKey: String?
        ) {
            // The XML must be loaded before the findPreference calls below; otherwise they return
            // null and no listener is attached.
            setPreferencesFromResource(R.xml.preferences, rootKey)
            val themePref = findPreference("themePref") as ListPreference?
            themePref?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                analytics.logClick(ThemePrefSelected)
                settingsViewModel.updateTheme(newValue as String)
                analytics.logEvent(ThemeChanged(newValue))
                // Returning true lets the ListPreference store the new value.
                true
            }

            val localePref = findPreference("languagePref") as ListPreference?
            localePref?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                analytics.logClick(LanguagePrefSelected)
                val language = newValue as String
                activity?.let {
                    // The Locale is built from the selected value with an empty country. The call
                    // is skipped when the fragment has no activity.
                    localeManager.setLocale(it, Locale(language, ""))
                }
                analytics.logEvent(LanguageChanged(language))
                true
            }

            // Unlike the other preferences, this key comes from a string resource, so it must
            // match the key declared in the preferences XML.
            val currencyPref = findPreference(getString(R.string.key_currency_pref)) as ListPreference?
            currencyPref?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                analytics.logClick(CurrencyPrefSelected)
                settingsViewModel.updateCurrency(newValue as String)
                analytics.logEvent(CurrencyChanged(newValue))
                true
            }

            val termsPref = findPreference("terms")
            termsPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                analytics.logClick(TermsClicked)
                ViewUtils.openUrl(
                    this,
                    getString(R.string.settings_title_terms_link)
                )
                analytics.logScreen(TermsOpened)
                true
            }
        }

        /**
         * These properties are declared below onCreatePreferences but initialised at construction
         * or lazily on first use, so they are ready whenever a listener fires.
         */
        private val settingsViewModel: SettingsViewModel by sharedViewModel()
        private val localeManager = LocaleManager()
        private val analytics by inject<SegmentAnalytics>()
    }

    companion object {

        /**
         * Callers that start this activity for a result get the OK or CANCELED code set in
         * onBackPressed.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsPrefActivity::class.java)
        }
    }
}
