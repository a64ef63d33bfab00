package app.di

import kava.KavaService
import kava.viewmodel.KavaAssetViewModel

/**
 * Its sole dependency is KavaService, and each invoke returns a new view model.
 */
internal object KavaAssetViewModelFactory : Function2<tv.a_2, qv.a_2, KavaAssetViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): KavaAssetViewModel {
		val kavaService: KavaService = viewModel.c(KavaService::class, null, null)
		return KavaAssetViewModel(kavaService)
	}
}
