package app.di

import app.velnemex.OddzMarketDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds OddzMarketDetailsViewModel under its own type; only the repository comes from scope.
 */
val OddzMarketDetailsViewModelFactory = { scope: Scope, _: ParametersHolder ->
    OddzMarketDetailsViewModel(
        repository = scope.get()
    )
}
