package concurrent

import java.util.concurrent.Executor

/** Runs each command on the calling thread. */
object DirectExecutor : Executor {
    /**
     * Exceptions thrown by the command reach the caller of execute.
     */
    override fun execute(command: Runnable) = command.run()
}
