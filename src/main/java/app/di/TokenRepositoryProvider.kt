package app.di

import app.jalnelin.OddzMarketRepository
import kotlin.jvm.functions.Function2
import oddz.data.OddzMarketDetailsRepositoryImpl
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class TokenRepositoryProvider : Function2<Scope, a_2,
    OddzMarketRepository> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): OddzMarketRepository {
        // The details implementation is exposed through OddzMarketRepository; both of its
        // constructor dependencies must already be resolvable in this scope.
        return OddzMarketDetailsRepositoryImpl(scope.get(), scope.get())
    }

    private object Holder {
        val INSTANCE = TokenRepositoryProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, OddzMarketRepository> =
            Holder.INSTANCE
    }
}
