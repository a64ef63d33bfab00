package app.di

import alpaca.presentation.AlpacaLendViewModel
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository

/**
 * Takes EVMBalancesRepository directly, rather than the PortfolioDataSource used by the other
 * asset factories.
 */
internal object AlpacaLendViewModelFactory : Function2<tv.a_2, qv.a_2, AlpacaLendViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): AlpacaLendViewModel {
		val evmBalancesRepository: EVMBalancesRepository = viewModel.c(EVMBalancesRepository::class, null, null)
		return AlpacaLendViewModel(evmBalancesRepository)
	}
}
