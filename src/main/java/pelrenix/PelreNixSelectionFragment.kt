/*
 * Shows a screen for choosing the direction of a transfer between two chains for a parcelled pair,
 * and moves on to the transfer screen once the view model allows it. setupViews wires the three
 * buttons to the view model and observes its LiveData streams. It then asks the view model to load
 * the second-chain address and the wallet map. The current direction lives only in swapIcon's tag:
 * pairState writes it, and isNextEnabled reads it back. A sign request opens a message dialog
 * whose result goes back to the view model with that direction and the pair.
 */
package pelrenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.pelrenix.PelreNixSelectionViewModel
import app.welvonia.PelreNixAbortedResult
import app.welvonia.PelreNixInvalidResult
import app.welvonia.PelreNixPair
import app.welvonia.PelreNixResult
import app.welvonia.PelreNixSuccessResult
import app.navigation.InterChainTransferNavigation
import app.network.OperationResult.Error
import app.network.OperationResult.ErrorCode
import app.network.OperationResult.Idle
import app.network.OperationResult.Success
import app.review.SignMessageFragment as MessageDialog
import app.ui.binding.PelrenixSelectionBinding2 as PelrenixSelectionBinding
import app.ui.state.StatusState
import app.wallet.util.getErrorMessageRes
import app.wallet.util.applyEnabledState
import app.wallet.util.context
import app.wallet.util.getString
import app.wallet.util.hideAll
import app.wallet.util.hideView
import app.wallet.util.resetButton
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showAll
import app.wallet.util.showToast
import app.wallet.util.showView
import app.wallet.util.startShimmer
import app.wallet.util.stopShimmer
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment

class PelreNixSelectionFragment : BaseFragment() {

