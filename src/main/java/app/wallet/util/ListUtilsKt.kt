/*
 * Small helpers for element-wise list equality, filtering against a second list and checking the
 * last index.
 */
package app.wallet.util

fun List<*>.listsEqualByElements(other: List<*>?): Boolean {
  if(other == null || this.size != other.size) return false
  // Compares every pair with equals, with no early exit, so lists of different runtime types can
  // still be equal.
  return this.mapIndexed { i, o -> o == other[i] }.all { it }
}

fun <T,U> List<T>.filterByAnyMatch(listOne: List<U>, filterPredicate: (T,U) -> Boolean): List<T> {
  return this.filter { first -> listOne.any { second -> filterPredicate(first, second) } }
}

/**
 * On an empty list lastIndex is -1, so only position -1 counts as last.
 */
fun <T> List<T>.isLastIndex(position: Int): Boolean {
  return this.lastIndex == position
}

fun <T> List<T>.isNotLastIndex(position: Int): Boolean {
  return this.lastIndex != position
}
