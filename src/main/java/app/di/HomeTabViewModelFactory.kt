/*
 * Creates a HomeTabViewModel through its no-argument constructor. The scope and params are both
 * unused.
 */
package app.di

import homeviewmodel.HomeTabViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeTabViewModelFactory : Function2<Scope, ParametersHolder, HomeTabViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): HomeTabViewModel {
		return HomeTabViewModel()
	}
}