    companion object Factory {

        private const val EXTRA_PAIR: String = "EXTRA_PAIR"

        /**
         * The pair is carried in the arguments bundle. The lazy pelreNixPair casts it back to a
         * non-null type, so a fragment not built here throws on first access.
         */
        fun newInstance(pelreNixPair: PelreNixPair): PelreNixSelectionFragment {
            return PelreNixSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_PAIR, pelreNixPair)
                }
            }
        }
    }

    //region Core

    override fun getLayoutId(): Int = R.layout.fragment_pelrenix_selection

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PelrenixSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PelrenixSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }
    //endregion

    //region View Model

    private val viewModel: PelreNixSelectionViewModel by viewModel()
    //endregion

    //region Args

    private val pelreNixPair: PelreNixPair by lazy {
        arguments?.getParcelable<PelreNixPair>(EXTRA_PAIR) as PelreNixPair
    }
    //endregion

    //region UI

    override fun setupViews() {
        binding.apply {
            bindButton.setOnClickListener {
                this@PelreNixSelectionFragment
                    .viewModel.onBindRequest()
            }

            nextButton.setOnClickListener {
                this@PelreNixSelectionFragment
                    .viewModel.onNextTapped(
                        pelreNixPair, isNextEnabled()
                    )
            }

            // Passes the negated current direction, so the view model is asked for the opposite
            // orientation.
            swapIcon.setOnClickListener {
                this@PelreNixSelectionFragment
                    .viewModel.swap(
                        pelreNixPair,
                        isNextEnabled().not()
                    )
            }
        }

        // On Success, navigates with the addresses the view model returned. On ErrorCode, shows a
        // toast. Idle and other states change nothing here.
        viewModel.nextState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Success -> {
                    InterChainTransferNavigation(pelreNixAddresses = it.data).navigate(this)
                }

                is ErrorCode -> {
                    showToast(
                        getErrorMessageRes(
                            it.errorCode
                        )
                    )
                }

                else -> {}
            }
        })

        viewModel.actions.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                renderState(it)
            }
        })

        viewModel.signRequest.observe(viewLifecycleOwner, Observer { params ->
            if (params != null) {
                // The dialog is shown only while the fragment has an activity. isNextEnabled is
                // read when the user selects, not when the dialog opens.
                activity?.let { ctx ->
                    MessageDialog.newInstance(params).apply {
                        onSelected = {
                            this@PelreNixSelectionFragment.viewModel.onSignedMessage(
                                isNextEnabled(),
                                pelreNixPair,
                                it
                            )
                        }
                    }.show(
                        ctx.supportFragmentManager,
                        "MESSAGE_DIALOG_TAG"
                    )
                }
            }
        })

        // Every terminal state calls showShimmer, which stops the placeholder animation and
        // reveals the values. Idle instead restarts the placeholders and resets the next button. A
        // plain Error has no code of its own, so it uses a fixed one.
        viewModel.pairState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Success -> {
                    showShimmer()
                    binding.apply {
                        fromValue.text = it.data.fromAddress
                        toValue.text = it.data.toAddress
                        // Stores isForward so that later taps and retries reuse the loaded
                        // direction.
                        swapIcon.tag = it.data.isForward
                    }
                }

                is Error -> {
                    showShimmer()
                    showErrorMessage(2027)
                }

                is ErrorCode -> {
                    showShimmer()
                    showErrorMessage(it.errorCode)
                }

                is Idle -> {
                    hideShimmer()
                    binding.nextButton.resetButton()
                }

                else -> {}
            }
        })

        // Overwrites toValue whenever a second-chain address arrives, even after pairState has set
        // it.
        viewModel.duoChainAddress.observe(viewLifecycleOwner, Observer {
            it?.let {
                binding.toValue.text = it
            }
        })

        // Both loads run on each setupViews call. The second one uses the tag, which is still
        // unset on a fresh view, so it starts in the forward direction.
        viewModel.loadDuoChainWalletAddress(pelreNixPair)
        viewModel.loadWalletMap(pelreNixPair, isNextEnabled())
    }

    private fun isNextEnabled(): Boolean {
        // An unset tag means true. The cast to Boolean? throws if the tag ever holds a
        // non-Boolean.
        return binding.swapIcon.tag as Boolean? ?: true
    }

    private fun renderState(it: PelreNixResult) {
        val isInvalid: Boolean
        val isError: Boolean
        val isAlertVisible: Boolean
        val icon: Int
        val color: Int

        // Traced outcomes: an invalid result keeps next visible and enabled, hides bind, and shows
        // the alert with the green check. A success result hides next, shows bind, disables next
        // and swap, and hides the alert. Any other result leaves next visible but disabled,
        // disables swap, hides bind, and shows the alert with the error icon, with red text only
        // when the result is aborted.
        when (it) {
            is PelreNixInvalidResult -> {
                isInvalid = false
                isError = false
                isAlertVisible = true
                icon = R.drawable.ic_check_selected_green
                color = R.color.primaryTextColor
            }

            is PelreNixSuccessResult -> {
                isInvalid = true
                isError = true
                isAlertVisible = false
                icon = R.drawable.ic_warn
                color = R.color.primaryTextColor
            }

            else -> {
                isInvalid = false
                isError = true
                isAlertVisible = true
                icon = R.drawable.ic_warn_error
                color = if (it is PelreNixAbortedResult) R.color.action_red else R.color.primaryTextColor
            }
        }

        binding.apply {
            // The alert text comes from statusCode for every result, including when the alert is
            // hidden.
            alertView.setText(
                getString(
                    getErrorMessageRes(it.statusCode)
                )
            )
            alertView.setIcon(icon)
            toValue.setTextColor(ContextCompat.getColor(context, color))
            nextButton.applyEnabledState(isError.not())
            nextButton.setVisibleOrGone(isInvalid.not())
            swapIcon.applyEnabledState(isError.not())
            bindButton.setVisibleOrGone(isInvalid)
            alertView.setVisibleOrGone(isAlertVisible)
        }
    }

    /**
     * The error view's retry reloads the wallet map with whatever direction the tag holds at tap
     * time.
     */
    private fun showErrorMessage(errorCode: Int) {
        binding.genericErrorView.apply {
            showView()
            setConfig(
                StatusState.Error(
                    getErrorMessageRes(
                        errorCode
                    )
                ) {
                    viewModel.loadWalletMap(pelreNixPair, isNextEnabled())
                }
            )
        }
    }

    /**
     * Also hides any earlier error view, so a successful reload clears a previous failure.
     */
    private fun showShimmer() {
        binding.apply {
            shimmer1.root.stopShimmer()
            shimmer2.root.stopShimmer()

            listOf(fromValue, toValue)
                .showAll()

            genericErrorView.hideView()
        }
    }

    /**
     * Hides the values and the error view while the placeholders animate during loading.
     */
    private fun hideShimmer() {
        binding.apply {
            shimmer1.root.startShimmer()
            shimmer2.root.startShimmer()

            listOf(fromValue, toValue)
                .hideAll()

            genericErrorView.hideView()
        }
    }
    //endregion
}
