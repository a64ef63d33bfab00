package app.di

import app.exchange.ExchangeRepository
import app.exchange.ExchangeViewModel2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the swap screen's view model from the exchange use case and the event tracker.
 */
internal object ExchangeViewModel2Definition :
    Function2<Scope, ParametersHolder, ExchangeViewModel2> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ExchangeViewModel2 = ExchangeViewModel2(
        useCase = scope.get<ExchangeRepository>(),
        segmentAnalytics = scope.get(),
    )
}
