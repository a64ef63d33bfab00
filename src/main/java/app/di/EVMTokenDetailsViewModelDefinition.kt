package app.di

import app.tokendetails.EVMTokenDetailsViewModel
import org.koin.core.scope.Scope
import priceui.ChainDataRepository
import org.koin.core.parameter.ParametersHolder

/**
 * ChainDataRepository resolves to whatever the scope binds for it, such as the
 * EvmTokenDetailsRepositoryImpl from EvmTokenDetailsRepositoryDefinition.
 */
internal object EVMTokenDetailsViewModelDefinition :
    Function2<Scope, ParametersHolder, EVMTokenDetailsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): EVMTokenDetailsViewModel = EVMTokenDetailsViewModel(
        repository = scope.get<ChainDataRepository>(),
        analytics = scope.get(),
    )
}
