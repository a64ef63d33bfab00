package app.di

import app.tokendetails.EvmTokenDetailsViewModel
import org.koin.core.scope.Scope
import priceui.ChainDataRepository

/**
 * ChainDataRepository resolves to whatever the scope binds for it, such as the
 * EvmTokenDetailsRepositoryImpl from BalanceRepositoryDefinition.
 */
internal object ContractViewModelDefinition :
    Function2<Scope, qv.a_2, EvmTokenDetailsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): EvmTokenDetailsViewModel = EvmTokenDetailsViewModel(
        repository = scope.get<ChainDataRepository>(),
        eventTracker = scope.get(),
    )
}
