package app.di

import app.velnemex.OddzMarketViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds OddzMarketViewModel2 under its own type; only the repository comes from scope.
 */
val OddzMarketViewModel2Factory = { scope: Scope, _: ParametersHolder ->
    OddzMarketViewModel2(
        repository = scope.get()
    )
}
