/*
 * Provides EventTracker as AnalyticsEventTracker over one dependency resolved from the scope. A
 * single shared provider instance serves every call.
 */
package app.di

import app.events.AnalyticsEventTracker
import app.events.EventTracker
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class EventTrackerProvider : Function2<Scope, ParametersHolder,
    EventTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventTracker {
        // The type to resolve is inferred from AnalyticsEventTracker's constructor parameter.
        return AnalyticsEventTracker(scope.get())
    }

    private object Holder {
        val INSTANCE = EventTrackerProvider()
    }

    companion object {
        /**
         * Typed as a plain function so a Koin definition can call instance(this, it).
         */
        val instance: Function2<Scope, ParametersHolder, EventTracker> =
            Holder.INSTANCE
    }
}
