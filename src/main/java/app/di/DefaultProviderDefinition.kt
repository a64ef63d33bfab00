package app.di

import app.price.EvmTokenDetailsMapperImpl
import priceui.PriceChartMapper
import org.koin.core.scope.Scope

/**
 * Takes nothing from the scope, and each call returns a new EvmTokenDetailsMapperImpl.
 */
internal object DefaultProviderDefinition :
    Function2<Scope, qv.a_2, PriceChartMapper> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): PriceChartMapper = EvmTokenDetailsMapperImpl()
}
