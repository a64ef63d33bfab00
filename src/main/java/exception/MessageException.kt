/*
 * Throwable that carries only a message string and no cause.
 */
package exception

class MessageException(message: String) : Throwable(message)
