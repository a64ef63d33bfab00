package app.di

import demo.DemoRepository
import features.walletadd.viewmodel.SummaryViewModel

/**
 * Its only dependency is DemoRepository, fetched by class and passed straight to the constructor.
 */
internal object SummaryViewModelFactory : Function2<tv.a_2, qv.a_2, SummaryViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): SummaryViewModel {
		val demoRepository: DemoRepository = viewModel.c(DemoRepository::class, null, null)
		return SummaryViewModel(demoRepository)
	}
}
