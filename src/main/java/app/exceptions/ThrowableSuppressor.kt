/*
 * Adds suppressed exceptions through Throwable methods found by reflection, so the call does
 * nothing on a runtime that lacks them. Subclasses can override both the add step and the default
 * strategy factory.
 */
package app.exceptions

import app.exceptions.strategy.DefaultThrowableStrategy
import app.exceptions.strategy.ThrowableStrategy
import java.lang.reflect.Method

open class ThrowableSuppressor {

    // Resolved reflectively; null when the runtime's Throwable lacks the method.
    private object ThrowableMethods {
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull {
                // A match needs exactly one parameter, of type Throwable.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull {
                it.name == "getSuppressed"
            }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup gave null, the call is skipped and cause stays unchanged.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createDefaultStrategy(): ThrowableStrategy = DefaultThrowableStrategy()
}
