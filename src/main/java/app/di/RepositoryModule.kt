package app.di

import app.exchange.data.SplashCacheDataStore
import app.exchange.data.SplashCacheDataStoreImpl
import app.wallet.add.WalletAddRepositoryImpl
import app.wallet.facade.WalletAddRepository
import app.wallet.facade.WalletFacade
import app.wallet.facade.WalletFacadeImpl
import org.koin.dsl.module

/**
 * Repositories, data stores, mappers and services of the features.
 */
val repositoryModule = module {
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
    factory { WalletMapperFactory(this, it) }
    factory<SplashCacheDataStore> { SplashCacheDataStoreImpl(get()) }
    factory<WalletAddRepository> { WalletAddRepositoryImpl(get(), get(), get()) }
    factory<WalletFacade> { WalletFacadeImpl(get(), get(), get()) }
}
