/*
 * Builds a ViewModelProvider.Factory for ReviewTransactionViewModel when invoked, passing the
 * store owner, optional qualifier, parameter factory and address resolution to the create helper.
 */
package com.rentenix.chain.generic.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import app.qualifier.Qualifier
import resolution.AddressResolution
import app.review.ReviewTransactionViewModel
import viewmodel.create

private class ViewModelResolver(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val resolution: AddressResolution,
) : () -> ViewModelProvider.Factory {

    /**
     * The fourth argument is always null; the argument order matches OtherViewModelResolver, which
     * differs only in the view model class.
     */
    override fun invoke() = owner.create(
        ReviewTransactionViewModel::class,
        qualifier,
        parameters,
        null,
        resolution,
    )
}
