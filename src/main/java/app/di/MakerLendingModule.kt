/*
 * Registers the Maker vault and lending repositories and their data stores as factories, then the
 * view models that use them.
 */
package app.di

import app.maker2.GenerateViewModel
import app.maker2.PaybackViewModel
import app.maker2.WithdrawViewModel
import lending.viewmodel.LendingWithdrawViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Maker vaults and lending: the vault and lending repositories the screens' view models use, and
 * those view models.
 */
val makerLendingModule = module {
    factory { VaultRepositoryDefinition(this, it) }
    factory { MakerCacheDataStoreDefinition(this, it) }
    factory { MakerRemoteDataStoreDefinition(this, it) }
    // CompoundClaimViewModelFactory below resolves LendingActionsRepository. This definition
    // supplies a new one on each lookup.
    factory { LendingActionsRepositoryDefinition(this, it) }
    factory { LendingActionsRemoteDataStoreDefinition(this, it) }
    viewModelFactory(DepositsViewModelDefinition)
    viewModelFactory(LendingViewModelDefinition)
    viewModelFactory(CompoundClaimViewModelFactory)
    // The three Maker view models each take one argument, resolved by constructor type.
    // LendingWithdrawViewModel takes two.
    viewModel { GenerateViewModel(get()) }
    viewModel { PaybackViewModel(get()) }
    viewModel { WithdrawViewModel(get()) }
    viewModel { LendingWithdrawViewModel(get(), get()) }
}
