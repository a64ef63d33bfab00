package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the liquidity pool screens (list, token picker, add, remove) and of the
 * positions tab.
 */
val liquidityModule = module {
    viewModelFactory(LiquidityPoolListViewModelFactory)
    viewModelFactory(PoolTokenPickerViewModelFactory)
    viewModelFactory(AddLiquidityDetailViewModelFactory)
    viewModel { liquidity.RemoveLiquidityDetailViewModel(get(), get()) }
    viewModelFactory(HomeTabPositionsViewModelFactory)
}
