/*
 * Extension helpers that wrap a value or a throwable into an already completed CompletableFuture.
 */
package concurrent

import java.util.concurrent.CompletableFuture

fun <A> A.toCompletableFuture(): CompletableFuture<A> = CompletableFuture.completedFuture(this)
fun <A> Throwable.failedFuture(): CompletableFuture<A> = CompletableFuture<A>().apply {
    completeExceptionally(this@failedFuture)
}
