package app.di

import app.cosmos.CosmosRemoteDataStoreImpl
import app.cosmos.CosmosRepositoryImpl
import app.staking.data.StakeRemoteDataSource
import app.staking.data.StakeRemoteRepository
import app.staking.data.StakeRemoteRepositoryImpl
import app.staking.data.StakeRepositoryImpl
import harmony.HarmonyApi
import harmony.HarmonyRemoteDataStoreImpl
import harmony.HarmonyRepositoryImpl
import org.koin.dsl.module
import staking.StakeUseCaseImpl
import staking.StakingService
import torrenix.data.TorrenixRepositoryImpl

/**
 * Staking: the chain repositories the staking use case routes to, the use case itself and the
 * staking screens' view models.
 */
val stakingModule = module {
    factory<StakeRemoteRepository> { StakeRemoteRepositoryImpl(get(), get(), get()) }
    factory<StakeRemoteDataSource> { StakeRepositoryImpl(get()) }
    factory<app.cosmos.CosmosRepository> { CosmosRemoteDataStoreImpl(get(), get(), get()) }
    factory<app.cosmos2.CosmosRepository> { CosmosRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<HarmonyApi> { HarmonyRemoteDataStoreImpl(get()) }
    factory<app.staking.rpc.StakingApi> { HarmonyRepositoryImpl(get(), get(), get(), get()) }
    factory<app.torrenix.staking.StakingApi> { TorrenixRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<StakingService> { StakeUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModelFactory(ViewModelFactoryTwoDependenciesG)
    viewModelFactory(ViewModelFactoryTwoDependenciesI)
    viewModelFactory(ViewModelFactoryTwoDependenciesJ)
    viewModelFactory(ViewModelFactoryOneDepG)
    viewModelFactory(PlainViewModelProvider.instance)
    viewModelFactory(StakeDetailsViewModelFactory)
    viewModelFactory(StakeUnboundViewModelFactory)
    viewModelFactory(StakeRedelegationViewModelFactory)
    viewModelFactory(StakeClaimRewardsViewModelFactory)
    viewModelFactory(CosmosDelegationsViewModelFactory)
    viewModelFactory(ProtocolStakeViewModelFactory)
    viewModelFactory(AlpacaLendViewModelFactory)
}
