/*
 * Shows a bottom sheet with a button that launches a web-view destination for the chosen URL type,
 * an agreement text whose two names open links, and the selected wallet address with copy support.
 * newInstance puts the URL type and provider name into the arguments, which the lazy fields read.
 * When the view is created, the view model starts loading chain details and the static parts are
 * wired at once. The wallet row is filled later, when chainDetails emits.
 */
package app.swap.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.DialogBuyCryptoBinding
import app.navigation2.FrontierWebViewIntent as WebViewIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.listitem.Logo
import app.common.ui.copyToClipboard
import app.common.ui.toast
import app.wallet.util.createFormattedText
import app.wallet.util.createPlainText
import app.wallet.util.extraTextSource
import app.wallet.util.primaryImageSource
import app.wallet.util.titleTextSource
import app.wallet.util.getString
import app.wallet.util.openCustomTab
import app.wallet.util.setLinks
import app.wallet.util.setOnClick
import validator.shortenAddress

class BuyCryptoPolicySheet : BottomSheetDialogFragment() {

    lateinit var binding: DialogBuyCryptoBinding
    private val viewModel by viewModel<BuyCryptoViewModel>()

    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when the sheet has no
     * arguments at all.
     */
    private val urlType by lazy { arguments?.getInt("EXTRA_URL_TYPE") }
    private val providerName by lazy { arguments?.getString("EXTRA_PROVIDER_NAME") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBuyCryptoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fetchChainDetails()
        setupPrimaryAction(urlType)
        setupTermsText(providerName, getPolicyUrl())
        observeWalletSelection()
    }

    private fun setupPrimaryAction(urlType: Int?) {
        // With a null URL type the primary button gets no click handler.
        urlType?.let { urlEnum ->
            binding.primaryActionButton.setOnClick {
                WebViewIntent(urlEnum).launchInFragment(this)
            }
        }
    }

    private fun setupTermsText(
        providerName: String?,
        buyCryptoPolicyLink: String
    ) {
        val frontier = getString(R.string.frontier)
        binding.subHeaderText.text = getString(R.string.powered_by, providerName)
        binding.termsAndConditionText.text = getString(
            R.string.buy_crypto_agreement,
            frontier,
            providerName
        )

        // The links are styled only while the fragment still has a context.
        context?.let { context ->
            val color = ContextCompat.getColor(context, R.color.accent)
            // The link texts are the same frontier and provider strings formatted into the
            // agreement above. A null provider name becomes an empty string for its link.
            binding.termsAndConditionText.setLinks(
                Triple(color, frontier, binding.onTermsLinkClick(context)),
                Triple(color, providerName.orEmpty(), onPolicyLinkClick(context, buyCryptoPolicyLink))
            )
        }
    }

    private fun observeWalletSelection() {
        // The triple is unpacked in the order BuyCryptoViewModel builds it: name, address, then
        // the value used as a drawable resource. A null value shows nothing.
        viewModel.chainDetails.observe(this) { chainDetails ->
            chainDetails?.let { (chainName, address, chainId) ->
                showWalletAddress(chainName, address, chainId)
            }
        }
    }

    private fun getPolicyUrl(): String {
        val policyUrl: String = getString(
            when (urlType) {
                222 -> R.string.policy_coinbasepay_url
                333 -> R.string.policy_binanceconnect_url
                444 -> R.string.policy_junopay_url
                // Default to Moonpay
                else -> R.string.policy_moonpay_url
            }
        )
        return policyUrl
    }

    private fun showWalletAddress(chainName: String, address: String, chainId: Int) {
        binding.chainDetailView.apply {
            primaryImageSource = Logo.DrawableResLogo(chainId)
            titleTextSource = context.createFormattedText(chainName, style = 2)
            extraTextSource = context.createPlainText(address.shortenAddress())
            // Tapping the chain row forwards to the copy button, so both copy the full address,
            // not the shortened text shown.
            setOnClick { binding.copyAddress.performClick() }
        }
        binding.copyAddress.setOnClick {
            context?.copyToClipboard(
                binding.getString(R.string.label_wallet_address),
                address
            ) {
                // The toast is skipped if the fragment has no activity when the callback runs.
                activity?.apply {
                    toast(
                        this@BuyCryptoPolicySheet.getString(
                            R.string.wallet_address_copied_to_clipboard,
                            it
                        )
                    )
                }
            }
        }
        binding.changeText.setOnClick { dismiss() }
    }

    companion object {

        fun newInstance(
            urlType: Int,
            cryptoProvider: String
        ) = BuyCryptoPolicySheet().apply {
            val args = Bundle()
            // These keys are the ones that urlType and providerName read.
            args.putInt("EXTRA_URL_TYPE", urlType)
            args.putString("EXTRA_PROVIDER_NAME", cryptoProvider)
            arguments = args
        }

        /**
         * Opens the settings terms link from string resources in a custom tab.
         */
        private fun DialogBuyCryptoBinding.onTermsLinkClick(context: Context) = View.OnClickListener {
            context.openCustomTab(context.getString(R.string.settings_title_terms_link))
        }

        private fun onPolicyLinkClick(context: Context, buyCryptoPolicyLink: String) =
            View.OnClickListener {
                context.openCustomTab(buyCryptoPolicyLink)
            }
    }
}

/** Opens the destination from this fragment. */
private fun app.navigation2.ActivityDestination.launchInFragment(fragment: androidx.fragment.app.Fragment) = startWithFragment(fragment)
