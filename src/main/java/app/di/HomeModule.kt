package app.di

import app.chain2.ChainDataSource
import assets.ChainAssetSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import transaction.TransactionRemoteDataStore
import transaction.TransactionRemoteDataStoreImpl

/**
 * The home screen's data sources and the view models of its tabs that the other modules do not
 * list: balances of a chain's assets (ChainAssetSource, per chain), history and non-EVM balances
 * (ChainDataSource), the EVM balances (PortfolioDataSource, BalanceSource) with their stores, the
 * manage-tokens and buy screen view models.
 */
val homeModule = module {
    factory<ChainDataSource> { app.chain2.ChainAssetUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<ChainAssetSource> { assets.ChainAssetUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<TransactionRemoteDataStore> { TransactionRemoteDataStoreImpl(get()) }
    single { EthereumAssetRepositoryDefinition(this, it) }
    factory { EthereumCacheStoreProvider.instance(this, it) }
    factory { EthereumRemoteStoreProvider.instance(this, it) }
    factory<app.portfolio2.BalanceSource> { com.rentenix.chain.ethereum.data.EVMUseCaseImpl(get(), get()) }
    viewModelFactory(ManageAssetsViewModelDefinition)
    viewModelFactory(NonEvmTokensViewModelDefinition)
    viewModelFactory(ChainHistoryViewModelFactory)
    viewModelFactory(BuyCryptoViewModelFactory)
    viewModel { viewmodels.SocialAuthViewModel(get()) }
}
