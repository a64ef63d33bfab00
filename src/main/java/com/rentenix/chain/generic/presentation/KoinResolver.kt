/*
 * Resolves a WalletConnectClient from Koin when invoked, passing the optional qualifier and
 * parameter factory through unchanged.
 */
package com.rentenix.chain.generic.presentation

import android.content.ComponentCallbacks
import component.koinOf
import org.koin.core.parameter.ParametersHolder
import app.qualifier.Qualifier
import walletconnect.WalletConnectClient

private class KoinResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> WalletConnectClient {

    /**
     * The container is obtained through koinOf on the callbacks at every call, so whether calls
     * share one client depends on its registration.
     */
    override fun invoke() = callbacks.koinOf().get<WalletConnectClient>(qualifier, parameters)
}
