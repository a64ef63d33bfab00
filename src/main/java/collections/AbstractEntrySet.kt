/*
 * Abstract mutable set of map entries whose contains and remove are locked to route through
 * hasEntry and removeEntry, which subclasses must implement.
 */
package collections

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    final override operator fun contains(element: E): Boolean = containsEntry(element)

    final override fun remove(element: E): Boolean = removeEntry(element)

    fun containsEntry(element: E): Boolean = hasEntry(element)

    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean
    abstract fun hasEntry(element: Map.Entry<K, V>): Boolean
}
