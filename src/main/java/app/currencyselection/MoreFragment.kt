/*
 * Builds the settings screen, where each list item gets an icon, a title, an optional detail or
 * subtitle, and a click action that opens a link, an activity, a bottom sheet or a system settings
 * screen. setupViews runs the one-time setup. onResume redraws the security section each time the
 * screen returns, because biometric enrollment may have changed outside the app. Theme, language
 * and biometric state arrive from SettingsViewModel through LiveData observers, and language and
 * currency choices arrive as keyed events on the activity-scoped LanguageEventViewModel. Results
 * from the theme and wallet screens come back through two launchers to onThemeResult and
 * onSecurityResult.
 */
package app.currencyselection

import android.content.Intent
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.hardware.biometrics.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_BIOMETRIC_ENROLL
import android.provider.Settings.ACTION_SECURITY_SETTINGS
import android.provider.Settings.ACTION_SETTINGS
import android.provider.Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.biometric.BiometricAuthenticator
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.currency.AppTheme
import app.currency.PreferencesHelper
import app.home.HomeViewModel
import app.navigation2.ThemeSelectionIntent
import app.navigation2.WalletsManageIntent
import app.ui.binding.FragmentMoreBinding
import app.wallet.util.createResourceTextFontIcons
import app.wallet.util.createTextWithStringFont
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hasNoBiometricsEnrolled
import app.wallet.util.hideView
import app.wallet.util.isBiometricAvailable
import app.wallet.util.openPlayStore
import app.wallet.util.openUrl
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.registerResultCallback
import app.wallet.util.setOnClick
import app.wallet.util.showView
import com.rentenix.R
import com.rentenix.features.more.presentation.MoreEmailSubscribeActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment

class MoreFragment : BaseFragment() {
  private val biometricAuthenticator: BiometricAuthenticator by inject()
  private val preferencesHelper: PreferencesHelper by inject()
  private val settingsViewModel: SettingsViewModel by viewModel()
  /**
   * Activity-scoped, so one instance is shared across the host activity, and events posted to it
   * from elsewhere in that activity reach the observer in observeViewModels.
   */
  private val preferencesViewModel: LanguageEventViewModel by activityViewModel()
  /**
   * Also activity-scoped; onSecurityResult sets its flags after the wallet screen returns.
   */
  private val passcodeViewModel: HomeViewModel by activityViewModel()
  /**
   * Created with the fragment as a property initializer; the theme screen's result intent, which
   * may be null, goes to onThemeResult.
   */
  private val themeLauncher = registerIntentResultCallback { data -> onThemeResult(data) }
  /**
   * Used by the manage-wallets item; only the result code is passed on to onSecurityResult.
   */
  private val securityLauncher = registerResultCallback { result -> onSecurityResult(result.resultCode) }
  /**
   * Set in onCreateView; every setup and observer method reads it, so none of them may run before
   * the view exists.
   */
  lateinit var binding: FragmentMoreBinding

  override fun getLayoutId() = R.layout.fragment_more

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentMoreBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Observers are attached before setupCurrencyItem calls loadTheme and loadLanguage.
   */
  override fun setupViews() {
    observeViewModels()
    prepareBiometrics()
    setupSocialLinks()
    setupManageWallets()
    setupEmailSubscribe()
    setupCurrencyItem()
    setupSupportItems()
    setupLegalItems()
    setupVersionText()
  }

  override fun onResume() {
    super.onResume()
    updateSecurityItems()
  }

