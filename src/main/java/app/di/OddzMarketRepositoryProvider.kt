/*
 * Binds OddzMarketRepository to OddzMarketDetailsRepositoryImpl, whose two constructor arguments
 * are resolved by their declared types. One provider instance, created lazily in the private
 * Holder, is shared through instance. Every invoke constructs a new repository.
 */
package app.di

import app.jalnelin.OddzMarketRepository
import oddz.data.OddzMarketDetailsRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class OddzMarketRepositoryProvider : Function2<Scope, ParametersHolder,
    OddzMarketRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OddzMarketRepository {
        return OddzMarketDetailsRepositoryImpl(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = OddzMarketRepositoryProvider()
    }

    companion object {
        val instance: Function2<Scope, ParametersHolder, OddzMarketRepository> =
            Holder.INSTANCE
    }
}
