package io.calvinor.kotlintezos

import io.calvinor.kotlintezos.data.RPC
import io.calvinor.kotlintezos.model.DorsatecCallback
import java.util.concurrent.CompletableFuture

/**
 * A client that performs RPCs against a Dorsatec node.
 */
interface NetworkClient {

    /**
     * Performs the specified RPC and returns the result of the execution.
     *
     * @param rpc An instance of [RPC]
     * @return A Future of type T representing the return value of the RPC execution.
     * @see DorsatecCallback
     */
    fun <T> send(rpc: RPC<T>) : CompletableFuture<T>

    /**
     * Performs the specified RPC and calls one of two callback methods.
     *
     * @param rpc An instance of [RPC]
     * @param callback An instance of [DorsatecCallback]
     */
    fun <T> send(rpc: RPC<T>, callback: DorsatecCallback<T>)
}
