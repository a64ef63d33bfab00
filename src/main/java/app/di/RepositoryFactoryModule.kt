/*
 * Binds interface types to concrete classes for Koin, so a caller asks for an abstraction such as
 * a repository, data store or use case and receives the class registered for it. Every entry is a
 * factory: each lookup builds a new object, and nothing is cached by this module. Any sharing
 * between objects comes only from how their dependencies are defined. Each constructor argument is
 * filled by get(), which Koin resolves by the parameter's inferred type when the object is built,
 * not when the module is loaded, so a type with no definition fails at lookup time.
 */
package app.di

import peldedex.repository.PeldedexRepository
import peldedex.repository.PeldedexRepositoryImpl
import assets.WalletActions
import binance.data.BinanceRepository
import binance.data.BinanceRepositoryImpl
import app.wallet4.EvmedorRepository
import bluzelledata.EvmedorRepositoryImpl
import wallet2.BridgeService
import wallet2.WalletStore
import app.bridge.data.BridgeRepositoryImpl
import app.bridge.data.BridgeTransferRepositoryImpl
import home.data.CacheRepositoryImpl
import com.rentenix.chain.ethereum.data.AllowanceRepository
import com.rentenix.chain.ethereum.data.AllowanceRepositoryImpl
import com.rentenix.chain.ethereum.data.EthereumMessageRepository
import com.rentenix.chain.ethereum.data.EthereumMessageRepositoryImpl
import com.rentenix.chain.generic.data.EVMSigningRepository
import com.rentenix.chain.generic.data.EVMSigningRepositoryImpl
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import com.rentenix.chain.generic.data.balances.EVMBalancesRepositoryImpl
import com.rentenix.chain.solana.data.SolanaRepositoryImpl
import com.rentenix.chain.solana.data.SolanaRemoteDataStore
import com.rentenix.chain.solana.data.SolanaRemoteDataStoreImpl
import app.cosmos2.CosmosRepository
import app.cosmos.CosmosRepositoryImpl
import calberel.MineZaRepository
import calberel.MineZaRepositoryImpl
import walletapps.DemoRepository
import calrilio.api.CalrilioApi
import app.transactions.CalrilioRepositoryImpl
import app.exchange.ExchangeRepository
import app.exchange.ExchangeUseCaseImpl
import app.swap2.SwapExecutor
import app.swap2.SwapService
import app.swap2.TokenSource
import exchange.data.ExchangeCacheDataStore
import exchange.data.ExchangeCacheDataStoreImpl
import exchange.data.ExchangeChainNameProviderImpl
import exchange.data.ExchangeRepositoryImpl
import exchange.data.SwapExecutorImpl
import exchange.data.TokenListPickerRemoteDataStore
import exchange.data.TokenListPickerRemoteDataStoreImpl
import exchange.data.TokenListPickerUseCaseImpl
import traderemote.TradeRemoteDataSource
import exchange.data.TokenListPickerRepositoryImpl
import app.staking.rpc.StakingApi
import harmony.HarmonyRepositoryImpl as HarmonyStakingRepository
import cosmos.history.CosmosHistoryRepositoryImpl
import app.liquidity2.LiquidityPoolRepository
import app.evvitro.data.LiquidityPoolRepositoryImpl
import locale.LocaleRepository
import app.wallet2.WalletDataSource
import nd.ManageChainsRepositoryImpl
import app.nft.api.SendNftRepository
import app.nft.SendNftRepositoryImpl
import app.jalnelin.OddzOptionsRepository
import app.jalnelin.Refreshable
import oddz.data.CacheDataStoreDelegate
import oddz.data.OddzOptionsRepositoryImpl
import org.koin.dsl.module
import app.protocol.ProtocolUseCase
import app.protocol.ProtocolUseCaseImpl
import app.session.TokenStore
import app.settings.SettingsStore
import settings.SettingsRepositoryImpl
import wallet.api.WalletService
import app.staking.data.StakeRemoteDataSource
import app.staking.data.StakeRemoteRepository
import app.staking.data.StakeRemoteRepositoryImpl
import app.staking.data.StakeRepositoryImpl
import app.swap2.ChainInfoProvider
import app.swap2.TokenListProvider
import dorsatec.repository.DorsatecRepository
import dorsatec.repository.DorsatecRepositoryImpl
import app.swap.TokenSwapApi
import app.trade.data.TradeRepositoryImpl
import binance3.TransactionSource
import wallet.WalletGateway
import walletconnect3.WalletConnectBridge
import walletconnect.WalletConnectAppsRepository
import walletconnect2.WalletConnectV2RepositoryImpl
import security.WalletImportRepositoryImpl
import app.torrenix.staking.StakingApi as TorrenixRepository
import torrenix.data.TorrenixRepositoryImpl

