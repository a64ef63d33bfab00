package app.di

import app.seed.SeedPhraseViewModel

/**
 * Built with no dependencies, so every invoke yields a separate instance.
 */
internal object SeedPhraseViewModelFactory : Function2<tv.a_2, qv.a_2, SeedPhraseViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): SeedPhraseViewModel {
		return SeedPhraseViewModel()
	}
}
