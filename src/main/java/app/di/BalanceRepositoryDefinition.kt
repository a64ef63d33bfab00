package app.di

import app.price.EvmTokenDetailsRepositoryImpl
import priceui.ChainDataRepository
import org.koin.core.scope.Scope

internal object BalanceRepositoryDefinition :
    Function2<Scope, qv.a_2, ChainDataRepository> {
    /**
     * All five dependencies are looked up by EvmTokenDetailsRepositoryImpl's parameter types, so
     * changing a parameter type there changes which binding is fetched.
     */
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): ChainDataRepository = EvmTokenDetailsRepositoryImpl(
        remoteDataStore = scope.get(),
        currencySymbolProvider = scope.get(),
        defiBalancesDataSource = scope.get(),
        mapper = scope.get(),
        chartMapper = scope.get(),
    )
}
