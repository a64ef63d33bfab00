package app.di

import app.cosmos.CosmosRemoteDataStoreImpl
import harmony.HarmonyApi
import harmony.HarmonyRemoteDataStoreImpl
import org.koin.dsl.module
import staking.StakeUseCaseImpl
import staking.StakingService

/**
 * Staking: the chain repositories the staking use case routes to, the use case itself and the
 * staking screens' view models.
 */
val stakingModule = module {
    factory<app.cosmos.CosmosRepository> { CosmosRemoteDataStoreImpl(get(), get(), get()) }
    factory<HarmonyApi> { HarmonyRemoteDataStoreImpl(get()) }
    factory<StakingService> { StakeUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModelFactory(StakeAssetViewModelFactory)
    viewModelFactory(StakeOpportunitiesViewModelFactory)
    viewModelFactory(StakingDelegateViewModelFactory)
    viewModelFactory(StakeValidatorViewModelFactory)
    viewModelFactory(FlagViewModelProvider.instance)
}
