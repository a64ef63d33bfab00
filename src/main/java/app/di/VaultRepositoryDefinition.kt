package app.di

import kotlin.jvm.functions.Function2
import maker.data.MakerActionsRepositoryImpl
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import wallet.vault.VaultRepository

internal object VaultRepositoryDefinition : Function2<Scope, DefinitionParameters, VaultRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): VaultRepository {
        // VaultRepository is served by the Maker actions implementation, and its cache, remote and
        // wallet dependencies all come from the scope.
        return MakerActionsRepositoryImpl(
            makerCacheDataStore = scope.get(),
            makerRemoteDataStore = scope.get(),
            walletRepository = scope.get()
        )
    }
}
