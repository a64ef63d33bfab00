/*
 * Satisfies VersionMigrationService with a new PreferencesRepository on each call, built on the
 * PreferencesHelper resolved from the scope; the parameters holder goes unused.
 */
package app.di

import app.currency.PreferencesHelper
import org.koin.core.scope.Scope
import settings.repository.PreferencesRepository
import settings.repository.VersionMigrationService
import org.koin.core.parameter.ParametersHolder

internal object VersionMigrationServiceDefinition :
    Function2<Scope, ParametersHolder, VersionMigrationService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): VersionMigrationService = PreferencesRepository(
        preferencesHelper = scope.get<PreferencesHelper>(),
    )
}
