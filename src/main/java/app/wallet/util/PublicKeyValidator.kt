package app.wallet.util

import crypto.EcPublicKey
import io.Base58Codec

object PublicKeyValidator {
    fun isValidPublicKey(userProvidedPubkey: String): Boolean {
        // Any decode or construction failure returns false instead of throwing.
        val isValid = try {
            val pubkey = EcPublicKey(Base58Codec.base58Decode(userProvidedPubkey))
            // A key that decodes to the point at infinity is rejected.
            pubkey.point().isInfinity.not()
        } catch (e: Exception) {
            return false
        }
        return isValid
    }
}
