package app.di

import kava.viewmodel.KavaWithdrawViewModel
import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object KavaWithdrawViewModelDefinition : Function2<Scope, DefinitionParameters, KavaWithdrawViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): KavaWithdrawViewModel {
        // Like the deposit definition, this resolves two constructor dependencies from the scope
        // by type.
        return KavaWithdrawViewModel(scope.get(), scope.get())
    }
}
