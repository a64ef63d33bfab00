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
    single { CacheStorageProvider.instance(this, it) }
    single { ContextWrapperProvider.instance(this, it) }
    single { DatabaseFactory(this, it) }
    single { FirebaseMessagingSingleDefinition(this, it) }
    single { GsonProvider.instance(this, it) }
    single { JsonSerializerDefinition(this, it) }
    factory { KeyStoreDefinition(this, it) }
    single { LocalStorageDefinition(this, it) }
    single { PreferencesDefinition(this, it) }
    factory { PushTokenDefinition(this, it) }
    single { RemoteConfigFactory(this, it) }
    single { StorageProviderFactory(this, it) }
    single { WalletStoreSingleDefinition(this, it) }
    factory { SyncRepositoryProvider.instance(this, it) }
    factory { PreferenceServiceProvider.instance(this, it) }
    factory { ChainConfigFactory(this, it) }
    factory { AppInfoProviderDefinition(this, it) }
    single<CurrencyManager> { CurrencyManagerImpl(get()) }
    single<KavaPreferenceStore> { KavaPreferenceStoreImpl(get()) }
    single<LocalDataSource> { LocalDataSourceImpl(get()) }
    factory<PinRepository> { PinRepositoryImpl(get()) }
    single<WalletRepository> { WalletsCacheDataStoreImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<LocaleStore> { LocaleStoreImpl(get(), get()) }
    factory<RemoteDataSource> { RemoteDataSourceImpl(get()) }
    single<CoroutineDispatcher> { Dispatchers.IO }
}
