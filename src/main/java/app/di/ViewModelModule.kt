/*
 * Gathers 29 view model factory objects into one Koin module, passing each once to
 * viewModelFactory. Each factory is a stateless singleton that resolves its own dependencies from
 * the Scope it is invoked with, so the module itself holds nothing but these registrations.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Setting createdAtStart = false stops Koin from eagerly building this module's definitions when
 * the application starts.
 */
val viewModelModule: Module = module(createdAtStart = false) {
        // The listing order does not follow dependencies. Each factory resolves what it needs from
        // the scope only when invoked, so entries can be reordered without affecting resolution.
        viewModelFactory(StakeClaimRewardsViewModelFactory)
        viewModelFactory(LanguageEventViewModelFactory)
        viewModelFactory(WebViewViewModelFactory)
        viewModelFactory(StakeDetailsViewModelFactory)
        viewModelFactory(BalanceSelectionViewModelFactory)
        viewModelFactory(SummaryViewModelFactory)
        viewModelFactory(WalletImportSelectionViewModelFactory)
        viewModelFactory(EthereumLendingAssetsViewModelFactory)
        viewModelFactory(KavaAssetViewModelFactory)
        viewModelFactory(StakeUnboundViewModelFactory)
        viewModelFactory(AssetViewModelFactory)
        viewModelFactory(DismissStateViewModelFactory)
        viewModelFactory(CosmosDelegationsViewModelFactory)
        viewModelFactory(MakerViewModelFactory)
        viewModelFactory(TransactionViewModelFactory)
        viewModelFactory(StakeRedelegationViewModelFactory)
        viewModelFactory(AssetSelectionViewModelFactory)
        viewModelFactory(ProtocolStakeViewModelFactory)
        viewModelFactory(TradeViewModelFactory)
        viewModelFactory(HomeTabViewModelFactory)
        viewModelFactory(AlpacaLendViewModelFactory)
        viewModelFactory(TradeBuySellViewModelFactory)
        viewModelFactory(AssetScreenViewModelFactory)
        viewModelFactory(InAppNotificationViewModelFactory)
        viewModelFactory(ReviewTransactionViewModelFactory)
        viewModelFactory(HomeTabAssetsViewModelFactory)
        viewModelFactory(TokenListPickerViewModelFactory)
        viewModelFactory(EthereumMessageViewModelFactory)
        viewModelFactory(EVMTokensViewModelFactory)
}
