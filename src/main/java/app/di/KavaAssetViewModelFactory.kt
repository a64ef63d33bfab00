/*
 * Builds a KavaAssetViewModel from the KavaService, resolved by class in the scope. A new view
 * model is created on every invoke.
 */
package app.di

import kava.KavaService
import kava.viewmodel.KavaAssetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KavaAssetViewModelFactory : Function2<Scope, ParametersHolder, KavaAssetViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): KavaAssetViewModel {
		val kavaService: KavaService = scope.get(KavaService::class, null, null)
		return KavaAssetViewModel(kavaService)
	}
}
