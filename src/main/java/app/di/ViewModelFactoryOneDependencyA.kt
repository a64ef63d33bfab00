package app.di

import app.analytics.ScreenAnalyticsViewModel
import app.events.EventTracker
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Creates a fresh ScreenAnalyticsViewModel per call, resolving only EventTracker; parameters stay
 * unread.
 */
internal object ViewModelFactoryOneDependencyA : (Scope, DefinitionParameters) -> ScreenAnalyticsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScreenAnalyticsViewModel =
        ScreenAnalyticsViewModel(
            scope.get<EventTracker>(),
        )
}
