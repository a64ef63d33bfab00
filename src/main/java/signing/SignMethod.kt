package signing

/** How a page asked for a message signature: eth_sign or personal_sign. */
enum class SignMethod { SIGN_MESSAGE, SIGN_PERSONAL_MESSAGE }
