/*
 * Returns a new EvmTokenDetailsMapperImpl, typed as PriceChartMapper, on each call. It needs
 * nothing from the scope and ignores the parameters.
 */
package app.di

import app.price.EvmTokenDetailsMapperImpl
import priceui.PriceChartMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PriceChartMapperDefinition :
    Function2<Scope, ParametersHolder, PriceChartMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PriceChartMapper = EvmTokenDetailsMapperImpl()
}
