/*
 * Registers view model definitions with Koin by handing factory functions to viewModelFactory,
 * which wraps each in a viewModel block keyed by the reified type the function returns. Some
 * entries are objects that implement the Function2 shape themselves; others are provider classes
 * passed through their shared instance property. Each resulting definition calls its factory with
 * the requesting scope and the parameters given to viewModel, so every injection gets a view model
 * built by that factory.
 */
package app.di

import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The screens' view models that ViewModelModule does not list.
 */
val viewModelModule2 = module {
    // Objects implementing Function2 are passed as they are; no wrapper or new instance is made
    // here.
    viewModelFactory(ChainSwitchViewModelFactory)
    // Provider classes are registered through instance, so the one object held in their Holder is
    // the factory Koin calls.
    viewModelFactory(SeedConfirmationViewModelProvider.instance)
    viewModelFactory(WalletImportViewModelProvider.instance)
    viewModelFactory(OnboardingViewModelProvider.instance)
    viewModelFactory(WalletCreateAuthenticationViewModelProvider.instance)
    viewModelFactory(NotificationViewModelDefinition)
    viewModelFactory(PinViewModelDefinition)
    viewModelFactory(WalletsManageViewModelProvider.instance)
    viewModelFactory(QRScannerViewModelDefinition)
    viewModelFactory(HomeViewModelProvider.instance)
    viewModelFactory(SwapViewModelDefinition)
    viewModelFactory(ViewModelFactoryNoDependencies)
    viewModelFactory(BiometricViewModelFactory)
    viewModelFactory(ManageChainsViewModelFactory)
    viewModelFactory(ChainSelectionViewModel2Factory)
    viewModelFactory(WalletSetupViewModelFactory)
    viewModelFactory(ThemeViewModelFactory)
    viewModelFactory(ScreenAnalyticsViewModelFactory)
    viewModelFactory(WalletConnectV2ViewModelFactory)
    viewModelFactory(SupportedChainsViewModelFactory)
    viewModelFactory(SplashViewModelFactory)
    viewModelFactory(SettingsViewModelFactory)
    viewModelFactory(ManageWalletsViewModelFactory)
    viewModelFactory(AppUpdateViewModelFactory)
    viewModelFactory(TokenSafetyReviewViewModelFactory)
    viewModelFactory(WelcomeDemoViewModelFactory)
    viewModelFactory(ProviderViewModelFactory)
    viewModelFactory(ExchangeViewModelFactory)
    viewModelFactory(WalletAddViewModelDefinition)
    viewModelFactory(WalletSeedVerificationViewModelDefinition)
    viewModelFactory(ChainSelectionViewModelFactory)
    viewModelFactory(WalletConnectViewModelFactory)
}

/**
 * Registers a view model factory object as a viewModel definition of the type it builds.
 */
inline fun <reified T : ViewModel> Module.viewModelFactory(noinline definition: Function2<Scope, ParametersHolder, T>) =
    viewModel { definition(this, it) }
