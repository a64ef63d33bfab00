/*
 * Builds a WalletImportSelectionViewModel from the ChainRegistry in the scope. The staking details
 * and redelegation factories resolve this same registry type.
 */
package app.di

import app.chain.ChainRegistry
import app.wallet.imports.WalletImportSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletImportSelectionViewModelFactory : Function2<Scope, ParametersHolder, WalletImportSelectionViewModel> {
	public override fun invoke(scope: Scope, params: ParametersHolder): WalletImportSelectionViewModel {
		val chainRegistry: ChainRegistry = scope.get(ChainRegistry::class, null, null)
		return WalletImportSelectionViewModel(chainRegistry)
	}
}
