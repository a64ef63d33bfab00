/*
 * Each invocation returns ObjectFactories.create() called with no arguments, leaving the Koin
 * scope and injection parameters unused.
 */
package app.di

import aq.ObjectFactories
import aq.ObjectFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryNoDependencies : (Scope, ParametersHolder) -> ObjectFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObjectFactory =
        ObjectFactories.create(
        )
}
