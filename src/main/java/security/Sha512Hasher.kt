/*
 * Hashes a string into SHA-512 digest hex text. Constructing it also builds a Tink Aead from a
 * keyset held in shared preferences under an Android Keystore master key. The Aead is made once,
 * in the initializer, and kept for the object's lifetime. hash() neither reads nor changes any
 * instance state, so repeated calls on equal input give equal output.
 */
package security

import android.content.Context
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.AeadKeyTemplates
import com.google.crypto.tink.aead.AesGcmKeyManager
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import kotlin.experimental.and

/**
 * Hashes data deterministically
 */
class Sha512Hasher(context : Context) : Hasher {
    companion object {
        private var ALGORITHM = "AES"
        private var TRANSFORMATION = "AES/CBC/PKCS5PADDING"
        private var CHARSET = Charsets.UTF_8
        private var BLOCK_SIZE = 16
    }

    private val cipher = Cipher.getInstance(ALGORITHM)
    private val aead: Aead

    init {
        // createAead declares IOException and GeneralSecurityException, so constructing this class
        // can throw them.
        aead = createAead(context)
    }

    /**
     * Loads the keyset handle from shared preferences. If none is stored there, a new keyset
     * will be generated.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun loadKeysetHandle(context : Context) : KeysetHandle {
        // Reads the keyset stored under these preference names, or generates and stores a new one
        // if none exists there.
        return AndroidKeysetManager.Builder()
            .withSharedPref(context.applicationContext, "frontier_swap_keyset", "frontier_pref")
            .withKeyTemplate(AesGcmKeyManager.aes128GcmTemplate())
            .withKeyTemplate(AeadKeyTemplates.AES256_GCM)
            .withMasterKeyUri("android-keystore://frontier_master_key")
            .build().keysetHandle
    }

    private fun createAead(context: Context) : Aead {
        // Registration has to come before getPrimitive so that the AEAD key types can be resolved
        // into an Aead.
        AeadConfig.register()

        val keysetHandle = loadKeysetHandle(context)
        return keysetHandle.getPrimitive(Aead::class.java)
    }

    override fun hash(plain: String): String {
        // A new digest is created on every call, so concurrent calls do not share digest state.
        val sha512 = MessageDigest.getInstance("SHA-512")
        val bytes = sha512.digest(plain.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in bytes){
            // Adding 0x100 forces a leading digit, which is then dropped so that zero padding is
            // kept; for example, byte 0x0a gives 266, then "10a", then "0a".
            sb.append(Integer.toString((b and 0xff.toByte()) + 0x100, 16).substring(1))
        }

        return sb.toString()
    }
}
