// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): a failed call or an operation the SDK cannot handle.
package io.calvinor.kotlintezos.model

enum class DorsatecErrorType { RPC_ERROR, INTERNAL_ERROR }

class DorsatecError(
    val type: DorsatecErrorType,
    val exception: Throwable? = null
) : Exception(exception?.message ?: type.name, exception)
