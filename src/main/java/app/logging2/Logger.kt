/*
 * Sends each logging call through Forest, which passes it on to every Tree in the trees array.
 * Logger's own methods only forward to Forest. Tagging is per thread: Forest.tag writes the tag
 * into each tree's ThreadLocal and returns Forest, so the next call made on that thread reaches
 * all trees with the tag set.
 */
package app.logging2

object Logger {
    val forest = Forest


    private val treeArray = mutableListOf<Tree>()
    @Volatile
    var trees = arrayOf<Tree>()
        private set

    fun verbose(message: String, vararg args: Any?) {
        forest.verbose(message, *args)
    }

    fun logThrowable(throwable: Throwable) {
        forest.logThrowable(throwable)
    }

    fun tag(tag: String): Tree {
        return forest.tag(tag)
    }

    // Dispatches every call to all planted trees.
    object Forest : Tree() {

        override fun verbose(message: String, vararg args: Any?) {
            trees.forEach { it.verbose(message,*args) }
        }

        override fun warn(throwable: Throwable) {
            trees.forEach { it.warn(throwable) }
        }

        override fun error(throwable: Throwable, message: String, vararg args: Any?) {
            trees.forEach { it.error(throwable,message,*args) }
        }

        override fun debug(message: String, vararg args: Any?) {
            trees.forEach { it.debug(message,*args) }
        }

        override fun logThrowable(throwable: Throwable) {
            trees.forEach { it.logThrowable(throwable) }
        }

        /**
         * Sets the tag on every current tree for the calling thread only, and returns Forest
         * itself so a chained call like tag("x").debug(...) still goes to all trees.
         */
        fun tag(tag: String): Tree {
            trees.forEach { it.explicitTag.set(tag) }
            return this
        }
    }

    abstract class Tree {
        /**
         * ThreadLocal, so a tag set on one thread never leaks into logging done on another.
         */
        val explicitTag = ThreadLocal<String>()
        abstract fun verbose(message: String, vararg args: Any?)
        abstract fun warn(throwable: Throwable)
        abstract fun error(throwable: Throwable, message: String, vararg args: Any?)
        abstract fun debug(message: String, vararg args: Any?)
        abstract fun logThrowable(throwable: Throwable)
    }
}
