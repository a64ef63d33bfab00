/*
 * Koin definition binding AppInfoProvider to AppInfoProviderImpl; its one constructor argument is
 * looked up in the calling scope by the parameter's declared type.
 */
package app.di

import app.chain.AppInfoProvider
import app.chain.AppInfoProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppInfoProviderDefinition : Function2<Scope, ParametersHolder, AppInfoProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppInfoProvider {
        return AppInfoProviderImpl(scope.get())
    }
}
