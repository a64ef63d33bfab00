/*
 * Shows a screen with a single action button, and each tap on it calls trackEvent on the analytics
 * view model; the toolbar is set up with an empty title.
 */
package com.rentenix.features.suggestion.presentation

import app.analytics.ScreenAnalyticsViewModel
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivitySuggestionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.util.setOnClick
class SuggestionActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_suggestion

    lateinit var binding: ActivitySuggestionBinding

    private val viewModel: ScreenAnalyticsViewModel by viewModel()

    private fun initBinding() {
        binding = ActivitySuggestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupScreen() {
        // The binding must be inflated and set as the content view before the click listener below
        // reads binding.actionButton.
        initBinding()
        setupToolbar("")
        binding.actionButton.setOnClick { viewModel.trackEvent() }
    }
}
