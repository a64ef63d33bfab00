/*
 * Kinds of message to sign: normal, personal hex or typed data.
 */
package session

enum class SignMessageType {
    MESSAGE_TYPE_NORMAL,
    MESSAGE_TYPE_PERSONAL_HEX,
    MESSAGE_TYPE_TYPED
}
