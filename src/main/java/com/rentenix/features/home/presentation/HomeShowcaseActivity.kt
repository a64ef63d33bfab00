/*
 * Shows a showcase screen whose subtitle is shown or hidden by a flag parsed from the launching
 * intent. Tapping anywhere on the root view closes the screen the same way as Back.
 */
package com.rentenix.features.home.presentation

import com.rentenix.R
import navigation.ShowcaseArgs
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import ui.base.BaseActivity
import app.ui.binding.ActivityHomeShowcaseBinding

class HomeShowcaseActivity : BaseActivity() {

    lateinit var binding: ActivityHomeShowcaseBinding
    /**
     * Parsed only on first read, which happens in setupScreen, so the launching intent is read
     * then and parsed once.
     */
    private val subtitleEnabled: Boolean by lazy {
        ShowcaseArgs.parse(intent).subtitle
    }

    override fun getLayoutId(): Int = R.layout.activity_home_showcase

    private fun initBinding() {
        binding = ActivityHomeShowcaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupScreen() {
        // Binding is lateinit and must be inflated before any view below is touched.
        initBinding()
        binding.subTitleText.setVisibleOrGone(subtitleEnabled)
        binding.rootView.setOnClick { onBackPressed() }
    }



}
