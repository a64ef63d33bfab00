/*
 * Holds an ordered list of values that are looked up by type.
 */
package di.parameters

import kotlin.reflect.KClass

open class DefinitionParameters(
    private val _values: MutableList<Any> = mutableListOf()
) {
    fun add(value: Any): DefinitionParameters = apply {
        _values.add(value)
    }

    /**
     * This returns the first value that is an instance of clazz, so the earliest added match wins.
     * The cast to T is unchecked.
     */
    open fun <T : Any> find(clazz: KClass<*>): T? = _values.firstOrNull { clazz.isInstance(it) } as T?

    override fun toString(): String = "DefinitionParameters$_values"

    companion object
}
