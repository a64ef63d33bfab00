/*
 * Builds a ViewModelProvider.Factory for TransactionViewModel when invoked, handing the store
 * owner, optional qualifier, parameter factory and address resolution to the create helper.
 */
package com.rentenix.chain.generic.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import app.qualifier.Qualifier
import resolution.AddressResolution
import app.tokens.nonevm.TransactionViewModel
import viewmodel.create

private class OtherViewModelResolver(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val resolution: AddressResolution,
) : () -> ViewModelProvider.Factory {

    /**
     * The fourth argument is always null here; ViewModelResolver passes the same argument order
     * for ReviewTransactionViewModel, so changes to create affect both.
     */
    override fun invoke() = owner.create(
        TransactionViewModel::class,
        qualifier,
        parameters,
        null,
        resolution,
    )
}
