package app.di

import app.review.EthereumMessageViewModel
import com.rentenix.chain.ethereum.data.EthereumMessageRepository

/**
 * Needs only EthereumMessageRepository, fetched by class, and each invoke creates a new view
 * model.
 */
internal object EthereumMessageViewModelFactory : Function2<tv.a_2, qv.a_2, EthereumMessageViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): EthereumMessageViewModel {
		val ethereumMessageRepository: EthereumMessageRepository = viewModel.c(EthereumMessageRepository::class, null, null)
		return EthereumMessageViewModel(ethereumMessageRepository)
	}
}
