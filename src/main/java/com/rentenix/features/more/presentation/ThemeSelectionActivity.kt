/*
 * Lets the user pick a light, dark or device-following theme and returns the choice to the calling
 * activity. setupScreen preselects the control for the theme passed in the launch intent, then
 * installs listeners. Each listener calls finishWithTheme, which reports the change to the view
 * model, puts the theme label and a system flag into the result intent, and closes the screen.
 */
package com.rentenix.features.more.presentation

import android.app.Activity
import android.content.Intent
import ui.base.BaseActivity
import app.ui.binding.ActivityMoreThemeBinding
import com.rentenix.R
import app.currency.AppTheme
import app.currencyselection.ThemeViewModel
import app.navigation2.ThemeSelectionIntent
import app.wallet.util.themeMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ThemeSelectionActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_more_theme
    }

    lateinit var binding: ActivityMoreThemeBinding

    // View model is taken from the activity's store and built by the injected factory
    private val themeViewModel: ThemeViewModel by viewModel()

    /**
     * This is lazy because the intent can only be read once the activity is running. It is null
     * when the launcher passed no theme.
     */
    private val currentThemeArg: String? by lazy {
        ThemeSelectionIntent.fromIntent(intent).currentTheme
    }


    /**
     * For a device theme, the label is whatever theme the configuration maps to, with
     * IS_SYSTEM_THEME set to true.
     */
    private fun finishWithTheme(theme: AppTheme, isSystem: Boolean) {
        val label = theme.label
        themeViewModel.trackThemeChange(label)
        val result = Intent().apply {
            putExtra("CURRENT_THEME", label)
            putExtra("IS_SYSTEM_THEME", isSystem)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun getSystemTheme(): AppTheme {
        val config = applicationContext.resources.configuration
        return config.themeMode
    }


    /**
     * An unknown label leaves nothing selected. The System label only turns on the switch and
     * leaves the radio group unchecked.
     */
    private fun updateRadioSelection(theme: String) {
        when (theme) {
            AppTheme.Light.label -> binding.radioGroupTheme.check(R.id.radioLight)
            AppTheme.Dark.label -> binding.radioGroupTheme.check(R.id.radioDark)
            AppTheme.System.label -> {
                binding.switchUseDevice.isChecked = true
            }
        }
    }


    private fun initBinding() {
        binding = ActivityMoreThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupScreen() {
        initBinding()
        setupToolbarRes(R.string.toolbar_title_theme)

        updateRadioSelection(currentThemeArg ?: AppTheme.Light.label)

        // The listeners are attached after the preselection so that it cannot finish the screen at
        // once. Any checked id other than radioLight maps to Dark.
        binding.radioGroupTheme.setOnCheckedChangeListener { group, _ ->
            val selectedTheme =
                if (group.checkedRadioButtonId == R.id.radioLight) AppTheme.Light else AppTheme.Dark
            finishWithTheme(selectedTheme, false)
        }

        // isPressed ignores changes not made by touch. Switching this off falls back to Light with
        // the system flag set to false.
        binding.switchUseDevice.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                finishWithTheme(if (isChecked) getSystemTheme() else AppTheme.Light, isChecked)
            }
        }
    }
}
