package app.di

import app.exchange.ExchangeRepository
import app.exchange.SwapViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the swap screen's view model from the exchange use case and the event tracker.
 */
internal object SwapViewModelDefinition :
    Function2<Scope, ParametersHolder, SwapViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SwapViewModel = SwapViewModel(
        useCase = scope.get<ExchangeRepository>(),
        segmentAnalytics = scope.get(),
    )
}
