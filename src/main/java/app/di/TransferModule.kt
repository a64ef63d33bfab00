/*
 * Binds the transfer services as factories, so each injection gets a new instance with every
 * constructor argument resolved by type, and registers the send and wallet-options view models.
 */
package app.di

import app.review.TransactionSigningUseCaseImpl
import app.review.WalletTransactionService
import app.sendtoken.SendTokenViewModel
import app.wallet3.SendUseCaseImpl
import app.wallet3.TransactionService
import eip681.Eip681Parser
import eip681.Eip681ParserImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import sheets.WalletOptionsViewModel

/**
 * Sending, receiving and the review-and-sign screen: their use cases and view models.
 */
val transferModule = module {
    factory<WalletTransactionService> {
        // Fifteen get() calls, one per constructor parameter; a constructor change needs the same
        // change in this count.
        TransactionSigningUseCaseImpl(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    factory<TransactionService> {
        // Twelve get() calls here, again one per constructor parameter.
        SendUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    // The parser needs nothing from the scope.
    factory<Eip681Parser> { Eip681ParserImpl() }
    viewModel { SendTokenViewModel(get(), get(), get()) }
    viewModel { WalletOptionsViewModel() }
}
