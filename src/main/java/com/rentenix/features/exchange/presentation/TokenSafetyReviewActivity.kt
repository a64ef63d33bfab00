/*
 * Shows a token's safety details, read from the launching intent, and returns that token to the
 * caller once the user confirms. setupScreen inflates the binding, sets the toolbar, registers the
 * view model observers and only then fills the views, so the view model is asked for wallet and
 * review state after its observers are in place. Each optional field (price, last activity,
 * website, trading volume) reveals its group only when it is non-null. The view model's
 * tokenLabels fill an error panel that links out to the chain page for the token, and
 * reviewEnabled shows or hides that panel.
 */
package com.rentenix.features.exchange.presentation

import android.app.Activity
import android.content.Intent
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.TokenSafetyReviewBinding
import app.exchange.TokenDetails
import app.exchange.TokenSafetyReviewViewModel
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.TokenSafetyReviewIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.util.convertDateFormat
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.openUrl
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
class TokenSafetyReviewActivity : BaseActivity() {

    /**
     * Read lazily from the intent on first use, so the intent is only parsed after the activity
     * has it; later reads reuse the same object.
     */
    private val tokenDetails: TokenDetails by lazy {
        val screenIntent = getIntent()
        val intent = TokenSafetyReviewIntent.fromIntent(screenIntent)
        intent.tokenDetails
    }

    /**
     * Despite the name, the value comes from the intent's exchangeType, and a missing value
     * becomes an empty string before it is passed to getSelectedWallet.
     */
    private val contractAddress: String by lazy {
        val screenIntent = getIntent()
        val intent = TokenSafetyReviewIntent.fromIntent(screenIntent)
        intent.exchangeType.orEmpty()
    }

    override fun getLayoutId() = R.layout.activity_token_safety_review

    lateinit var binding: TokenSafetyReviewBinding

    private val viewModel: TokenSafetyReviewViewModel by viewModel()

    /**
     * Hands back the same tokenDetails it received, under the key "EXTRA_TOKEN_DETAILS" with
     * RESULT_OK, so the caller must read that exact key.
     */
    private fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("EXTRA_TOKEN_DETAILS", tokenDetails)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun populateTokenDetails() {
        var pendingState = viewModel

        // Neither call returns a value here; their results come back through the tokenLabels and
        // reviewEnabled observers registered earlier in setupScreen.
        with(pendingState) {
            getSelectedWallet(tokenDetails, contractAddress)
            updateReviewEnabled(tokenDetails)
        }

        with(binding) {
            chainNameView.setPrimaryImage(
                Logo.DefaultLogo(
                    ItemLogoConfig(imageUrl = tokenDetails.imageUrl)
                )
            )
            chainNameView.setTitleText(createText(tokenDetails.name.orEmpty(), isSingleLine = false))
            chainNameView.setExtraText(createTextWithString(tokenDetails.symbol))

            // Each optional block only ever calls showView and never hides its group, so a null
            // value leaves the group as the layout defines it.
            tokenDetails.quoteRate?.let {
                priceGroup.showView()
                priceView.setTitleText(createResourceText(R.string.price))
                priceView.setSubtitleText(TextSource.DefaultText(it))
            }

            tokenDetails.lastActivity?.let {
                lastActivityGroup.showView()
                lastActivityView.setTitleText(
                    createResourceText(R.string.last_activity)
                )
                // Expects a UTC timestamp with milliseconds and a literal Z. "hh" is a 12-hour
                // hour, and the output ends with an AM/PM marker.
                lastActivityView.setSubtitleText(
                    TextSource.DefaultText(
                        it.convertDateFormat(
                            patternFrom = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            patternTo = "MM-dd-yyyy hh:mm:ss a"
                        )
                    )
                )
            }

            // The website is shown as plain subtitle text; no click handler opens it.
            tokenDetails.website?.let {
                websiteGroup.showView()
                websiteView.setTitleText(
                    createResourceText(R.string.about_website_text)
                )
                websiteView.setSubtitleText(TextSource.DefaultText(it))
            }

            tokenDetails.tradedVolume?.let {
                tradingVolumeGroup.showView()
                tradingVolumeView.setTitleText(
                    createResourceText(R.string.trading_volume)
                )
                tradingVolumeView.setSubtitleText(TextSource.DefaultText(it))
            }

            // Confirming closes the screen with the token as the result, through finishWithResult.
            primaryActionButton.setOnClick {
                finishWithResult()
            }
        }
    }

    /**
     * The click target is chainUrl with the token address appended directly, with no separator
     * added, so chainUrl must already end where the address should begin.
     */
    private fun handleFetchError(chainUrl: String, chainName: String) {
        binding.noDataView.apply {
            setTitleText(
                TextSource.DefaultText(
                    getString(R.string.we_failed_to_fetch_data, chainName),
                    false
                )
            )
            setExtraText(
                createText(
                    getString(R.string.view_contract_on_chain, chainName)
                )
            )
            setOnClick {
                openUrl(
                    "$chainUrl${tokenDetails.address}"
                )
            }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        tokenLabels.observe(this@TokenSafetyReviewActivity) {
            // Each emission is destructured into a URL and a chain name; a null emission is
            // ignored, and a null chain name shows as empty text in both messages.
            it?.let { (url, chain) -> handleFetchError(url, chain.orEmpty()) }
        }

        reviewEnabled.observe(this@TokenSafetyReviewActivity) {
            // True makes the no-data panel visible, false makes it gone so it takes no space, and
            // null leaves it unchanged.
            it?.let { enabled ->
                binding.noDataView.setVisibleOrGone(enabled)
            }
        }
    }

    private fun initBinding() {
        val layoutResource = TokenSafetyReviewBinding.inflate(layoutInflater)
        binding = layoutResource
        setContentView(binding.root)
    }

    /**
     * initBinding must run first, because the toolbar, the observers and populateTokenDetails all
     * read binding, which is a lateinit property.
     */
    override fun setupScreen() {
        initBinding()
        setupToolbarWithSubtitle(
            getString(R.string.token_safety_review),
            getString(R.string.as_per_coingecko)
        )
        observeViewModel()
        populateTokenDetails()
    }
}