  /**
   * Shared by the two biometric branches of updateSecurityItems, which differ only in the detail
   * text resource passed in.
   */
  private fun setupPasscodeItem(@StringRes detailTextResId: Int) {
    with(binding.securityView) {
      setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_pin))
      setTitleAligned(true)
      setTitleText(TextSource.DefaultText(context.getString(R.string.label_biometric_passcode)))
      setDetailText(context.createResourceTextFontIcons(detailTextResId, false))
    }
  }

  /**
   * isEnabled is the switch state the user asked for. The setting changes only after
   * authentication succeeds; on error the switch returns to !isEnabled. The listener set in
   * observeViewModels checks isPressed before calling this method, which is what keeps these
   * programmatic assignments from being treated as user toggles.
   */
  private fun toggleBiometric(isEnabled: Boolean) {
    biometricAuthenticator.authenticate(
        onSuccess = {
              settingsViewModel.setBiometricRequired(isEnabled)
              binding.switchSecurity.isChecked = isEnabled
            },
        onError = { binding.switchSecurity.isChecked = !isEnabled })
  }

  /**
   * On API 30 (R) and above, this opens biometric enrollment limited to strong biometrics or the
   * device credential. Older versions lack that action, so the security settings screen is used
   * instead.
   */
  private fun createBiometricEnrollIntent(): Intent {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Intent(ACTION_BIOMETRIC_ENROLL).apply {
        putExtra(
            EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
            BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
      }
    } else {
      Intent(ACTION_SECURITY_SETTINGS)
    }
  }

  /**
   * Maps a stored theme label to fixed English text for the subtitle. A label that matches none of
   * the three AppTheme values yields null, and that null is passed on as the subtitle text.
   */
  private fun themeLabel(currentTheme: String): String? {
    return when (currentTheme) {
      AppTheme.Light.label -> "Light"
      AppTheme.Dark.label -> "Dark"
      AppTheme.System.label -> "System"
      else -> null
    }
  }

  /**
   * Needs the host activity; when the fragment is detached the authenticator is simply not
   * initialized, and no error is raised.
   */
  private fun prepareBiometrics() {
    activity?.let { biometricAuthenticator.initialize(it) }
  }

  private fun setupEmailSubscribe() {
    with(binding.genericListItemViewEmailUpdate) {
      setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_mail))
      setTitleAligned(true)
      setTitleText(TextSource.DefaultText(context.getString(R.string.setup_email_update)))
      setOnClick { startActivity(Intent(activity, MoreEmailSubscribeActivity::class.java)) }
    }
  }

  private fun setupSupportItems() {
    with(binding.genericListItemViewLinkingFrontier) {
      setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_star))
      setTitleAligned(true)
      setTitleText(TextSource.DefaultText(context.getString(R.string.liking_frontier)))
      setDetailText(context.createResourceTextFontIcons(R.string.rate_us_with))
      // The click is reported to settingsViewModel first; if context is null the store page is not
      // opened, but the click has already been reported.
      setOnClick {
        settingsViewModel.onRateUsClicked()
        context?.openPlayStore("com.rentenix")
      }
    }
    with(binding.genericListItemViewSuggestion) {
      setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_suggestion))
      setTitleAligned(true)
      setTitleText(TextSource.DefaultText(context.getString(R.string.have_a_suggestion)))
      setDetailText(context.createResourceTextFontIcons(R.string.share_with_us))
      // The suggestion and help items open the same support string resource.
      setOnClick { openUrl(getStringRes(R.string.settings_title_email_support)) }
    }
    with(binding.genericListItemViewHelp) {
      setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_help))
      setTitleAligned(true)
      setTitleText(TextSource.DefaultText(context.getString(R.string.need_help)))
      setDetailText(context.createResourceTextFontIcons(R.string.reach_us_on))
      setOnClick { openUrl(getStringRes(R.string.settings_title_email_support)) }
    }
  }

  /**
   * Runs from setupViews and again from onThemeResult. Each run reloads theme and language,
   * re-reads the stored currency for the subtitle and replaces this item's click listener.
   */
  private fun setupCurrencyItem() {
    settingsViewModel.loadTheme()
    settingsViewModel.loadLanguage()
    with(binding.genericListItemViewCurrency) {
      setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_currency))
      setTitleAligned(true)
      setTitleText(TextSource.DefaultText(context.getString(R.string.currency)))
      // The subtitle shows the chosen currency's code, as a "CURRENCY" selection sets it.
      setSubtitleText(context.createTextWithStringFont(preferencesHelper.getCurrency()))
      setOnClick { showCurrencyDialog() }
    }
  }

  private fun setupSocialLinks() {
    // Each social link reads its URL from a string resource through the binding.
    binding.llTwitter.setOnClick {
      openUrl(binding.getString(R.string.settings_title_twitter_link))
    }

    binding.llCommunity.setOnClick {
      openUrl(binding.getString(R.string.settings_title_community))
    }
    binding.llAnnouncements.setOnClick {
      openUrl(binding.getString(R.string.settings_title_announcements))
    }
  }

  /**
   * As an expression body, the value of with (the terms item view returned by the last apply)
   * becomes the return value, and setupViews ignores it.
   */
  private fun setupLegalItems() =
      with(binding) {
        genericListItemViewFaq.apply {
          setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_faq))
          setTitleAligned(true)
          setTitleText(TextSource.DefaultText(context.getString(R.string.settings_title_faq)))
          setOnClick { openUrl(getStringRes(R.string.settings_title_faq_link)) }
        }

        genericListItemViewPrivacyPolicy.apply {
          setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_privacy))
          setTitleAligned(true)
          setTitleText(
              TextSource.DefaultText(context.getString(R.string.settings_title_privacy)))
          setOnClick { openUrl(getStringRes(R.string.settings_title_privacy_link)) }
        }

        genericListItemViewOssLicenses.apply {
          setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_terms_accent))
          setTitleAligned(true)
          setTitleText(
              TextSource.DefaultText(
                  context.getString(R.string.settings_title_open_source_licenses)))
          setOnClick {
            // The licenses activity receives its screen title through the "title" extra.
            Intent(activity, OssLicensesMenuActivity::class.java).apply {
              putExtra("title", getStringRes(R.string.settings_title_open_source_licenses))
              startActivity(this)
            }
          }
        }

        genericListItemViewTerms.apply {
          setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_terms_accent))
          setTitleAligned(true)
          setTitleText(
              TextSource.DefaultText(context.getString(R.string.settings_title_terms_of_use)))
          setOnClick { openUrl(getStringRes(R.string.settings_title_terms_link)) }
        }
      }

  /**
   * Three cases apply. If biometrics are usable, the stored requirement is refreshed and the
   * switch group is shown. If none are enrolled, the group with a button to system settings is
   * shown instead. Otherwise only the switch group is hidden, and biometricNotFoundGroup keeps
   * whatever visibility it already had. With a null context none of this runs, but the transaction
   * PIN item below is still set.
   */
  private fun updateSecurityItems() {
    context?.let {
      if (it.isBiometricAvailable()) {
        settingsViewModel.refreshBiometric()
        setupPasscodeItem(R.string.when_enabled_biometric_passcode)
        binding.biometricNotFoundGroup.hideView()
        binding.securityGroup.showView()
      } else if (it.hasNoBiometricsEnrolled()) {
        setupPasscodeItem(R.string.when_biometric_not_present)
        binding.actionGoToSettings.setOnClick { openSecuritySettings() }
        binding.securityGroup.hideView()
        binding.biometricNotFoundGroup.showView()
      } else {
        binding.securityGroup.hideView()
      }
    }

    // The transaction PIN item gets only an icon and text here; no click action is attached.
    with(binding.genericListItemViewTransactionPin) {
      setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_pin))
      setTitleAligned(true)
      setTitleText(TextSource.DefaultText(context.getString(R.string.setup_transaction_pin)))
      setDetailText(context.createResourceTextFontIcons(R.string.when_enabled_you_transaction_pin, false))
    }
  }

  private fun setupVersionText() {
    // The version text is filled into the version_name resource from a fixed string, not read from
    // the installed package.
    binding.txtBuildVersion.text = getString(R.string.version_name, "5.4.0")
  }

  /**
   * Launching through securityLauncher routes this screen's result code to onSecurityResult.
   */
  private fun setupManageWallets() {
    with(binding.manageWallets) {
      setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_manage_wallets))
      setTitleAligned(true)
      setTitleText(TextSource.DefaultText(context.getString(R.string.label_manage_wallets)))
      setOnClick {
        WalletsManageIntent("more")
            .createIntent(requireActivity())
            .let { intent -> this@MoreFragment.securityLauncher.launch(intent) }
      }
    }
  }

  /**
   * If no activity handles the enrollment or security intent, startActivity throws and the main
   * settings screen opens instead. An exception from that second call is not caught.
   */
  private fun openSecuritySettings() {
    try {
      startActivity(createBiometricEnrollIntent())
    } catch (e: Exception) {
      startActivity(Intent(ACTION_SETTINGS))
    }
  }

  private fun observeViewModels() {
    // Every observer here is bound to viewLifecycleOwner and skips null values. In this one, a
    // true value checks the switch, while a false value leaves its current checked state as it
    // was.
    settingsViewModel.biometricRequiredData.observe(viewLifecycleOwner) { isRequired ->
      isRequired?.let {
        // uncheck listener for only about to receive value, since it affecting user input
        binding.switchSecurity.setOnCheckedChangeListener(null)
        // set checked accordingly
        binding.switchSecurity.isChecked = isRequired || binding.switchSecurity.isChecked
        // re-setup checked changed listener
        binding.switchSecurity.setOnCheckedChangeListener { buttonView, isChecked ->
          // check for only user interacted changes, don't listen for programmatically check/uncheck
          if (buttonView.isPressed) toggleBiometric(isChecked)
        }
      }
    }

    // Each theme value rebuilds the whole item, including a click listener that opens the theme
    // screen with that value as the current theme.
    settingsViewModel.themeData.observe(viewLifecycleOwner) { currentTheme ->
      currentTheme?.let { theme ->
        with(binding.genericListItemViewTheme) {
          setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_setup_email))
          setTitleAligned(true)
          setTitleText(TextSource.DefaultText(context.getString(R.string.more_theme)))
          setSubtitleText(context.createTextWithStringFont(textString = themeLabel(theme)))
          setOnClick {
            ThemeSelectionIntent(currentTheme = theme).let { intent ->
              themeLauncher.launch(intent.createIntent(context))
            }
          }
        }
      }
    }

    // Each language value rebuilds the item, and its click opens the language sheet with that
    // value as the current language.
    settingsViewModel.languageData.observe(viewLifecycleOwner) { currentLanguage ->
      currentLanguage?.let { language ->
        with(binding.genericListItemViewLanguage) {
          setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_language_accent))
          setTitleAligned(true)
          setTitleText(TextSource.DefaultText(context.getString(R.string.language)))
          setSubtitleText(context.createTextWithStringFont(language))
          setOnClick { showLanguageDialog(language) }
        }
      }
    }

    // Events are pairs keyed by their first element, and keys other than the two handled are
    // ignored. The second element is cast to String, so any other type throws ClassCastException.
    // The language subtitle is updated here at once rather than waiting for languageData.
    preferencesViewModel.events.observe(viewLifecycleOwner) { selectionPair ->
      selectionPair?.run {
        when (first) {
          "LANGUAGE" -> {
            val selectedLanguage = second as String
            // A language selection is stored and applied by settingsViewModel.
            settingsViewModel.onLanguageSelected(selectedLanguage)
            binding.genericListItemViewLanguage.setSubtitleText(
                context?.createTextWithStringFont(selectedLanguage))
          }
          "CURRENCY" -> {
              // The option text is the currency code, stored for the fiat values.
              settingsViewModel.onCurrencySelected(second as String)
              binding.genericListItemViewCurrency.setSubtitleText(
                  context?.createTextWithStringFont(second as String))
          }
        }
      }
    }
  }

  /**
   * Only result code 1102 (a wallet was added) resets the home tabs and reloads the wallets. Any
   * other code, including a cancelled result, shows the balances again and reloads the wallets,
   * since one may have been removed.
   */
  private fun onSecurityResult(resultCode: Int) {
    // Example: 1102 only sets the banner flag on passcodeViewModel. Any other code, such as a
    // cancelled result of 0, sets both the balance and checking-status flags to true.
    when (resultCode) {
      1102 -> passcodeViewModel.setBannerVisible(true)
      else -> {
        passcodeViewModel.setBalanceVisible(true)
        passcodeViewModel.setCheckingStatus(true)
      }
    }
  }

  private fun onThemeResult(intent: Intent?) {
    // A null intent or a missing extra falls back to the Light label and a false system flag, so
    // onThemeSelected is called even when the screen returns no extras.
    val currentTheme = intent?.getStringExtra("CURRENT_THEME") ?: AppTheme.Light.label
    val isSystemTheme = intent?.getBooleanExtra("IS_SYSTEM_THEME", false) ?: false
    settingsViewModel.onThemeSelected(currentTheme, isSystemTheme)
    // This reruns loadTheme and loadLanguage and shows the chosen currency again.
    setupCurrencyItem()
  }

  /**
   * Shown on the activity's fragment manager; nothing happens when the fragment is detached.
   */
  private fun showCurrencyDialog() {
    activity?.let { activity ->
      CurrencySelectionSheet().apply { show(activity.supportFragmentManager, tag) }
    }
  }

  /**
   * The sheet receives the language currently shown in the subtitle; nothing is shown when the
   * fragment is detached.
   */
  private fun showLanguageDialog(currentLanguage: String) {
    activity?.let { activity ->
      LanguageSelectionSheet.newInstance(currentLanguage).apply { show(activity.supportFragmentManager, tag) }
    }
  }

  companion object {
    fun newInstance() = MoreFragment()
  }
}
