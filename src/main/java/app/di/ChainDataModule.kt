package app.di

import org.koin.dsl.module

/**
 * Chain data: the chain registry, chain clients, remote chain data stores and WalletConnect.
 */
val chainDataModule = module {
    single { ChainRegistryDefinition(this, it) }
    single { ChainDataProviderDefinition(this, it) }
    factory { ChainClientDefinition(this, it) }
    factory { CurrencySymbolProviderDefinition(this, it) }
    factory { GasEstimatorDefinition(this, it) }
    factory { DorsatecRemoteDataSourceProvider.instance(this, it) }
}
