/*
 * Builds an EthereumMessageViewModel by getting the EthereumMessageRepository from the scope and
 * passing it straight to the constructor. The params holder is unused.
 */
package app.di

import app.review.EthereumMessageViewModel
import com.rentenix.chain.ethereum.data.EthereumMessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EthereumMessageViewModelFactory : Function2<Scope, ParametersHolder, EthereumMessageViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): EthereumMessageViewModel {
		// The repository is looked up by class only, with no qualifier and no parameters.
		val ethereumMessageRepository: EthereumMessageRepository = scope.get(EthereumMessageRepository::class, null, null)
		return EthereumMessageViewModel(ethereumMessageRepository)
	}
}
