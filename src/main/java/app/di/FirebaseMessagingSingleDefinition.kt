/*
 * Koin definition that hands out FirebaseMessaging.getInstance(), the messaging instance of the
 * default FirebaseApp, which must already be initialized.
 */
package app.di

import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseMessagingSingleDefinition :
    Function2<Scope, ParametersHolder, FirebaseMessaging> {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        FirebaseMessaging.getInstance()
}
