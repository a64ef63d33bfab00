package app.di

import app.events.AnalyticsEventTracker
import app.events.EventTracker
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class ContextWrapperProvider : Function2<Scope, a_2,
    EventTracker> {
    /**
     * Ignores parameters; the tracker's single dependency is resolved from the scope by the
     * constructor's declared type.
     */
    override fun invoke(scope: Scope, parameters: a_2): EventTracker {
        return AnalyticsEventTracker(scope.get())
    }

    private object Holder {
        val INSTANCE = ContextWrapperProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, EventTracker> =
            Holder.INSTANCE
    }
}
