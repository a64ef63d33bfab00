/*
 * Registers the data stores and services as factories, so each lookup builds a fresh one. It then
 * registers the screens' view models, some through definition objects and some built inline from
 * resolved arguments.
 */
package app.di

import app.norvonor.InterChainTransferUseCaseImpl
import app.norvonor.PelreNixGatewayImpl
import app.pelrenix.InterChainTransferViewModel
import app.pelrenix.domain.ChainTransactionService
import app.pelrenix.domain.PelreNixRepository
import kava.KavaService
import kava.data.KavaAssetRemoteDataStore
import kava.data.KavaAssetRemoteDataStoreImpl
import kava.viewmodel.CreateCdpViewModel
import kava.viewmodel.KavaGenerateViewModel
import kava.viewmodel.KavaPaybackViewModel
import kava.viewmodel.KavaPelreNixSelectionViewModel
import kava.viewmodel.MintUsdxReviewViewModel
import kava.viewmodel.TransferBnbToKavaChainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The Kava CDP, BNB transfer and PelreNix inter-chain screens and what they resolve. */
val kavaModule = module {
    factory<KavaAssetRemoteDataStore> { KavaAssetRemoteDataStoreImpl(get()) }
    factory<KavaService> { KavaServiceDefinition(this, it) }
    factory<PelreNixRepository> { PelreNixGatewayImpl(get()) }
    // The InterChainTransferViewModel registered below resolves this service. Because this is a
    // factory, each view model gets a new use case.
    factory<ChainTransactionService> { InterChainTransferUseCaseImpl(get(), get(), get(), get()) }
    viewModelFactory(KavaDepositViewModelDefinition)
    viewModelFactory(KavaWithdrawViewModelDefinition)
    viewModelFactory(KavaStatusViewModelDefinition)
    viewModelFactory(MintUsdxViewModelDefinition)
    // Passes a provider's shared instance here, where the other lines pass definition objects.
    viewModelFactory(TransferBnbToBinanceChainViewModelProvider.instance)
    viewModelFactory(PelreNixSelectionViewModelFactory)
    // Inline view models take their arguments by position. Each get() resolves by the constructor
    // parameter's type, so a constructor change changes what is looked up.
    viewModel { KavaGenerateViewModel(get(), get()) }
    viewModel { KavaPaybackViewModel(get(), get()) }
    viewModel { CreateCdpViewModel(get()) }
    viewModel { MintUsdxReviewViewModel(get(), get()) }
    viewModel { TransferBnbToKavaChainViewModel(get(), get()) }
    viewModel { KavaPelreNixSelectionViewModel(get()) }
    // Built here directly from ChainTransactionService. InterChainTransferViewModelFactory
    // constructs the same view model in the same way.
    viewModel { InterChainTransferViewModel(get()) }
}
