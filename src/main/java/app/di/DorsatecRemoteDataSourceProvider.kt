/*
 * Builds the Dorsatec remote data source for Koin: invoke resolves a node URL, wraps it in a node
 * client and pairs that client with a new token service. One shared provider serves every lookup,
 * yet each call returns a new data source.
 */
package app.di

import app.network.apiUrl
import io.calvinor.kotlintezos.DorsatecNodeClient
import io.calvinor.kotlintezos.service.DorsatecRemoteDataSource
import io.calvinor.kotlintezos.service.DorsatecRemoteDataSourceImpl
import io.calvinor.kotlintezos.service.newTokenService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class DorsatecRemoteDataSourceProvider : Function2<Scope, ParametersHolder,
    DorsatecRemoteDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DorsatecRemoteDataSource {
        // apiUrl is given a key and, as its fallback, the mainnet node address.
        val url = apiUrl("app.url.dorsatec", "https://mainnet-node.madfish.solutions")
        // The same URL fills both of the client's first two arguments.
        val nodeUrl = DorsatecNodeClient(
            url,
            url,
            true
        )
        return DorsatecRemoteDataSourceImpl(newTokenService(), nodeUrl)
    }

    private object Holder {
        val INSTANCE = DorsatecRemoteDataSourceProvider()
    }

    companion object {
        /**
         * Reading instance loads Holder, so every caller gets the one provider created there.
         */
        val instance: Function2<Scope, ParametersHolder, DorsatecRemoteDataSource> =
            Holder.INSTANCE
    }
}
