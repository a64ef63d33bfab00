package app.di

import kava.KavaService
import kava.data.KavaAssetRepositoryImpl
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object KavaServiceDefinition : Function2<Scope, DefinitionParameters, KavaService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): KavaService {
        // Named arguments tie each lookup to its parameter, so reordering the implementation's
        // constructor cannot swap dependencies. All eight must be registered.
        return KavaAssetRepositoryImpl(
            kavaAssetRemoteDataStore = scope.get(),
            cosmosRepository = scope.get(),
            walletRepository = scope.get(),
            kavaPreferenceStore = scope.get(),
            toggleService = scope.get(),
            coachMarkGate = scope.get(),
            chainRegistry = scope.get(),
            walletCoreService = scope.get(),
        )
    }
}
