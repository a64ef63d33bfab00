/*
 * Builds a DismissStateViewModel through its no-argument constructor. Neither the scope nor params
 * is read, and each call returns a new instance.
 */
package app.di

import app.seed.DismissStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DismissStateViewModelFactory : Function2<Scope, ParametersHolder, DismissStateViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): DismissStateViewModel {
		return DismissStateViewModel()
	}
}
