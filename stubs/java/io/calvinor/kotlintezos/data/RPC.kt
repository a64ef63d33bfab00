// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): one call to a node, its path, its body for a POST and how its answer is read.
package io.calvinor.kotlintezos.data

open class RPC<T>(
    val endpoint: String,
    val payload: String? = null,
    private val parser: (String) -> T
) {
    fun parse(response: String): T = parser(response)
}
