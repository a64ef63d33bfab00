/*
 * Builds the onboarding welcome screen: four rows of network icons, a language label that opens a
 * picker, a terms-and-privacy sentence with tappable links, and a button that starts wallet setup.
 * setupScreen inflates the binding first because observeViewModels, the icon rows and every click
 * handler read it. The language label is filled from languageViewModel's selected language. It is
 * also updated from pair events on welcomeViewModel, which are saved back through
 * languageViewModel. The button launches wallet setup only while the terms checkbox is checked,
 * and the result callback then opens home and finishes this activity.
 */
package com.rentenix.features.onboarding.presentation

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ui.base.BaseActivity
import com.rentenix.R
import app.common.ui.toast
import app.currencyselection.LanguageEventViewModel
import app.currencyselection.LanguageSelectionSheet
import app.ui.binding.ActivityOnBoardingWelcomeBinding
import app.navigation2.HomeIntent
import app.navigation2.WalletSetupIntent
import onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.util.bindText
import app.wallet.util.getString
import app.wallet.util.getTextValue
import app.wallet.util.openCustomTab
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setLinks
import app.wallet.util.setOnClick
import app.wallet.util.setSafeClickListener
class OnBoardingWelcomeActivity : BaseActivity() {

    private lateinit var binding: ActivityOnBoardingWelcomeBinding

    private val welcomeViewModel: LanguageEventViewModel by viewModel()
    private val languageViewModel: OnboardingViewModel by viewModel()

    /**
     * The action button launches the wallet setup intent through this launcher, and its callback
     * calls navigateToHome.
     */
    private val onboardingLauncher = registerIntentResultCallback {
        navigateToHome()
    }

    /**
     * Full pool of 33 icon ids. Each row copies this pool and removes its own leading icons, so
     * every row lists all 33 icons exactly once.
     */
    private var allIconIds = arrayListOf(
        R.drawable.ic_integrations_solana,
        R.drawable.ic_integrations_tomo,
        R.drawable.ic_integrations_ziliqa,
        R.drawable.ic_integrations_polygon,
        R.drawable.ic_integrations_peldedex,
        R.drawable.ic_integrations_avalanche,
        R.drawable.ic_integrations_band,
        R.drawable.ic_integrations_binance,
        R.drawable.ic_integrations_evmedor,
        R.drawable.ic_integrations_bsc,
        R.drawable.ic_integrations_calrilio,
        R.drawable.ic_integrations_ethereum,
        R.drawable.ic_integrations_front,
        R.drawable.ic_integrations_harmony,
        R.drawable.ic_integrations_kava,
        R.drawable.ic_xdc_32_dp,
        R.drawable.ic_celo_32_dp,
        R.drawable.ic_dorsatec_32_dp,
        R.drawable.ic_fantom_32_dp,
        R.drawable.ic_arbitrum_32_dp,
        R.drawable.ic_optimism_32_dp,
        R.drawable.ic_metis_32_dp,
        R.drawable.ic_boba_32_dp,
        R.drawable.ic_aurora_32_dp,
        R.drawable.ic_gnosis_32_dp,
        R.drawable.ic_moonriver_32_dp,
        R.drawable.ic_moonbeam_32_dp,
        R.drawable.ic_klaytn_32_dp,
        R.drawable.ic_iotex_32_dp,
        R.drawable.ic_heco_32_dp,
        R.drawable.ic_fuse_32_dp,
        R.drawable.ic_evmos_32_dp,
        R.drawable.ic_bittorrent_32_dp
    )

    /**
     * Row one shows these 7 icons first, followed by the other 26 from the pool in shuffled order.
     * Every entry here must also be in allIconIds, or the row would grow past 33.
     */
    private var firstRowIconIds = arrayListOf(
        R.drawable.ic_integrations_solana,
        R.drawable.ic_fuse_32_dp,
        R.drawable.ic_evmos_32_dp,
        R.drawable.ic_bittorrent_32_dp,
        R.drawable.ic_integrations_tomo,
        R.drawable.ic_iotex_32_dp,
        R.drawable.ic_klaytn_32_dp,
    )

    /**
     * Row two has 6 fixed icons, so 27 shuffled icons follow them.
     */
    private var secondRowIconIds = arrayListOf(
        R.drawable.ic_arbitrum_32_dp,
        R.drawable.ic_integrations_calrilio,
        R.drawable.ic_moonriver_32_dp,
        R.drawable.ic_integrations_ethereum,
        R.drawable.ic_fantom_32_dp,
        R.drawable.ic_xdc_32_dp,
    )

    /**
     * Row three has 5 fixed icons followed by 28 shuffled ones.
     */
    private var thirdRowIconIds = arrayListOf(
        R.drawable.ic_integrations_front,
        R.drawable.ic_integrations_band,
        R.drawable.ic_moonbeam_32_dp,
        R.drawable.ic_integrations_binance,
        R.drawable.ic_integrations_harmony,
    )

    /**
     * Row four also has 5 fixed icons followed by 28 shuffled ones.
     */
    private var fourthRowIconIds = arrayListOf(
        R.drawable.ic_dorsatec_32_dp,
        R.drawable.ic_integrations_avalanche,
        R.drawable.ic_integrations_evmedor,
        R.drawable.ic_integrations_ziliqa,
        R.drawable.ic_integrations_polygon,
    )

