package app.wallet.util

import org.bitcoinj.core.Base58

object PublicKeyValidator {
    fun isValidPublicKey(userProvidedPubkey: String): Boolean {
        // Any decode or construction failure returns false instead of throwing.
        val isValid = try {
            val pubkey = Base58.decode(userProvidedPubkey)
            // A key is 32 bytes of an ed25519 point; the neutral point (1, then zeros) is rejected.
            pubkey.size == 32 && !(pubkey[0] == 1.toByte() && pubkey.drop(1).all { it == 0.toByte() })
        } catch (e: Exception) {
            return false
        }
        return isValid
    }
}
