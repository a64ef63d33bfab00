/*
 * List helpers that append an element only when it is non-null, and test membership ignoring
 * letter case.
 */
package app.wallet.util

fun <T> MutableList<T>.addIfNotNull(element: T?) {
    element?.let { add(it) }
}

infix fun List<String>.containsIgnoreCase(element: String): Boolean {
    val indexOf = this.indexOfLast {
        it.equals(element, ignoreCase = true)
    }
    return indexOf != -1
}
