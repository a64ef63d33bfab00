package app.di

import alpaca.presentation.ProtocolStakeViewModel
import app.protocol.ProtocolUseCase

/**
 * Depends on ProtocolUseCase alone, with no repository or data source passed directly.
 */
internal object ProtocolStakeViewModelFactory :
		Function2<tv.a_2, qv.a_2, ProtocolStakeViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): ProtocolStakeViewModel {
		val protocolUseCase: ProtocolUseCase = viewModel.c(ProtocolUseCase::class, null, null)
		return ProtocolStakeViewModel(protocolUseCase)
	}
}
