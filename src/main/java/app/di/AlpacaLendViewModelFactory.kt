/*
 * Builds an AlpacaLendViewModel by getting the EVMBalancesRepository from the Koin scope and
 * passing it to the constructor. The params argument is never read.
 */
package app.di

import alpaca.presentation.AlpacaLendViewModel
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlpacaLendViewModelFactory : Function2<Scope, ParametersHolder, AlpacaLendViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): AlpacaLendViewModel {
		// The null qualifier picks the unqualified binding. If none exists, Koin throws before any
		// view model is built.
		val evmBalancesRepository: EVMBalancesRepository = scope.get(EVMBalancesRepository::class, null, null)
		return AlpacaLendViewModel(evmBalancesRepository)
	}
}
