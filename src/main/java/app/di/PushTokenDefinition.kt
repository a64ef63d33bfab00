/*
 * Provides the push token source as a FirebaseFcmTokenSource backed by the scope's
 * firebaseMessaging dependency, which is resolved by its inferred type.
 */
package app.di

import app.fcm.FcmTokenSource
import app.fcm.FirebaseFcmTokenSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PushTokenDefinition :
    Function2<Scope, ParametersHolder, FcmTokenSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FcmTokenSource = FirebaseFcmTokenSource(
        firebaseMessaging = scope.get(),
    )
}
