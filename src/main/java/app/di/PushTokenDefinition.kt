package app.di

import app.fcm.FcmTokenSource
import app.fcm.FirebaseFcmTokenSource
import org.koin.core.scope.Scope

/**
 * Creation throws unless the scope can supply the firebaseMessaging dependency.
 */
internal object PushTokenDefinition :
    Function2<Scope, qv.a_2, FcmTokenSource> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): FcmTokenSource = FirebaseFcmTokenSource(
        firebaseMessaging = scope.get(),
    )
}
