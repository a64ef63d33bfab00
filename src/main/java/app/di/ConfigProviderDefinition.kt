package app.di

import oddz.data.OddzSettingsCacheDataStore
import oddz.data.OddzSettingsCacheDataStoreImpl
import oddz.data.OddzSettingsDao
import org.koin.core.scope.Scope

/**
 * The cache store wraps OddzSettingsDao, so an OddzSettingsDao binding must be in the scope before
 * it can be created.
 */
internal object ConfigProviderDefinition :
    Function2<Scope, qv.a_2, OddzSettingsCacheDataStore> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): OddzSettingsCacheDataStore = OddzSettingsCacheDataStoreImpl(
        settingsDao = scope.get<OddzSettingsDao>(),
    )
}
