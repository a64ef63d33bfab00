/*
 * Marks whether a value should be shown: Visible wraps it and Hidden carries nothing, and any two
 * Hidden instances are equal by runtime class. Only Visible has a factory, which returns it typed
 * as Visibility.
 */
package app.network

sealed class Visibility<ResultType> {
    data class Visible<ResultType>(val data: ResultType): Visibility<ResultType>()
    class Hidden<ResultType> : Visibility<ResultType>(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    companion object{
        fun <ResultType> visible(data: ResultType): Visibility<ResultType> {
            return Visible(data)
        }
    }
}
