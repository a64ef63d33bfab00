/*
 * Builds the features.walletadd SummaryViewModel backed by the DemoRepository that the scope binds
 * without a qualifier. The params argument is not forwarded.
 */
package app.di

import walletapps.DemoRepository
import features.walletadd.viewmodel.SummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SummaryViewModelFactory : Function2<Scope, ParametersHolder, SummaryViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): SummaryViewModel {
		val demoRepository: DemoRepository = scope.get(DemoRepository::class, null, null)
		return SummaryViewModel(demoRepository)
	}
}
