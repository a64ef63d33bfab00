/*
 * Builds an OddzSettingsCacheDataStoreImpl over the OddzSettingsDao resolved from the scope and
 * returns it as OddzSettingsCacheDataStore. repositoryModule registers this as factory, so each
 * request gets a new store.
 */
package app.di

import oddz.data.OddzSettingsCacheDataStore
import oddz.data.OddzSettingsCacheDataStoreImpl
import oddz.data.OddzSettingsDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object OddzSettingsCacheDataStoreDefinition :
    Function2<Scope, ParametersHolder, OddzSettingsCacheDataStore> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): OddzSettingsCacheDataStore = OddzSettingsCacheDataStoreImpl(
        oddzSettingsDao = scope.get<OddzSettingsDao>(),
    )
}
