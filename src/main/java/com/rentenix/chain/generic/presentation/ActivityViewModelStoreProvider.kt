/*
 * Supplies the activity's ViewModelStore when invoked, so the store is read at call time, not at
 * construction.
 */
package com.rentenix.chain.generic.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore
}
