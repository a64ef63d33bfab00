package app.di

import com.trustwallet.walletconnect.WCSessionStore
import com.trustwallet.walletconnect.WCSessionStoreType
import walletconnect.WalletConnectClient
import walletconnect.WalletConnectClientImpl
import walletconnect2.SessionStorage
import walletconnect2.SessionStorageImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Chain data: the chain registry, chain clients, remote chain data stores and WalletConnect.
 */
val chainDataModule = module {
    single { ChainRegistryDefinition(this, it) }
    single { ChainDataProviderDefinition(this, it) }
    factory { PreferencesCurrencySymbolProviderDefinition(this, it) }
    factory { CurrencySymbolProviderDefinition(this, it) }
    factory { HelperCurrencySymbolProviderDefinition(this, it) }
    factory { DorsatecRemoteDataSourceProvider.instance(this, it) }
    single { WalletConnectClientDefinition(this, it) }
    single { WalletSignDelegateDefinition(this, it) }
    factory { RemoteDataSourceDefinition(this, it) }
    factory { WalletConnectRepositoryDefinition(this, it) }
    single<SessionStorage> { SessionStorageImpl(get(), get()) }
    single<WCSessionStore> { WCSessionStoreType(get()) }
    single<WalletConnectClient> { WalletConnectClientImpl(get()) }
    // Token details: its price data source, repository and view model (its chart mapper is in mapperModule).
    factory { EvmTokenDetailsRemoteDataStoreDefinition(this, it) }
    factory { EvmTokenDetailsRepositoryDefinition(this, it) }
    viewModel { EVMTokenDetailsViewModelDefinition(this, it) }
    // Bridge transfer: its view model and the two that carry the picked coin and route back.
    viewModel { BridgeTransferViewModelFactory(this, it) }
    viewModel { selection.WalletWatchViewModel() }
    viewModel { route.RouteFeeViewModel() }
}
