package app.di

import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The screens' view models that ViewModelModule does not list.
 */
val viewModelModule2 = module {
    viewModelFactory(ViewModelFactoryNoDependenciesB)
    viewModelFactory(QRScannerViewModelDefinition)
    viewModelFactory(ViewModelFactoryOneDepB)
    viewModelFactory(ViewModelFactoryOneDependencyA)
    viewModelFactory(ViewModelFactoryTwoDependenciesF)
    viewModelFactory(ViewModelFactoryZeroDepsA)
}

/**
 * Registers a view model factory object as a viewModel definition of the type it builds.
 */
inline fun <reified T : ViewModel> Module.viewModelFactory(noinline definition: Function2<Scope, ParametersHolder, T>) =
    viewModel { definition(this, it) }
