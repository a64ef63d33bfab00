/*
 * Holds what a view-model lookup needs: the target class, an optional qualifier, optional bundle
 * and parameter suppliers, the store owner, and an optional saved-state registry owner.
 */
package viewmodel.params

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.qualifier.Qualifier
import di.parameters.DefinitionParameters
import kotlin.reflect.KClass

class ViewModelParameters<T : Any>(
  val clazz: KClass<T>,
  val qualifier: Qualifier?,
  val state: (() -> Bundle)?,
  val parameters: (() -> DefinitionParameters)?,
  private val viewModelStoreOwner: ViewModelStoreOwner,
  val registryOwner: SavedStateRegistryOwner?
)
