package app.di

import app.currency.PreferencesHelper
import org.koin.core.scope.Scope
import settings.repository.PreferencesRepository
import settings.repository.VersionMigrationService

/**
 * Requests for VersionMigrationService get a PreferencesRepository, which is built on the scope's
 * PreferencesHelper.
 */
internal object KeyStoreDefinition :
    Function2<Scope, qv.a_2, VersionMigrationService> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): VersionMigrationService = PreferencesRepository(
        preferencesHelper = scope.get<PreferencesHelper>(),
    )
}
