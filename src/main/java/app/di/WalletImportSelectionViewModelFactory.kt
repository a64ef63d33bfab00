package app.di

import app.chain.ChainRegistry
import app.wallet.imports.WalletImportSelectionViewModel

/**
 * Needs only the chain registry, which is fetched by class on every invoke and not kept here.
 */
internal object WalletImportSelectionViewModelFactory : Function2<tv.a_2, qv.a_2, WalletImportSelectionViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): WalletImportSelectionViewModel {
		val chainRegistry: ChainRegistry = viewModel.c(ChainRegistry::class, null, null)
		return WalletImportSelectionViewModel(chainRegistry)
	}
}
