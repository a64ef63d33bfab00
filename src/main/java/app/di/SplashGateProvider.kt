/*
 * Builds a SplashGate from four dependencies resolved by type and exposes it as
 * FeatureToggleSource, the type SplashViewModelFactory requests as splashRepository. The private
 * Holder keeps one provider behind instance, while each invoke builds a new gate.
 */
package app.di

import app.exchange.data.SplashGate
import featureflags.FeatureToggleSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class SplashGateProvider : Function2<Scope, ParametersHolder,
    FeatureToggleSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FeatureToggleSource {
        return SplashGate(
            scope.get(), scope.get(), scope.get(),
            scope.get()
        )
    }

    private object Holder {
        val INSTANCE = SplashGateProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, FeatureToggleSource> =
            Holder.INSTANCE
    }
}
