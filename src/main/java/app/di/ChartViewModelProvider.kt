package app.di

import app.seed.ChartViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class ChartViewModelProvider : Function2<Scope, a_2,
    ChartViewModel> {
    override fun invoke(scope: Scope, parameters: a_2): ChartViewModel {
        // Two dependencies come from the scope by inferred type; the parameters argument is never
        // read.
        return ChartViewModel(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = ChartViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, ChartViewModel> =
            Holder.INSTANCE
    }
}
