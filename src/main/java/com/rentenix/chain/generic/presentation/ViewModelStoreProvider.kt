/*
 * Returns the activity's ViewModelStore on each call, deferring the read until invocation.
 */
package com.rentenix.chain.generic.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore
}
