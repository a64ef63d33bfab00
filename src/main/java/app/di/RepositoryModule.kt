package app.di

import app.bridge.data.BridgeDataMapper
import app.bridge.data.BridgeDataMapperImpl
import app.bridge.data.BridgeRepositoryImpl
import app.bridge.data.BridgeTransferRepositoryImpl
import app.bridge.data.BridgeTransferUseCaseImpl
import app.exchange.TokenDetailsMapper
import app.exchange.TokenDetailsMapperImpl
import app.exchange.data.SplashCacheDataStore
import app.exchange.data.SplashCacheDataStoreImpl
import app.jalnelin.Refreshable
import app.nft.SendNftRepositoryImpl
import app.nft.api.NftSwapApi
import app.price.UserTokenDataMapper
import app.price.UserTokenDataMapperImpl
import app.session.TokenStore
import app.settings.SettingsStore
import app.swap2.ChainInfoProvider
import app.swap2.SwapService
import app.swap2.TokenListProvider
import app.swap2.TokenSource
import app.wallet.add.WalletAddRepositoryImpl
import app.wallet.facade.WalletAddRepository
import app.wallet.facade.WalletFacade
import app.wallet.facade.WalletFacadeImpl
import assets.WalletActions
import com.rentenix.chain.ethereum.data.EthereumMessageRepository
import com.rentenix.chain.ethereum.data.EthereumMessageRepositoryImpl
import com.rentenix.chain.generic.data.EVMSigningRepository
import com.rentenix.chain.generic.data.EVMSigningRepositoryImpl
import exchange.data.ExchangeCacheDataStore
import exchange.data.ExchangeCacheDataStoreImpl
import exchange.data.ExchangeChainNameProviderImpl
import exchange.data.ExchangeQuoteMapper
import exchange.data.ExchangeQuoteMapperImpl
import exchange.data.ExchangeRepositoryImpl
import exchange.data.ExchangeTokensDataMapper
import exchange.data.ExchangeTokensDataMapperImpl
import exchange.data.TokenListPickerRepositoryImpl
import exchange.data.TokenListPickerUseCaseImpl
import home.data.CacheRepositoryImpl
import locale.LocaleRepository
import oddz.data.CacheDataStoreDelegate
import security.WalletImportRepositoryImpl
import settings.SettingsRepositoryImpl
import transaction.model.NonceDataMapper
import transaction.model.NonceDataMapperImpl
import wallet.WalletGateway
import wallet2.BridgeService
import wallet2.WalletBridgeStore
import wallet2.WalletStore
import walletapps.DemoRepository
import walletconnect.KnownWalletConnectApps
import walletconnect.WalletConnectAppsRepository
import walletconnect.WalletConnectAppsSource
import walletconnect2.SessionProposalMapper
import walletconnect2.SessionProposalMapperImpl
import walletconnect2.WalletConnectV2RepositoryImpl
import walletconnect3.WalletConnectBridge
import org.koin.dsl.module

/**
 * Repositories, data stores, mappers and services of the features.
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
    factory<ExchangeCacheDataStore> { ExchangeCacheDataStoreImpl(get(), get()) }
    factory<SplashCacheDataStore> { SplashCacheDataStoreImpl(get()) }
    factory<TokenSource> { TokenListPickerUseCaseImpl(get(), get()) }
    factory<WalletAddRepository> { WalletAddRepositoryImpl(get(), get(), get()) }
    factory<WalletBridgeStore> { BridgeTransferUseCaseImpl(get(), get(), get(), get(), get()) }
    factory<WalletFacade> { WalletFacadeImpl(get(), get(), get()) }
    factory<WalletConnectAppsSource> { KnownWalletConnectApps(get()) }
    factory<WalletGateway> { WalletImportRepositoryImpl(get(), get(), get()) }
    factory<NftSwapApi> { SendNftRepositoryImpl(get()) }
    factory<SettingsStore> { SettingsRepositoryImpl(get(), get()) }
    factory<DemoRepository> { WalletConnectAppsRepository(get()) }
    factory<WalletActions> { CacheRepositoryImpl(get()) }
    factory<TokenListProvider> { TokenListPickerRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<ChainInfoProvider> { ExchangeChainNameProviderImpl(get()) }
    factory<TokenSource> { TokenListPickerUseCaseImpl(get(), get()) }
    factory<SwapService> { ExchangeRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<ExchangeCacheDataStore> { ExchangeCacheDataStoreImpl(get(), get()) }
    factory<EthereumMessageRepository> { EthereumMessageRepositoryImpl(get(), get()) }
    factory<EVMSigningRepository> { EVMSigningRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    factory<TokenStore> { LocaleRepository(get()) }
    factory<WalletStore> { BridgeRepositoryImpl(get(), get(), get(), get()) }
    factory<BridgeService> { BridgeTransferRepositoryImpl(get(), get(), get()) }
    factory<Refreshable> { CacheDataStoreDelegate(get()) }
    factory<WalletConnectBridge> { WalletConnectV2RepositoryImpl(get(), get(), get(), get()) }
    factory<BridgeDataMapper> { BridgeDataMapperImpl() }
    factory<ExchangeTokensDataMapper> { ExchangeTokensDataMapperImpl() }
    factory<ExchangeQuoteMapper> { ExchangeQuoteMapperImpl() }
    factory<NonceDataMapper> { NonceDataMapperImpl() }
    factory<UserTokenDataMapper> { UserTokenDataMapperImpl() }
    factory<TokenDetailsMapper> { TokenDetailsMapperImpl() }
    factory<SessionProposalMapper> { SessionProposalMapperImpl() }
}
