/*
 * Hosts a selection screen for the transfer flow, reading a pair value from the launching intent.
 * Setup inflates the layout, installs a toolbar with up navigation and places a
 * PelreNixSelectionFragment, built with that pair, into the container view.
 */
package com.rentenix.features.pelrenix.presentation

import ui.base.BaseActivity
import com.rentenix.R
import pelrenix.PelreNixSelectionFragment
import app.ui.binding.PelrenixSelectionBinding
import app.navigation.PelreNixSelectionNavigation
import app.wallet.util.addFragmentReplacing
class PelreNixSelectionActivity : BaseActivity() {
    /**
     * Lazy so the intent is parsed only when the fragment is first created.
     */
    private val args by lazy {
        PelreNixSelectionNavigation.factory.fromIntent(intent).pelreNixPair
    }

    override fun getLayoutId(): Int = R.layout.activity_pelrenix_selection
    override fun setupScreen() {
        inflateBinding()
        setupToolbar()
        showSelectionFragment()
    }

    /**
     * Assigned only in inflateBinding, which setupScreen runs before the toolbar step reads it.
     */
    lateinit var binding: PelrenixSelectionBinding

    private fun inflateBinding() {
        binding = PelrenixSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupToolbar(){
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            this.title = getString(R.string.title_pelrenix_transfer)
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowHomeEnabled(true)
        }
    }

    private fun newSelectionFragment() = PelreNixSelectionFragment.newInstance(args)

    private fun showSelectionFragment() {
        // A new fragment instance is built on each call and handed to addFragmentReplacing for the
        // container.
        addFragmentReplacing(R.id.pelrenixContainer, newSelectionFragment())
    }
}
