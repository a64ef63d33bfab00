// Stand-in for Trust's WalletConnect v1 client (not served by any registry): the v1 payload
// encryption. AES-256-CBC with PKCS#7 padding under the session key, and an HMAC-SHA256 over
// ciphertext followed by IV, all hex in {"data", "hmac", "iv"}.
package com.trustwallet.walletconnect

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

data class WCEncryptionPayload(val data: String, val hmac: String, val iv: String)

object WCCipher {
    fun encrypt(data: ByteArray, key: ByteArray): WCEncryptionPayload {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(data)
        return WCEncryptionPayload(encrypted.toHex(), hmac(encrypted + iv, key).toHex(), iv.toHex())
    }

    /** Throws when the HMAC does not match, so a payload under another key is never read. */
    fun decrypt(payload: WCEncryptionPayload, key: ByteArray): ByteArray {
        val data = payload.data.hexToBytes()
        val iv = payload.iv.hexToBytes()
        if (!MessageDigest.isEqual(hmac(data + iv, key), payload.hmac.hexToBytes())) {
            throw IllegalArgumentException("Invalid HMAC")
        }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }

    private fun hmac(data: ByteArray, key: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            doFinal(data)
        }
}

internal fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

internal fun String.hexToBytes(): ByteArray =
    removePrefix("0x").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
