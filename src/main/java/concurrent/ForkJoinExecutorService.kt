/*
 * Exposes the process-wide common ForkJoinPool as a singleton ExecutorService, forwarding every
 * call to that pool unchanged.
 */
package concurrent

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

object ForkJoinExecutorService : ExecutorService {
    /**
     * The common pool is shared across the JVM, so tasks sent here compete for threads with any
     * other code using commonPool or parallel streams.
     */
    private val pool = ForkJoinPool.commonPool()
    override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean = pool.awaitTermination(timeout, unit)
    override fun execute(runnable: Runnable?) = pool.execute(runnable)
    /**
     * invokeAll blocks until every task has finished, or until the timeout elapses in the timed
     * overload.
     */
    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>?): MutableList<Future<T>> = pool.invokeAll(tasks)
    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>?, timeout: Long, unit: TimeUnit?): MutableList<Future<T>> = pool.invokeAll(tasks, timeout, unit)
    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>?): T = pool.invokeAny(tasks)
    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>?, timeout: Long, unit: TimeUnit?): T = pool.invokeAny(tasks, timeout, unit)
    override fun isShutdown(): Boolean = pool.isShutdown
    override fun isTerminated(): Boolean = pool.isTerminated
    /**
     * The common pool is not terminated by shutdown or shutdownNow, so these calls do not stop it
     * for other users.
     */
    override fun shutdown() = pool.shutdown()
    override fun shutdownNow(): MutableList<Runnable> = pool.shutdownNow()
    override fun submit(task: Runnable?): Future<*> = pool.submit(task)
    override fun <T : Any?> submit(task: Runnable?, result: T): Future<T> = pool.submit(task, result)
    override fun <T : Any?> submit(task: Callable<T>?): Future<T> = pool.submit(task)
}
