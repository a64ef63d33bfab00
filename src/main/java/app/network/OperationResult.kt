/*
 * Represents the state of an operation that yields ResultType. Success wraps data, five stateless
 * cases mark loading, initial, idle, finished and empty, and three error cases carry a message, a
 * code or both. The companion factories return each case typed as OperationResult, so callers can
 * assign them without naming subclasses.
 */
package app.network

sealed class OperationResult<ResultType> {

    data class Success<ResultType>(val data: ResultType): OperationResult<ResultType>()

    /**
     * This is a class rather than an object because it is generic, so each factory call makes a
     * new instance. equals compares only the runtime class, so any two Loading values are equal
     * whatever their type argument, and hashCode uses the class to stay consistent with that.
     * Initial, Idle, Finished and Empty follow the same pattern.
     */
    class Loading<ResultType> : OperationResult<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    class Initial<ResultType> : OperationResult<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    class Idle<ResultType> : OperationResult<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    class Finished<ResultType> : OperationResult<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    class Empty<ResultType> : OperationResult<ResultType>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    /**
     * The default text applies only to a direct Error() call; errorWithMessage always passes its
     * argument, so a null given there stays null.
     */
    data class Error<ResultType>(val message: String? = "App encountered a problem. Please try again"): OperationResult<ResultType>()

    data class ErrorCode<ResultType>(val errorCode: Int): OperationResult<ResultType>()

    data class ErrorCodeMessage<ResultType>(val errorCode: Int, val errorMessage: String): OperationResult<ResultType>()

    companion object {

        fun <ResultType> loading(): OperationResult<ResultType> {
            return Loading()
        }

        fun <ResultType> empty(): OperationResult<ResultType> {
            return Empty()
        }

        fun <ResultType> initial(): OperationResult<ResultType> {
            return Initial()
        }

        fun <ResultType> idle(): OperationResult<ResultType> {
            return Idle()
        }

        /**
         * Accepts null data when ResultType is nullable, and Success then holds null.
         */
        fun <ResultType> success(data: ResultType): OperationResult<ResultType> {
            return Success(data)
        }

        fun <ResultType> errorWithMessage(message: String?): OperationResult<ResultType> {
            return Error(message)
        }

        /**
         * Called with no argument, it yields ErrorCode(1111).
         */
        fun <ResultType> errorWithCode(errorCode: Int = 1111): OperationResult<ResultType> {
            return ErrorCode(errorCode)
        }

        fun <ResultType> errorWithCodeAndMessage(errorCode: Int, errorMessage: String): OperationResult<ResultType> {
            return ErrorCodeMessage(errorCode, errorMessage)
        }

        /**
         * error(code), error(code, message) and fromErrorCode are alternate names that forward to
         * errorWithCode or errorWithCodeAndMessage.
         */
        fun <ResultType> error(code: Int): OperationResult<ResultType> = errorWithCode(code)

        fun <ResultType> error(code: Int, message: String): OperationResult<ResultType> =
            errorWithCodeAndMessage(code, message)

        fun <ResultType> fromErrorCode(errorCode: Int): OperationResult<ResultType> = errorWithCode(errorCode)

        /**
         * 1200 is the code for no internet connection.
         */
        fun <ResultType> noInternetError(): OperationResult<ResultType> = errorWithCode(1200)

    }
}
