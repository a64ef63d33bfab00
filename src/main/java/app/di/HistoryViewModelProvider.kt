package app.di

import app.seed.HistoryViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class HistoryViewModelProvider : Function2<Scope, a_2,
    HistoryViewModel> {
    override fun invoke(scope: Scope, parameters: a_2): HistoryViewModel {
        // Same shape as the chart factory: two scope-resolved arguments and a fresh view model per
        // call.
        return HistoryViewModel(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = HistoryViewModelProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, HistoryViewModel> =
            Holder.INSTANCE
    }
}
