/*
 * Defines a two-case result type in which Left holds an A and Right holds a B. Each case fixes the
 * other type parameter to Nothing, so with covariant parameters a Left<Int> is usable as an
 * Either<Int, String>. Both cases print as "Either.Left(x)" or "Either.Right(x)".
 */
package either

sealed class Either<out A, out B> {

    data class Left<out A>(val value: A): Either<A, Nothing>() {
        private val isLeft = true

        companion object {
            private val leftUnit: Either<Unit, Nothing> = Left(Unit)
        }

        override fun toString(): String {
            return "Either.Left($value)"
        }
    }

    data class Right<out B>(val value: B): Either<Nothing, B>() {
        private val isRight = true

        companion object {
            private val rightUnit: Either<Nothing, Unit> = Right(Unit)
        }

        override fun toString(): String {
            return "Either.Right($value)"
        }
    }

    override fun toString(): String {
        val prefix: String
        val content: Any?
        when (this) {
            is Right -> {
                content = value
                prefix = "Either.Right("
            }
            is Left -> {
                content = value
                prefix = "Either.Left("
            }
        }
        return prefix + content + ')'
    }

    companion object
}
