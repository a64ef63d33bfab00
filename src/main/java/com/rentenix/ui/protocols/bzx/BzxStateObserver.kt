/*
 * Generic observer for result states: a null value returns early, and the when matches only
 * Loading and Success results, both with empty branches.
 */
package com.rentenix.ui.protocols.bzx

import androidx.lifecycle.Observer
import app.network.OperationResult as Resource

class BzxStateObserver<T> : Observer<T?> {
    override fun onChanged(resource: T?) {
        if (resource == null)
            return

        when (resource) {
            is Resource.Loading<*> -> {
            }
            is Resource.Success<*> -> {
            }

        }
    }
}
