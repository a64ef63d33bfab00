package app.di

import app.tokens.nonevm.TransactionViewModel

/**
 * The constructor takes no arguments, so nothing is fetched from viewModel here.
 */
internal object TransactionViewModelFactory : Function2<tv.a_2, qv.a_2, TransactionViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): TransactionViewModel {
		return TransactionViewModel()
	}
}
