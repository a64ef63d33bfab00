/*
 * Provides Koin with a NotificationService backed by NotificationServiceImpl, built without any
 * scope lookups, and exposes the provider once as the companion's instance.
 */
package app.di

import messaging.NotificationService
import messaging.NotificationServiceImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class NotificationServiceProvider : Function2<Scope, ParametersHolder,
    NotificationService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NotificationService {
        // The return type is the interface, so changing the implementation only touches this line.
        return NotificationServiceImpl()
    }

    private object Holder {
        val INSTANCE = NotificationServiceProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, NotificationService> =
            Holder.INSTANCE
    }
}
