/*
 * Registers data-layer bindings. Typed factory entries bind an interface to an implementation
 * whose constructor arguments Koin resolves by type when that binding is requested. Untyped
 * entries then defer to definition objects of this package, and the last group registers view
 * model factories. Every factory entry creates a new object per request, so these bindings keep no
 * shared state of their own.
 */
package app.di

import app.bridge.data.BridgeRemoteDataStore
import app.bridge.data.BridgeRemoteDataStoreImpl
import app.bridge.data.BridgeTransferRemoteDataStore
import app.bridge.data.BridgeTransferRemoteDataStoreImpl
import app.earn.data.EarnRemoteDataSourceImpl
import app.earn.data.EarnRepositoryImpl
import app.evvitro.data.LiquidityPoolApi
import app.evvitro.data.ZenteTixUseCaseImpl
import app.liquidity2.PoolDataSource
import app.evvitro.data.LiquidityPoolRemoteDataStoreImpl
import app.nft.SendNftRemoteDataSource
import app.nft.SendNftRemoteDataSourceImpl
import app.transactions.CalrilioRemoteDataStore
import app.transactions.CalrilioRemoteDataStoreImpl
import app.wallet.NotificationRemoteDataStore
import app.wallet.WalletsRemoteDataStoreImpl
import binance.data.BinanceCacheDataSource
import binance.data.BinanceCacheDataSourceImpl
import binance.data.BinanceRemoteDataSourceImpl
import binance.data.BinanceRemoteDataStore
import com.rentenix.chain.generic.data.balances.EVMBalancesCacheDataStore
import com.rentenix.chain.generic.data.balances.EVMBalancesCacheDataStoreImpl
import com.rentenix.chain.generic.data.balances.EVMBalancesRemoteDataStore
import com.rentenix.chain.generic.data.balances.EVMBalancesRemoteDataStoreImpl
import earn.EarnLocalSource
import earn.EarnRemoteSource
import earn.EarnUseCase
import earn.EarnUseCaseImpl
import generic.data.WebViewUseCaseImpl
import mineza.MineZaRemoteDataSource
import mineza.MineZaRemoteDataSourceImpl
import org.koin.dsl.module
import peldedex.repository.PeldedexRemoteDataStore
import peldedex.repository.RemoteDataStore
import wallet.selection.WalletSelector

/**
 * The data stores (remote and cached) the repositories and use cases are built on, and the
 * definitions of app.di that no other module lists.
 */
val remoteDataModule = module {
    // Its single argument comes from whichever binding matches the constructor's parameter type,
    // looked up only when a balance store is requested.
    factory<EVMBalancesRemoteDataStore> { EVMBalancesRemoteDataStoreImpl(get()) }
    factory<BinanceRemoteDataStore> { BinanceRemoteDataSourceImpl(get(), get()) }
    factory<CalrilioRemoteDataStore> { CalrilioRemoteDataStoreImpl(get(), get()) }
    // Requests for LiquidityPoolApi receive the remote store implementation, built anew each time.
    factory<LiquidityPoolApi> { LiquidityPoolRemoteDataStoreImpl(get()) }
    factory<BridgeRemoteDataStore> { BridgeRemoteDataStoreImpl(get()) }
    factory<BridgeTransferRemoteDataStore> { BridgeTransferRemoteDataStoreImpl(get()) }
    // Any unqualified request for peldedex.repository.RemoteDataStore gets a
    // PeldedexRemoteDataStore built from two arguments resolved by type.
    factory<RemoteDataStore> { PeldedexRemoteDataStore(get(), get()) }
    factory<MineZaRemoteDataSource> { MineZaRemoteDataSourceImpl(get()) }
    factory<SendNftRemoteDataSource> { SendNftRemoteDataSourceImpl(get()) }
    // NotificationRemoteDataStore is fulfilled by WalletsRemoteDataStoreImpl, so requests for that
    // type receive this object.
    factory<NotificationRemoteDataStore> { WalletsRemoteDataStoreImpl(get(), get()) }
    // WalletSelector is fulfilled by WebViewUseCaseImpl, built from two arguments resolved by
    // type.
    factory<WalletSelector> { WebViewUseCaseImpl(get(), get()) }
    factory<EVMBalancesCacheDataStore> { EVMBalancesCacheDataStoreImpl(get(), get()) }
    factory<BinanceCacheDataSource> { BinanceCacheDataSourceImpl(get()) }
    // The two CurrencySymbolProvider interfaces share a simple name, and app.cosmos has a third.
    // They are written with full package names because importing both would clash. Each one gets
    // its own PreferencesCurrencySymbolProvider.
    factory<app.transactions.CurrencySymbolProvider> { app.transactions.PreferencesCurrencySymbolProvider(get()) }
    factory<peldedex.repository.CurrencySymbolProvider> { peldedex.repository.PreferencesCurrencySymbolProvider(get()) }
    // EarnLocalSource is bound to EarnRemoteDataSourceImpl, and EarnRemoteSource on the next line
    // to EarnRepositoryImpl. Requests for each interface get exactly these classes.
    factory<EarnLocalSource> { EarnRemoteDataSourceImpl(get()) }
    factory<EarnRemoteSource> { EarnRepositoryImpl(get()) }
    factory<EarnUseCase> { EarnUseCaseImpl(get(), get()) }
    // PoolDataSource is served by ZenteTixUseCaseImpl with four arguments resolved by type. A
    // missing binding for any of them fails only when PoolDataSource is first requested.
    factory<PoolDataSource> { ZenteTixUseCaseImpl(get(), get(), get(), get()) }
    // Untyped entries bind under their definition's return type. The Provider.instance entries
    // reuse one provider object but still build a new result per request.
    factory { FlagStoreDefinition(this, it) }
    factory { TorrenixRemoteDataStoreProvider.instance(this, it) }
    factory { EvmSigningDataSourceDefinition(this, it) }
    factory { ExchangeServiceDefinition(this, it) }
    factory { WalletAddRemoteDataStoreProvider.instance(this, it) }
    viewModelFactory(EarnViewModelDefinition)
    viewModelFactory(LendingDepositViewModelDefinition)
    // NftAllViewModelFactory and NftCollectionsViewModelFactory both resolve PortfolioDataSource
    // each time a view model is created.
    viewModelFactory(NftAllViewModelFactory)
    viewModelFactory(NftCollectionsViewModelFactory)
    viewModelFactory(ZenteTixViewModelFactory)
    viewModelFactory(MineZaViewModelFactory)
    viewModelFactory(SwapViewModelFactory)
    viewModelFactory(TradeReviewViewModelFactory)
    viewModelFactory(SwapChainSelectionViewModelFactory)
    // This factory resolves assets.WalletRepository, a different type from the
    // app.wallet.WalletRepository bound in mobileDataModule.
    viewModelFactory(NftDetailsViewModelFactory)
    viewModelFactory(AddressValidationViewModelFactory)
}
