/*
 * Shows a fixed message screen whose image, title, two message texts and button label all come
 * from the launching intent. The button and the toolbar's back control both do the same thing:
 * they finish the activity.
 */
package com.rentenix.features.generic.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.FrontierMessageActivityBinding
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.FrontierMessageIntent
import app.wallet.util.bindState
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.showView
class FrontierMessageActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_frontier_message

    lateinit var binding: FrontierMessageActivityBinding

    /**
     * Parsed once, on first use inside bindViews, after the binding has been inflated.
     */
    private val messageArgs by lazy { FrontierMessageIntent.fromIntent(getIntent()) }

    private fun initBinding() {
        val layoutResource = FrontierMessageActivityBinding.inflate(layoutInflater)
        binding = layoutResource
        setContentView(binding.root)
    }

    private fun setupToolbar() = with(binding.toolbar) {
        showView()
        // The toolbar title is left empty, so the toolbar shows only its back control.
        setToolbarTitle("")
        setBackClickListener(::finish)
    }

    /**
     * initBinding comes first because setupToolbar and every view below read the lateinit binding.
     */
    private fun bindViews() {
        initBinding()
        setupToolbar()

        binding.apply {
            imagePrimary.setImageFromState(Logo.DrawableResLogo(messageArgs.imagePrimary))

            titleText.bindState(TextSource.DefaultText(messageArgs.title, false))

            primaryMessage.bindState(TextSource.DefaultText(messageArgs.primaryMessage, false))

            secondaryMessage.bindState(TextSource.DefaultText(messageArgs.secondaryMessage, false))

            // The primary action only closes the screen and returns no result.
            actionPrimary.apply {
                setText(messageArgs.primaryActionText)
                setOnClick { finish() }
            }
        }
    }

    override fun setupScreen() {
        bindViews()
    }
}
