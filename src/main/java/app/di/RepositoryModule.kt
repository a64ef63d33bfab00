/*
 * Registers repository-layer bindings, every one of them as factory, so each injection builds a
 * new object. Any state these objects share must therefore live in the dependencies they resolve.
 * The first group delegates to definition objects and providers of this package; the second binds
 * interfaces to implementations inline, with constructor arguments resolved by type.
 */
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
    // The provider object behind instance is reused, but what it produces is new on each request.
    factory { HomeRepositoryProvider.instance(this, it) }
    factory { NotificationRepositoryProvider.instance(this, it) }
    factory { WalletsRepositoryProvider.instance(this, it) }
    factory { BackupMnemonicRepositoryFactory(this, it) }
    factory { WalletCreateRepositoryFactory(this, it) }
    factory { OddzSettingsCacheDataStoreDefinition(this, it) }
    factory { DefaultWalletProviderFactory(this, it) }
    factory { WalletLoaderDefinition(this, it) }
    factory { RampUrlProviderDefinition(this, it) }
    // This binds under FeatureToggleSource, which is the type SplashViewModelFactory requests for
    // its splashRepository argument.
    factory { SplashGateProvider.instance(this, it) }
    factory { ToggleServiceDefinition(this, it) }
    factory { SendCacheDataStoreFactory(this, it) }
    factory { SendRepositoryFactory(this, it) }
    factory { WalletMapperFactory(this, it) }
    factory { TransactionRepositoryProvider.instance(this, it) }
    factory<SplashCacheDataStore> { SplashCacheDataStoreImpl(get()) }
    factory<WalletAddRepository> { WalletAddRepositoryImpl(get(), get(), get()) }
    // WalletBridgeStore is fulfilled by BridgeTransferUseCaseImpl, and its five arguments are each
    // resolved by type when it is requested.
    factory<WalletBridgeStore> { BridgeTransferUseCaseImpl(get(), get(), get(), get(), get()) }
    factory<WalletFacade> { WalletFacadeImpl(get(), get(), get()) }
    factory<WalletConnectAppsSource> { KnownWalletConnectApps(get()) }
}
