// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): the answer of an asynchronous call.
package io.calvinor.kotlintezos.model

interface DorsatecCallback<T> {
    fun onSuccess(item: T?)

    fun onFailure(error: DorsatecError)
}
