/*
 * Provides builders for Either, either as extensions such as 5.left() or as plain functions. The
 * JvmName annotations are needed because the extension and plain forms would otherwise compile to
 * the same JVM signature.
 */
package either

fun <A> A.left(): Either<A, Nothing> = Either.Left(this)

fun <B> B.right(): Either<Nothing, B> = Either.Right(this)

@JvmName("leftOf")
fun <A> left(value: A): Either<A, Nothing> = Either.Left(value)

@JvmName("rightOf")
fun <B> right(value: B): Either<Nothing, B> = Either.Right(value)