    private fun navigateToHome() {
        HomeIntent().start(this)
        // Finishing removes the welcome screen, so pressing back from home does not return to
        // onboarding.
        finish()
    }

    /**
     * Both arguments are color resource ids, not color ints. They are resolved to colors with
     * ContextCompat.getColor below.
     */
    private fun setupTermsText(
        @ColorRes linkColor: Int,
        @ColorRes textColor: Int
    ) {
        // The same two strings are inserted into the formatted sentence and passed to setLinks as
        // link text. Because they match, the link text setLinks receives is the text that actually
        // appears in the sentence.
        val termsString = binding.getString(R.string.terms_of_use)
        val privacyString = binding.getString(R.string.privacy_policy)

        binding.textTermsAndConditions.run {
            text =
                getString(
                    R.string.frontier_terms_condition,
                    termsString,
                    privacyString
                )
            setTextColor(ContextCompat.getColor(this@OnBoardingWelcomeActivity, textColor))
            val linkTextColor = ContextCompat.getColor(this@OnBoardingWelcomeActivity, linkColor)
            setLinks(
                Triple(linkTextColor, termsString, View.OnClickListener { onTermsLinkClick(binding) }),
                Triple(linkTextColor, privacyString, View.OnClickListener { onPrivacyLinkClick(binding) })
            )
        }
    }

    private fun onTermsLinkClick(binding: ActivityOnBoardingWelcomeBinding) {
        // The terms URL comes from a string resource and opens in a custom tab.
        openCustomTab(binding.getString(R.string.settings_title_terms_link))
    }

    private fun onPrivacyLinkClick(binding: ActivityOnBoardingWelcomeBinding) {
        openCustomTab(binding.getString(R.string.settings_title_privacy_link))
    }

    /**
     * This must run before any other use of binding, because reading the lateinit property earlier
     * throws.
     */
    private fun initBinding() {
        binding = ActivityOnBoardingWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    private fun observeViewModels() {
        // The refresh is requested before observing. A null language value is skipped, so the
        // label keeps whatever text it already had.
        languageViewModel.refreshLanguage()
        languageViewModel.getSelectedLanguage().observe(this) { languageName ->
            if (languageName != null) {
                binding.textLanguageValue.bindText(languageName)
            }
        }

        // Only the second element of the pair is used. It is persisted through languageViewModel
        // and also written to the label directly.
        welcomeViewModel.events.observe(this) { countryCodePair ->
            if (countryCodePair != null) {
                val language = countryCodePair.second
                languageViewModel.saveLanguage(language)
                binding.textLanguageValue.bindText(language)
            }
        }

    }


    override fun setupScreen() {
        initBinding()

        observeViewModels()

        // Each row works on a fresh copy, so allIconIds itself is never changed. removeAll drops
        // every occurrence of that row's icons, so the shuffled tail never repeats a leading icon.
        val firstAllIcons: MutableList<Int> = ArrayList(allIconIds)
        firstAllIcons.removeAll(firstRowIconIds)
        val secondAllIcons: MutableList<Int> = ArrayList(allIconIds)
        secondAllIcons.removeAll(secondRowIconIds)
        val thirdAllIcons: MutableList<Int> = ArrayList(allIconIds)
        thirdAllIcons.removeAll(thirdRowIconIds)
        val fourthAllIcons: MutableList<Int> = ArrayList(allIconIds)
        fourthAllIcons.removeAll(fourthRowIconIds)
        with(binding) {
            // Each row starts with its own icons, followed by the remaining ones
            recyclerView1.setData(firstRowIconIds + firstAllIcons.shuffled())
            recyclerView2.setData(secondRowIconIds + secondAllIcons.shuffled())
            recyclerView3.setData(thirdRowIconIds + thirdAllIcons.shuffled())
            recyclerView4.setData(fourthRowIconIds + fourthAllIcons.shuffled())
            actionButton.setOnClick {
                // When the box is unchecked, only a toast is shown and no intent is created.
                if (checkTermsAndCondition.isChecked) {
                    // isFromOnboard is true and the analytics entry point is the fixed string
                    // "on-boarding".
                    val intent = WalletSetupIntent(isFromOnboard = true, analyticsEntryPoint = "on-boarding")
                        .createIntent(this@OnBoardingWelcomeActivity)
                    onboardingLauncher.launch(intent)
                } else {
                    toast(R.string.accept_terms_conditions)
                }
            }
            // The label's current text is passed as currentLanguage to the picker sheet.
            textLanguageValue.setSafeClickListener {
                val langCurrency =
                    textLanguageValue.getTextValue()
                val change = LanguageSelectionSheet.newInstance(currentLanguage = langCurrency)
                change.show(supportFragmentManager, change.tag)
            }
            // The same color resource is passed for both the links and the body text.
            setupTermsText(R.color.primaryTextColor, R.color.primaryTextColor)
        }
    }

    /**
     * Layout resource id reported to BaseActivity.
     */
    override fun getLayoutId() = R.layout.activity_on_boarding_welcome
}
