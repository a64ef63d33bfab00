/*
 * Registers the option feature in one Koin module. Eight view models go through viewModelFactory
 * and one through Koin's viewModel DSL. Four factory bindings cover the repository, the two remote
 * stores and the trade use case, and because they are all factory, every resolution builds new
 * instances of them.
 */
package app.di

import app.jalnelin.OddzMarketRepository
import app.jalnelin.OddzMarketTradeUseCase
import app.jalnelin.OddzMarketTradeUseCaseImpl
import app.velnemex.OddzMarketViewModel
import oddz.data.MarketRepository
import oddz.data.OddzApi
import oddz.data.OddzMarketDetailsRemoteDataStoreImpl
import oddz.data.OddzOptionsRemoteDataStoreImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The option screens' view models, and the backend stores and trade use case behind them.
 */
val oddzModule = module {
    viewModelFactory(OddzMarketDetailsViewModelFactory)
    viewModelFactory(OddzPositionViewModelFactory)
    viewModelFactory(OddzHistoryViewModelFactory)
    viewModelFactory(OddzHistoryBottomSheetViewModelFactory)
    viewModelFactory(OddzPositionDetailViewModelFactory)
    viewModelFactory(OddzSettingsViewModelFactory)
    viewModelFactory(OddzMarketTradeViewModelFactory)
    viewModelFactory(OddzMarketOptionViewModelFactory)
    // OddzMarketViewModel is the only view model here declared inline. Its two arguments are
    // resolved by constructor parameter type.
    viewModel { OddzMarketViewModel(get(), get()) }
    // The provider object is shared, but the factory binding still yields a new
    // OddzMarketRepository on each request.
    factory<OddzMarketRepository> { OddzMarketRepositoryProvider.instance(this, it) }
    factory<MarketRepository> { OddzMarketDetailsRemoteDataStoreImpl(get()) }
    // OddzApi is served by the options remote store, while MarketRepository above is served by the
    // market details remote store.
    factory<OddzApi> { OddzOptionsRemoteDataStoreImpl(get()) }
    factory<OddzMarketTradeUseCase> { OddzMarketTradeUseCaseImpl(get(), get()) }
}
