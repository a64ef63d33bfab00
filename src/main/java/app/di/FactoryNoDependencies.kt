package app.di

import aq.ObjectFactories
import aq.ObjectFactory
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Delegates to ObjectFactories.create with no arguments; scope and parameters are unused.
 */
internal object FactoryNoDependencies : (Scope, DefinitionParameters) -> ObjectFactory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ObjectFactory =
        ObjectFactories.create(
        )
}
