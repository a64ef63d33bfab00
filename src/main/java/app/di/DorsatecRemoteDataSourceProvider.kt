package app.di

import io.calvinor.kotlintezos.DorsatecNodeClient
import io.calvinor.kotlintezos.service.DorsatecRemoteDataSource
import io.calvinor.kotlintezos.service.DorsatecRemoteDataSourceImpl
import io.calvinor.kotlintezos.service.newTokenService
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class DorsatecRemoteDataSourceProvider : Function2<Scope, a_2,
    DorsatecRemoteDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): DorsatecRemoteDataSource {
        // Built here with a fixed endpoint, repeated for both address arguments, instead of coming
        // from the scope; each call creates a new client.
        val nodeUrl = DorsatecNodeClient(
            "https://mainnet-node.madfish.solutions",
            "https://mainnet-node.madfish.solutions",
            true
        )
        // newTokenService() likewise bypasses the scope.
        return DorsatecRemoteDataSourceImpl(newTokenService(), nodeUrl)
    }

    private object Holder {
        val INSTANCE = DorsatecRemoteDataSourceProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, DorsatecRemoteDataSource> =
            Holder.INSTANCE
    }
}
