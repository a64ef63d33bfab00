package app.di

import app.tokens.nonevm.TransactionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The constructor takes no arguments, so nothing is fetched from the scope here.
 */
internal object TransactionViewModelFactory : Function2<Scope, ParametersHolder, TransactionViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): TransactionViewModel {
		return TransactionViewModel()
	}
}
