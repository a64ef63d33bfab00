/*
 * Shows a demo wallet screen whose primary button submits a fixed demo address and name to
 * WelcomeDemoViewModel. The activity then reacts to the view model's state LiveData: Idle shows
 * progress, ErrorCode shows a toast, and Initial shows the no-network error view. Success with a
 * Home screen hands navigation back to the view model. Success with an Onboarding screen finishes
 * the activity with RESULT_OK. The binding is shared by every helper, so it must be inflated
 * before anything else touches it.
 */
package com.rentenix.features.wallet.add.presentation

import android.app.Activity
import android.content.Intent
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivityWelcomeDemoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.OperationResult
import app.screen.Screen
import app.ui.state.StatusState
import app.common.ui.toast
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getString
import app.wallet.util.hideView
import app.wallet.util.setSafeClickListener
import app.wallet.util.showView
import features.walletadd.viewmodel.WelcomeDemoViewModel

class WelcomeDemoActivity : BaseActivity() {
    private val viewModel by viewModel<WelcomeDemoViewModel>()
    lateinit var binding: ActivityWelcomeDemoBinding

    override fun getLayoutId() = R.layout.activity_welcome_demo

    override fun setupScreen() {
        // Inflation must come first because setupActions and observeState both read the lateinit
        // binding, which throws UninitializedPropertyAccessException if it is accessed before
        // assignment.
        inflateLayout()
        setupActions()
        observeState()
    }

    private fun setupActions() {
        binding.toolbarContainer.setBackClickListener { finish() }
        binding.actionPrimary.setSafeClickListener {
            // The address and name both come from string resources, so every press submits the
            // same demo wallet.
            viewModel.onDemoWalletSubmitted(
                addressOriginal = binding.getString(R.string.demo_wallet),
                name = binding.getString(R.string.demo)
            )
        }
    }

    /**
     * Hides the progress bar and shows the generic error view in its no-network configuration; the
     * lambda passed to that configuration hides the error view again.
     */
    private fun renderErrorState() =
        with(binding.genericErrorView) {
            binding.progressBar.hideView()
            showView()
            setConfig(StatusState.NoNetwork { hideView() })
        }

    private fun showLoading() {
        binding.progressBar.showView()
    }

    private fun hideProgress() {
        binding.progressBar.hideView()
    }

    private fun inflateLayout() {
        binding = ActivityWelcomeDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeState() {
        viewModel.state.observe(this) {
            when (it) {
                // A null state is ignored, so the screen keeps its current look until the view
                // model emits a result.
                null -> Unit
                is OperationResult.Success -> {
                    hideProgress()
                    when (it.data) {
                        is Screen.Home -> {
                            // For Home the activity does not finish itself; leaving the screen is
                            // left to the view model.
                            viewModel.goBackToPreviousScreen()
                        }
                        is Screen.Onboarding -> {
                            val returnIntent = Intent()
                            // The result carries the intent this screen was started with
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                        else -> {
                        }
                    }
                }
                is OperationResult.Idle -> {
                    showLoading()
                }
                is OperationResult.ErrorCode -> {
                    hideProgress()
                    toast(getErrorMessageRes(it.errorCode))
                }
                is OperationResult.Initial -> {
                    // Initial is rendered here as the no-network error view, not as an empty
                    // screen.
                    renderErrorState()
                }
                else -> Unit
            }
        }
    }
}
