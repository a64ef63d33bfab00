/*
 * Koin definition creating NonEvmTokensViewModel from one dependency the scope resolves by the
 * constructor parameter's type.
 */
package app.di

import app.tokens.nonevm.NonEvmTokensViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NonEvmTokensViewModelDefinition : Function2<Scope, ParametersHolder, NonEvmTokensViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NonEvmTokensViewModel {
        return NonEvmTokensViewModel(scope.get())
    }
}
