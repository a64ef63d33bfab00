/*
 * Holds a view-model store owner, an optional qualifier and optional parameters, and on each call
 * to d passes them with the TransferBnbToBinanceChainViewModel class to b.b, returning that
 * result.
 */
package com.rentenix.ui.kava.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.rentenix.ui.kava.presentation.viewmodel.TransferBnbToBinanceChainViewModel

import kotlin.jvm.internal.Lambda

import p.i0.c.a

import u.e.b.a.e.a.b

// Supplies the transfer view model for the activity when first requested.
class BnbViewModelInitializer(private val owner: ViewModelStoreOwner,
                              private val qualifier: u.e.c.k.a?,
                              private val parameters: a<*>?
): Lambda<ViewModel>(0), a<ViewModel> {

    /**
     * No result is cached, so every call repeats the b.b call; a null qualifier or parameters
     * value is passed through as given.
     */
    override fun d(): ViewModel =
        b.b(
            owner,
            TransferBnbToBinanceChainViewModel::class,
            qualifier,
            parameters
        )
}
