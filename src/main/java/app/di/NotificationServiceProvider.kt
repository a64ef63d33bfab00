package app.di

import kotlin.jvm.functions.Function2
import messaging.NotificationService
import messaging.NotificationServiceImpl
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class NotificationServiceProvider : Function2<Scope, a_2,
    NotificationService> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): NotificationService {
        // Has no dependencies, so it never touches the scope; a new service object is returned on
        // every invocation.
        return NotificationServiceImpl()
    }

    private object Holder {
        val INSTANCE = NotificationServiceProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, NotificationService> =
            Holder.INSTANCE
    }
}
