/*
 * Hosts the selection fragment. It inflates the binding, installs the binding's toolbar as the
 * support action bar with a title and up affordance, then places a new fragment instance into the
 * container.
 */
package com.rentenix.features.kava.presentation

import ui.base.BaseActivity
import app.ui.binding.PelrenixSelectionBinding
import com.rentenix.R
import app.cdp.KavaPelrenixSelectionFragment as PelrenixSelectionFragment
import app.wallet.util.addFragmentReplacing
class KavaPelreNixSelectionActivity : BaseActivity() {

    lateinit var binding: PelrenixSelectionBinding

    /**
     * The binding must be inflated first, because setupToolbar and the fragment container both
     * depend on the content view it sets.
     */
    override fun setupScreen() {
        inflateBinding()
        setupToolbar()
        showPelreNixFragment()
    }

    private fun showPelreNixFragment() {
        // The selection fragment is placed into pelrenixContainer from the inflated binding.
        addFragmentReplacing(
            R.id.pelrenixContainer,
            createPelreNixFragment()
        )
    }

    private fun createPelreNixFragment(): PelrenixSelectionFragment {
        return PelrenixSelectionFragment.newInstance()
    }

    private fun inflateBinding() {
        binding = PelrenixSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupToolbar() {
        // The toolbar must be set as the support action bar before supportActionBar returns it for
        // configuring.
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.title_pelrenix_transfer)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pelrenix_selection
    }
}
