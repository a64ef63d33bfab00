/*
 * Models the lifecycle of an asynchronous load: five data-free states plus Success, which wraps
 * the loaded value. The companion factories return the sealed supertype, so a caller can write
 * Result.createLoading<User>() and assign it where a Result<User> is expected without naming a
 * subclass. Each call allocates a new instance, but because equality is class-based a fresh
 * Loading still equals the previous one. A when over a Result value can be exhaustive without an
 * else branch, since every subclass is declared inside the sealed class.
 */
package app.network

/**
 * Idle, Loading, Failure, Cancelled and Empty carry no data. Their equality compares the runtime class
 * only, and generics are erased, so Loading<String>() equals Loading<Int>().
 */
sealed class Result<ResultType> {
    class Idle<ResultType> : Result<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    class Loading<ResultType> : Result<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    class Failure<ResultType> : Result<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    class Cancelled<ResultType> : Result<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    class Empty<ResultType> : Result<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    /**
     * Data class equality compares data, so Success(1) equals Success(1) but not Success(2);
     * ResultType has no upper bound, so data may be null.
     */
    data class Success<ResultType>(val data: ResultType) : Result<ResultType>()

    companion object {
        fun <ResultType> createIdle(): Result<ResultType> = Idle()
        fun <ResultType> createLoading(): Result<ResultType> = Loading()
        fun <ResultType> createFailure(): Result<ResultType> = Failure()
        fun <ResultType> createCancelled(): Result<ResultType> = Cancelled()
        fun <ResultType> empty(): Result<ResultType> = Empty()
        fun <ResultType> success(data: ResultType): Result<ResultType> = Success(data)
    }
}
