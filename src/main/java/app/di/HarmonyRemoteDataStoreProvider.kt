/*
 * Provides HarmonyApi as HarmonyRemoteDataStoreImpl over one dependency resolved from the scope.
 * One shared provider instance serves every call.
 */
package app.di

import harmony.HarmonyApi
import harmony.HarmonyRemoteDataStoreImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class HarmonyRemoteDataStoreProvider : Function2<Scope, ParametersHolder,
    HarmonyApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HarmonyApi {
        // The dependency's type is inferred from the Impl's constructor, and the parameters are
        // unused.
        return HarmonyRemoteDataStoreImpl(scope.get())
    }

    private object Holder {
        val INSTANCE = HarmonyRemoteDataStoreProvider()
    }

    companion object {
        /**
         * Typed as a plain function so it can be called as instance(this, it).
         */
        val instance: Function2<Scope, ParametersHolder, HarmonyApi> =
            Holder.INSTANCE
    }
}
