package app.di

import app.bridge.data.BridgeTransferUseCaseImpl
import app.exchange.data.SplashCacheDataStore
import app.exchange.data.SplashCacheDataStoreImpl
import app.wallet.add.WalletAddRepositoryImpl
import app.wallet.facade.WalletAddRepository
import app.wallet.facade.WalletFacade
import app.wallet.facade.WalletFacadeImpl
import wallet2.WalletBridgeStore
import walletconnect.KnownWalletConnectApps
import walletconnect.WalletConnectAppsSource
import org.koin.dsl.module

/**
 * Repositories, data stores and services of the features.
 */
val repositoryModule = module {
    factory { AssetSyncServiceProvider.instance(this, it) }
    factory { AuthServiceProvider.instance(this, it) }
    factory { BalanceRepositoryProvider.instance(this, it) }
    factory { CacheWrapperFactory(this, it) }
    factory { CompositeStorageFactory(this, it) }
    factory { ConfigProviderDefinition(this, it) }
    factory { DefaultWalletProviderFactory(this, it) }
    factory { EmptyCacheDefinition(this, it) }
    factory { PriceProviderDefinition(this, it) }
    factory { SwapServiceProvider.instance(this, it) }
    factory { ToggleServiceDefinition(this, it) }
    factory { TransactionRepositoryFactory(this, it) }
    factory { TransactionServiceFactory(this, it) }
    factory { WalletMapperFactory(this, it) }
    factory { WalletRepositoryProvider.instance(this, it) }
    factory<SplashCacheDataStore> { SplashCacheDataStoreImpl(get()) }
    factory<WalletAddRepository> { WalletAddRepositoryImpl(get(), get(), get()) }
    factory<WalletBridgeStore> { BridgeTransferUseCaseImpl(get(), get(), get(), get(), get()) }
    factory<WalletFacade> { WalletFacadeImpl(get(), get(), get()) }
    factory<WalletConnectAppsSource> { KnownWalletConnectApps(get()) }
}
