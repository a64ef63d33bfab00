/*
 * Supplies NotificationRepository as a NotificationRepositoryImpl built around one dependency
 * resolved by type. The private Holder creates a single provider object on first access to
 * instance, and that object serves every call. Each invoke still constructs a new repository.
 */
package app.di

import app.fcm.NotificationRepositoryImpl
import app.notification3.NotificationRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class NotificationRepositoryProvider : Function2<Scope, ParametersHolder,
    NotificationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NotificationRepository {
        return NotificationRepositoryImpl(scope.get())
    }

    private object Holder {
        val INSTANCE = NotificationRepositoryProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, NotificationRepository> =
            Holder.INSTANCE
    }
}