// Repository factories; a new instance is created on every lookup.
val repositoryFactoryModule = module {
    // Each get() takes its type from the constructor parameter it fills, so reordering that
    // constructor's parameters needs no change here, while adding or removing one does.
    factory<TransactionSource> { CosmosHistoryRepositoryImpl(get(), get()) }
    factory<StakeRemoteRepository> { StakeRemoteRepositoryImpl(get(), get(), get()) }
    factory<StakeRemoteDataSource> { StakeRepositoryImpl(get()) }
    factory<WalletGateway> { WalletImportRepositoryImpl(get(), get(), get()) }
    factory<CosmosRepository> { CosmosRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<BinanceRepository> { BinanceRepositoryImpl(get(), get(), get(), get()) }
    // HarmonyStakingRepository is an import alias for harmony.HarmonyRepositoryImpl. The key is
    // app.staking.rpc.StakingApi, a different type from the StakingApi aliased as
    // TorrenixRepository below, so the two entries do not collide.
    factory<StakingApi> { HarmonyStakingRepository(get(), get(), get(), get()) }
    factory<DorsatecRepository> { DorsatecRepositoryImpl(get(), get(), get(), get()) }
    // Fully qualified names are used here instead of imports. This binds
    // dorsatec.DorsatecRemoteDataStore in the same way as the imported types.
    factory<dorsatec.DorsatecRemoteDataStore> { dorsatec.DorsatecRemoteDataStoreImpl(get()) }
    factory<WalletService> { SolanaRepositoryImpl(get(), get(), get(), get()) }
    factory<SolanaRemoteDataStore> { SolanaRemoteDataStoreImpl(get(), get(), get()) }
    factory<PeldedexRepository> { PeldedexRepositoryImpl(get(), get(), get(), get()) }
    factory<EvmedorRepository> { EvmedorRepositoryImpl(get(), get()) }
    // TorrenixRepository is an alias for app.torrenix.staking.StakingApi, so this key is an
    // interface named StakingApi from another package.
    factory<TorrenixRepository> { TorrenixRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<TokenSwapApi> { TradeRepositoryImpl(get(), get(), get()) }
    factory<LiquidityPoolRepository> { LiquidityPoolRepositoryImpl(get(), get(), get()) }
    factory<CalrilioApi> { CalrilioRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<SendNftRepository> { SendNftRepositoryImpl(get()) }
    factory<SettingsStore> { SettingsRepositoryImpl(get(), get()) }
    factory<MineZaRepository> { MineZaRepositoryImpl(get(), get()) }
    factory<AllowanceRepository> { AllowanceRepositoryImpl(get(), get()) }
    // With no type argument, this is registered under AllowanceDataStoreDefinition itself. It
    // receives the resolving Scope as this and the caller's ParametersHolder as it, for example
    // values passed with parametersOf. The built object can therefore resolve further dependencies
    // and read caller-supplied values.
    factory { AllowanceDataStoreDefinition(this, it) }
    factory<ProtocolUseCase> { ProtocolUseCaseImpl(get(), get()) }
    // A request for DemoRepository returns a WalletConnectAppsRepository. The key type, not the
    // class name, decides which requests reach this class.
    factory<DemoRepository> { WalletConnectAppsRepository(get()) }
    factory<WalletActions> { CacheRepositoryImpl(get()) }
    factory<TokenListProvider> { TokenListPickerRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<ChainInfoProvider> { ExchangeChainNameProviderImpl(get()) }
    factory<TokenSource> { TokenListPickerUseCaseImpl(get(), get()) }
    factory<TokenListPickerRemoteDataStore> { TokenListPickerRemoteDataStoreImpl(get()) }
    factory<SwapService> { ExchangeRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<ExchangeCacheDataStore> { ExchangeCacheDataStoreImpl(get(), get()) }
    factory<ExchangeRepository> { ExchangeUseCaseImpl(get(), get(), get(), get()) }
    factory<SwapExecutor> { SwapExecutorImpl(get(), get()) }
    // This is registered under the concrete class, so callers must request TradeRemoteDataSource
    // directly rather than through an interface.
    factory { TradeRemoteDataSource(get()) }
    factory<EVMBalancesRepository> { EVMBalancesRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<EthereumMessageRepository> { EthereumMessageRepositoryImpl(get(), get()) }
    // This has the largest constructor here. Every request for EVMSigningRepository resolves all
    // six dependencies again and builds a new instance.
    factory<EVMSigningRepository> { EVMSigningRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    // A request for TokenStore yields a LocaleRepository, even though their names differ.
    factory<TokenStore> { LocaleRepository(get()) }
    factory<WalletStore> { BridgeRepositoryImpl(get(), get(), get(), get()) }
    factory<BridgeService> { BridgeTransferRepositoryImpl(get(), get(), get()) }
    factory<OddzOptionsRepository> { OddzOptionsRepositoryImpl(get(), get(), get()) }
    // A request for Refreshable returns a new CacheDataStoreDelegate each time. Repeated lookups
    // therefore do not share a delegate instance created here.
    factory<Refreshable> { CacheDataStoreDelegate(get()) }
    factory<WalletConnectBridge> { WalletConnectV2RepositoryImpl(get(), get(), get(), get()) }
    // A request for WalletDataSource is served by ManageChainsRepositoryImpl, built from two
    // resolved dependencies on each lookup.
    factory<WalletDataSource> { ManageChainsRepositoryImpl(get(), get()) }
}
