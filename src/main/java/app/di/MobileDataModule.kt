/*
 * Registers device-side bindings in one Koin module. A single entry is built once, on first
 * request, and then shared; a factory entry is built anew on every request. Entries with a type on
 * the left bind under that interface, and the rest bind under whatever their definition function
 * returns. Koin runs each get() only when that bean is created, so the order of the entries does
 * not matter.
 */
package app.di

import app.currency.CurrencyManager
import app.currency.CurrencyManagerImpl
import app.wallet.WalletRepository
import app.wallet.WalletsCacheDataStoreImpl
import kava.data.KavaPreferenceStore
import kava.data.KavaPreferenceStoreImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import locale.LocaleStore
import locale.LocaleStoreImpl
import security.pin.PinRepository
import security.pin.PinRepositoryImpl
import settings.LocalDataSource
import settings.LocalDataSourceImpl
import settings.RemoteDataSource
import settings.RemoteDataSourceImpl
import org.koin.dsl.module

/**
 * Device-side services: preferences, storage, keys, Firebase, analytics and the database.
 */
val mobileDataModule = module {
    factory { BiometricAuthenticatorDefinition(this, it) }
    single { PreferencesHelperProvider.instance(this, it) }
    single { EventTrackerProvider.instance(this, it) }
    single { DatabaseFactory(this, it) }
    single { FirebaseMessagingSingleDefinition(this, it) }
    single { GsonProvider.instance(this, it) }
    single { JsonSerializerDefinition(this, it) }
    factory { VersionMigrationServiceDefinition(this, it) }
    single { HasherDefinition(this, it) }
    single { PreferencesDefinition(this, it) }
    factory { PushTokenDefinition(this, it) }
    single { RemoteConfigFactory(this, it) }
    single { WalletCoreServiceFactory(this, it) }
    single { AppearanceManagerDefinition(this, it) }
    // The provider object behind instance is shared, but this is a factory entry, so every request
    // still gets a new PreferenceSettings.
    factory { PreferenceSettingsProvider.instance(this, it) }
    factory { CoachMarkGateProvider.instance(this, it) }
    factory { PinCacheDataSourceFactory(this, it) }
    factory { AppInfoProviderDefinition(this, it) }
    // Because this is single, every consumer of CurrencyManager shares one CurrencyManagerImpl,
    // built when it is first requested.
    single<CurrencyManager> { CurrencyManagerImpl(get()) }
    single<KavaPreferenceStore> { KavaPreferenceStoreImpl(get()) }
    single<LocalDataSource> { LocalDataSourceImpl(get()) }
    factory<PinRepository> { PinRepositoryImpl(get()) }
    // Each of the eight arguments is resolved by its parameter type. A missing binding for any of
    // them fails only when WalletRepository is first requested, not when the module loads.
    single<WalletRepository> { WalletsCacheDataStoreImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<LocaleStore> { LocaleStoreImpl(get(), get()) }
    factory<RemoteDataSource> { RemoteDataSourceImpl(get()) }
    // Any unqualified request for CoroutineDispatcher receives Dispatchers.IO, the shared pool for
    // blocking I/O.
    single<CoroutineDispatcher> { Dispatchers.IO }
}
