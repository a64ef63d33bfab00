/*
 * Folds futures into one future of a list, with each step and the final copy running on the given
 * executor.
 */
package concurrent

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

object FutureCombiner {
    /** Combines the futures into one future holding their results in iteration order. */
    fun <A> combineAll(futures: Iterable<CompletableFuture<A>>, executor: Executor): CompletableFuture<List<A>> {
        var result: CompletableFuture<MutableList<A>> = mutableListOf<A>().toCompletableFuture()

        futures.forEach {
            // Waits for both the accumulator and this future; a failure in either fails every
            // later step.
            result = result.thenCombineAsync(it, { acc, a ->
                acc.add(a)
                acc
            }, executor)
        }

        return result.thenApplyAsync({
            it.toList()
        }, executor)
    }
}
