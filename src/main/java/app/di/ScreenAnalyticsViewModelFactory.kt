/*
 * Builds a new ScreenAnalyticsViewModel on each call around the EventTracker resolved by type. The
 * definition parameters go unused.
 */
package app.di

import app.analytics.ScreenAnalyticsViewModel
import app.events.EventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScreenAnalyticsViewModelFactory : (Scope, ParametersHolder) -> ScreenAnalyticsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScreenAnalyticsViewModel =
        ScreenAnalyticsViewModel(
            scope.get<EventTracker>(),
        )
}
