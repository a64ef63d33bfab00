/*
 * Declares the Koin dependency graph, binding view models, repositories and data stores to their
 * interface types and building each through a constructor whose arguments are all resolved with
 * get(). Resolution happens lazily, so a definition may depend on types declared later in this
 * block or in other loaded modules. A missing binding fails only when something depending on it is
 * first requested. getModule exposes this module for loading.
 */
package app.di

import assets.AssetsViewModel
import com.rentenix.chain.ethereum.data.EthereumAssetRemoteDataStore
import com.rentenix.chain.ethereum.data.EthereumAssetRemoteDataStoreImpl
import config.ConfigRemoteDataStore
import config.ConfigRemoteDataStoreImpl
import domain.PortfolioRepository
import ethereum.EthereumProtocolLocalDataStore
import ethereum.EthereumProtocolLocalDataStoreImpl
import ethereum.EthereumProtocolRemoteDataStore
import ethereum.EthereumProtocolRemoteDataStoreImpl
import ethereum.EthereumRepositoryImpl
import exchangeui.ExchangeConfirmViewModel
import exchangeui.ExchangeTokensViewModel
import exchangeui.ExchangeViewModel
import feed.FeedRepository
import feed.FeedRepositoryImpl
import history.HistoryRemoteDataStore
import history.HistoryRemoteDataStoreImpl
import kava.KavaViewModel
import lendingui.LendingBorrowViewModel
import lendingui.LendingRepayViewModel
import lending.viewmodel.LendingWithdrawViewModel
import liquidityui.AddLiquidityViewModel
import market.MarketRemoteDataStore
import market.MarketRepository
import marketdata.MarketRemoteDataStoreImpl
import marketdata.MarketRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pinui.PinViewModel
import portfolio.PortfolioRepositoryImpl
import protocol.ProtocolRepository
import protocol.ProtocolRepositoryImpl
import protocol.ProtocolTokenRepository
import protocol.ProtocolTokenRepositoryImpl
import repository.EthereumRepository
import rpc.RpcRepository
import rpc.RpcRepositoryImpl
import settings.SettingsRepository
import settings.SettingsRepositoryImpl
import state.StateHolder
import state.StateHolderImpl
import token.TokenRemoteDataStore
import token.TokenRemoteDataStoreImpl
import walletui.WalletListViewModel

/**
 * Each get() is resolved by the declared parameter type, so changing an Impl constructor needs no
 * edit here as long as every parameter type has exactly one binding.
 */
val appModule: Module = module {

    // viewModel definitions go through the Android ViewModel machinery, so one instance exists per
    // owner and survives configuration changes.
    viewModel { PinViewModel(get(), get()) }
    viewModel { AddLiquidityViewModel(get(), get()) }
    viewModel { LendingWithdrawViewModel(get()) }
    viewModel { LendingBorrowViewModel(get()) }
    viewModel { LendingRepayViewModel(get()) }
    viewModel { KavaViewModel(get(), get()) }

    viewModel { WalletListViewModel(get(), get()) }

    // factory builds a fresh instance on every request, so no two consumers share one of these
    // objects.
    factory<ProtocolTokenRepository> { ProtocolTokenRepositoryImpl(get(), get()) }
    factory<HistoryRemoteDataStore> { HistoryRemoteDataStoreImpl(get()) }
    factory<EthereumAssetRemoteDataStore> { EthereumAssetRemoteDataStoreImpl(get(), get(), get()) }
    factory<ConfigRemoteDataStore> { ConfigRemoteDataStoreImpl(get()) }
    factory<TokenRemoteDataStore> { TokenRemoteDataStoreImpl(get(), get(), get()) }

    factory<MarketRemoteDataStore> { MarketRemoteDataStoreImpl(get()) }
    factory<EthereumProtocolLocalDataStore> { EthereumProtocolLocalDataStoreImpl(get(), get()) }
    factory<EthereumProtocolRemoteDataStore> { EthereumProtocolRemoteDataStoreImpl(get()) }
    factory<ProtocolRepository> {
        // Each of the eight get() calls is matched to a constructor parameter by its type, not by
        // its position.
        ProtocolRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<RpcRepository> { RpcRepositoryImpl(get()) }

    factory<FeedRepository> { FeedRepositoryImpl(get()) }
    // single keeps one SettingsRepository for the life of the Koin container, shared by every
    // consumer.
    single<SettingsRepository> { SettingsRepositoryImpl(get()) }
    factory<PortfolioRepository> { PortfolioRepositoryImpl(get(), get(), get()) }
    factory<MarketRepository> { MarketRepositoryImpl(get()) }
    factory<EthereumRepository> { EthereumRepositoryImpl(get(), get(), get(), get(), get()) }

    // StateHolderImpl needs no dependencies, and as a single, every view model injected with
    // StateHolder receives the same instance.
    single<StateHolder> { StateHolderImpl() }
    viewModel { ExchangeViewModel(get()) }
    viewModel { AssetsViewModel(get(), get(), get()) }
    viewModel { ExchangeTokensViewModel(get()) }
    viewModel { ExchangeConfirmViewModel(get(), get()) }
}

/**
 * Returns the same appModule value rather than building a new module.
 */
fun getModule() = appModule
