/*
 * Shows the details of one CDP as a single list item. The item is built from the CDP, its optional
 * parameters, a currency symbol and a transact flag read from the launching intent. Button taps
 * inside the item come back through a callback to dispatchAction. dispatchAction opens the
 * deposit, generate, payback or withdraw screen for that same CDP.
 */
package com.rentenix.features.protocols.maker.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import app.cdp.CdpDetailsItem
import com.rentenix.R
import app.cosmos.CdpDetails
import app.cosmos.CdpParams
import app.ui.binding.KavaDetailsActivityBinding
import app.navigation2.KavaDepositDestination
import app.navigation2.KavaDetailsDestination
import app.navigation2.KavaGenerateDestination
import app.navigation2.KavaPaybackIntent
import app.navigation2.KavaWithdrawDestination
import app.listadapter.ItemAdapter
import app.ui.state.ButtonType

class KavaDetailsActivity : BaseActivity() {
    lateinit var binding: KavaDetailsActivityBinding

    /**
     * One adapter for the screen's lifetime; it is attached to the RecyclerView before
     * setupAdapter fills it.
     */
    private var adapter = ItemAdapter()

    private val args by lazy { KavaDetailsDestination.fromIntent(intent) }

    override fun getLayoutId(): Int {
        return R.layout.activity_kava_details
    }

    override fun setupScreen() {
        inflateBinding()

        binding.toolbarContainer.setBackClickListener { finish() }

        with(binding.contentDetailsInclude) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }

        setupAdapter()
    }

    private fun inflateBinding() {
        binding = KavaDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupAdapter() {
        // Clearing first means a repeated call replaces the details item instead of adding a
        // second copy.
        adapter.clear()

        adapter.add(
            CdpDetailsItem(
                args.cdp,
                args.cdpParams,
                args.currencySymbol,
                args.canTransact,
                {
                    // The callback receives the tapped ButtonType and always passes on args.cdp
                    // and args.cdpParams, so each follow-up screen works on the CDP shown here.
                    dispatchAction(it, args.cdp, args.cdpParams)
                }
            )
        )

    }

    /**
     * cdpParams may be null and is passed through unchanged to whichever destination starts. Any
     * ButtonType other than the four handled ones falls to the empty branch, and no screen opens.
     */
    private fun dispatchAction(buttonType: ButtonType, cdp: CdpDetails, cdpParams: CdpParams?) {
        when (buttonType) {
            is ButtonType.Deposit -> {
                KavaDepositDestination(cdp, cdpParams).start(this)
            }
            is ButtonType.Generate -> {
                KavaGenerateDestination(cdp, cdpParams).start(this)
            }
            is ButtonType.Payback -> {
                KavaPaybackIntent(cdp, cdpParams).start(this)
            }
            is ButtonType.Withdraw -> {
                KavaWithdrawDestination(cdp, cdpParams).start(this)
            }
            else -> {
                // no action to perform
            }
        }
    }
}
