/*
 * Builds a ProtocolStakeViewModel around the ProtocolUseCase from the Koin scope. The object keeps
 * no state between calls, so this one instance serves every request.
 */
package app.di

import alpaca.presentation.ProtocolStakeViewModel
import app.protocol.ProtocolUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProtocolStakeViewModelFactory :
		Function2<Scope, ParametersHolder, ProtocolStakeViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): ProtocolStakeViewModel {
		val protocolUseCase: ProtocolUseCase = scope.get(ProtocolUseCase::class, null, null)
		return ProtocolStakeViewModel(protocolUseCase)
	}
}
