package app.looping

// Adds amount to the index, wrapping around within count.
internal fun Int.wrapIndex(amount: Int, count: Int): Int {
    // Kotlin % keeps the sign, so 0 wrapped by -1 in 5 gives 4. A count of 0 throws.
    val index = (this + amount) % count
    return if (index < 0) index + count else index
}

internal fun Int.previousIndex(count: Int): Int =
    wrapIndex(-1, count)

internal fun Int.nextIndex(count: Int): Int =
    wrapIndex(1, count)
