/*
 * Shows a pair of wallet addresses, a source and a destination, and lets the user swap them or
 * continue to a transfer screen. setupViews first attaches observers to the view model's LiveData
 * streams and then asks the view model to load the selected wallet. A successful load is passed
 * back through onMultiWalletSelected, and the primary and secondary wallet streams then fill the
 * from and to rows. The loading, error and result streams switch the screen between shimmer,
 * content and no-network states. The continue button and the error retry both call goToNextScreen,
 * whose result launches a transfer screen, while a supply-details stream opens a dialog listing
 * the current cap and the max limit.
 */
package app.cdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import app.chain2.UserAddress
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.network.OperationResult
import app.navigation2.TransferBnbToBinanceChain
import app.navigation2.TransferBnbToKavaChain
import app.ui.binding.PelreNixSelectionKavaBinding
import app.ui.binding.PelrenixSupplyDialogBinding
import android.app.Dialog as ContentHost
import app.ui.state.StatusState
import app.chain.FrontierChainDataProvider as LogoFormatter
import app.wallet.util.*
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import kava.viewmodel.KavaPelreNixSelectionViewModel
import kava.viewmodel.SupplyDetails
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment

/**
 * The view model is created lazily by Koin. The formatter is injected and is used only to turn a
 * chain into a drawable id for the row logos.
 */
class KavaPelrenixSelectionFragment : BaseFragment() {

    private val viewModel by viewModel<KavaPelreNixSelectionViewModel>()
    private val formatter by inject<LogoFormatter>()

    /**
     * This field is assigned in onCreateView. Any of the state helpers called before that would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var binding: PelreNixSelectionKavaBinding

    override fun getLayoutId(): Int = R.layout.fragment_pelrenix_selection_kava

    companion object {
        fun newInstance(): KavaPelrenixSelectionFragment {
            return KavaPelrenixSelectionFragment()
        }
    }

    /**
     * This runs whenever a result arrives, success or error, so the shimmers, progress bar and
     * disabled button from applyLoadingState never stay on after a reply.
     */
    private fun applyContentState() {
        binding.shimmerFromValue.root.hideShimmer()
        binding.shimmerToValue.root.hideShimmer()
        binding.progressBar.hideView()
        binding.primaryActionButton.enableView()
        binding.genericErrorView.hideView()
    }

    // Shows the no-network view; retrying continues to the next screen
    private fun applyErrorState() {
        binding.genericErrorView.showView()
        binding.genericErrorView.setConfig(StatusState.NoNetwork(onClick = { viewModel.goToNextScreen() }))
    }

    /**
     * This disables the primary button, but canContinueLive sets isEnabled directly. Whichever of
     * the two streams emits last decides the button state.
     */
    private fun applyLoadingState() {
        binding.shimmerFromValue.root.showShimmer(true)
        binding.shimmerToValue.root.showShimmer(true)
        binding.progressBar.showView()
        binding.primaryActionButton.disableView()
        binding.genericErrorView.hideView()
    }

    /**
     * The local binding shadows the field, so the dialog's context is taken from this.binding.
     */
    private fun showLimitDialog(limits: SupplyDetails) {
        val binding: PelrenixSupplyDialogBinding = PelrenixSupplyDialogBinding.inflate(layoutInflater)
        val dialog = ContentHost(this.binding.context())
        dialog.setContentView(binding.root)

        binding.currentCapView.setTitleText(TextSource.DefaultText(binding.currentCapView.getStringRes(R.string.current_cap)))
        binding.currentCapView.setSubtitleText(TextSource.DefaultText(limits.currentCap))
        binding.maxLimitView.setTitleText(TextSource.DefaultText(binding.maxLimitView.getStringRes(R.string.max_limit)))
        binding.maxLimitView.setSubtitleText(TextSource.DefaultText(limits.maxLimit))

        // The button is looked up through the dialog rather than the dialog binding. The !! means
        // a dialog layout without primary_action_button throws NullPointerException.
        dialog.findViewById<Button>(R.id.primary_action_button)!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * A null user still reaches getChainId as a null chain. The title and address then fall back
     * to "--", and the address may wrap across lines.
     */
    private fun bindItem(view: GenericListItemView, user: UserAddress?) {
        val chainId = formatter.getChainId(user?.chain)
        view.setPrimaryImage(Logo.DrawableResLogo(chainId))
        view.setTitleText(TextSource.DefaultText(user?.chain?.displayName ?: "--"))
        view.setExtraText(TextSource.DefaultText(user?.addressValue ?: "--", singleLine = false))
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so callbacks stop once the view is destroyed.
     * Null emissions are skipped throughout.
     */
    private fun observeViewModel() {

        viewModel.selectedWalletLive.observe(viewLifecycleOwner, Observer { result ->
            if (result != null) {
                when (result) {
                    is OperationResult.Success -> {
                        applyContentState()
                        // The loaded wallet data goes back into the view model, which is expected
                        // to publish the from and to wallets through the streams below.
                        viewModel.onMultiWalletSelected(result.data)
                    }
                    is OperationResult.ErrorCode -> {
                        applyContentState()
                        showToast(getErrorMessageRes(result.errorCode))
                    }
                    else -> {}
                }
            }
        })

        viewModel.primaryWalletLive.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                bindItem(binding.fromView, it)
            }
        })

        viewModel.secondaryWalletLive.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                bindItem(binding.toView, it)
            }
        })

        viewModel.canContinueLive.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding.primaryActionButton.isEnabled = it
            }
        })

        viewModel.loadingLive.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading != null) {
                if (isLoading) applyLoadingState() else applyContentState()
            }
        })

        viewModel.errorCodeLive.observe(viewLifecycleOwner, Observer { errorCode ->
            if (errorCode != null) {
                // Only a no-internet code replaces the screen with the error view. Any other code
                // shows a toast and leaves the current state as it is.
                if (isNoInternetError(errorCode)) applyErrorState() else showToast(getErrorMessageRes(errorCode))
            }
        })

        viewModel.swapScreenLive.observe(viewLifecycleOwner, Observer { result ->
            if (result != null) {
                when (result) {
                    is OperationResult.Success -> {
                        applyContentState()
                        // A successful swap result opens the transfer to Binance Chain, whereas
                        // nextScreenLive opens the transfer to Kava.
                        TransferBnbToBinanceChain(result.data).launchFromFragment(this)
                    }
                    is OperationResult.ErrorCode -> {
                        applyContentState()
                        showToast(getErrorMessageRes(result.errorCode))
                    }
                    else -> {}
                }
            }
        })

        viewModel.nextScreenLive.observe(viewLifecycleOwner, Observer { result ->
            if (result != null) {
                when (result) {
                    is OperationResult.Success -> {
                        applyContentState()
                        // The first argument is passed as a fixed true.
                        TransferBnbToKavaChain(true, result.data).launchFromFragment(this)
                    }
                    is OperationResult.ErrorCode -> {
                        applyContentState()
                        showToast(getErrorMessageRes(result.errorCode))
                    }
                    else -> {}
                }
            }
        })

        viewModel.balanceMismatchLive.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showLimitDialog(it)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PelreNixSelectionKavaBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The observers are attached before getSelectedWallet is called, so the screen reacts to
     * whatever that load emits.
     */
    override fun setupViews() {
        observeViewModel()

        viewModel.getSelectedWallet()

        // Swapping and continuing only notify the view model. The screen changes once the matching
        // stream emits.
        binding.swapIcon.setOnClickListener { viewModel.swapWallets() }
        binding.primaryActionButton.setOnClickListener { viewModel.goToNextScreen() }
    }
}
