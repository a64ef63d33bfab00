package io.calvinor.kotlintezos

/**
 * Wraps an underlying client.
 */
interface ClientWrapper<C> {
    /**
     * The underlying client wrapping
     */
    val client : C
}
