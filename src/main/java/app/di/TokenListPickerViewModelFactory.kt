package app.di

import app.exchange.TokenListPickerViewModel
import app.swap2.TokenSource

/**
 * Only TokenSource is fetched by class and handed to the picker view model.
 */
internal object TokenListPickerViewModelFactory : Function2<tv.a_2, qv.a_2, TokenListPickerViewModel> {
	public override fun invoke(viewModel: tv.a_2, params: qv.a_2): TokenListPickerViewModel {
		val tokenSource: TokenSource = viewModel.c(TokenSource::class, null, null)
		return TokenListPickerViewModel(tokenSource)
	}
}
