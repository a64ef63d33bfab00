/*
 * Builds a ViewModelProvider.Factory by packing the class, qualifier, parameter and bundle
 * suppliers and the owner into ViewModelParameters and passing them to the scope's
 * createViewModelFactory.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.qualifier.Qualifier
import di.parameters.DefinitionParameters
import di.scope.AddressResolution
import viewmodel.params.ViewModelParameters
import viewmodel.params.createViewModelFactory
import kotlin.reflect.KClass

object ViewModelCreator {
    fun <T : ViewModel> create(
        owner: ViewModelStoreOwner,
        clazz: KClass<T>,
        qualifier: Qualifier?,
        parameters: (() -> DefinitionParameters)?,
        bundle: (() -> Bundle)?,
        scope: AddressResolution
    ): ViewModelProvider.Factory {
        // The owner doubles as saved-state registry owner only when a bundle supplier is given and
        // the owner implements SavedStateRegistryOwner; otherwise null is passed.
        val bundleRegistryOwner = if (bundle != null && owner is SavedStateRegistryOwner) owner else null
        return scope.createViewModelFactory(
            ViewModelParameters(
                clazz,
                qualifier,
                bundle,
                parameters,
                owner,
                bundleRegistryOwner
            )
        )
    }
}
