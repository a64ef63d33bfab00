/*
 * Binds Hasher to Sha512Hasher, built with the Android Context resolved from the scope. The
 * parameters are unread.
 */
package app.di

import android.content.Context
import org.koin.core.scope.Scope
import security.Hasher
import security.Sha512Hasher
import org.koin.core.parameter.ParametersHolder

internal object HasherDefinition :
    Function2<Scope, ParametersHolder, Hasher> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Hasher = Sha512Hasher(
        context = scope.get<Context>(),
    )
}
