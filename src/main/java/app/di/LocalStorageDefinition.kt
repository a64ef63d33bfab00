package app.di

import android.content.Context
import org.koin.core.scope.Scope
import security.Hasher
import security.Sha512Hasher

/**
 * Sha512Hasher needs a Context binding, and creation throws if none is registered.
 */
internal object LocalStorageDefinition :
    Function2<Scope, qv.a_2, Hasher> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): Hasher = Sha512Hasher(
        context = scope.get<Context>(),
    )
}
