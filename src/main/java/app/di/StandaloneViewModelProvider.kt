package app.di

import app.home.HomeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class StandaloneViewModelProvider : Function2<Scope, ParametersHolder,
    HomeViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HomeViewModel {
        // Needs nothing from the scope, so this factory does not depend on any other registered
        // definition.
        return HomeViewModel()
    }

    private object Holder {
        val INSTANCE = StandaloneViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, HomeViewModel> =
            Holder.INSTANCE
    }
}
