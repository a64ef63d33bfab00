package app.di

import app.assets.BalanceSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Depends on nothing from the scope, so each invoke builds a new instance.
 */
internal object BalanceSelectionViewModelFactory : Function2<Scope, ParametersHolder, BalanceSelectionViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): BalanceSelectionViewModel {
		return BalanceSelectionViewModel()
	}
}
