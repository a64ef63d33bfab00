// Stand-in for the phone's Android Keystore, which Robolectric lacks: a JCA provider named
// "AndroidKeyStore" whose key generator makes AES keys under the alias of their KeyGenParameterSpec
// and whose key store hands them back (in memory, for the life of the process). Keys are plain
// SecretKeySpecs; nothing is kept in secure hardware.
package host

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * One process-wide map is shared by the generator and the store, so a key generated under an alias
 * is what a later KeyStore lookup of that alias returns.
 */
object AndroidKeyStoreStandIn {

    /**
     * A synchronized alias-to-key table, so calls from different threads see one map; it is not
     * cleared by install(), so keys outlive a reinstall.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())

    /** Makes "AndroidKeyStore" available to the code that runs next (again, for a new sandbox). */
    fun install() {
        // Removed first so that a repeated install replaces the provider; addProvider leaves a
        // provider of the same name in place and adds nothing.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "Android Keystore stand-in") {
            init {
                // The JCA creates these classes by name for the AndroidKeyStore key store and for
                // AES key generators from this provider, so each needs a public no-argument
                // constructor.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias = ""
        /**
         * Key length in bits: 256 unless an init call gives another.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keySize: Int, random: SecureRandom?) { size = keySize }
        /**
         * Only a KeyGenParameterSpec is accepted, since other spec types fail the cast; a key size
         * of zero or less in it keeps the current size.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) size = spec.keySize
        }

        /**
         * Makes size/8 random bytes, for example 32 for 256 bits, and files the key under the
         * alias the last spec set; a new key under the same alias replaces the old one.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(size / 8).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        /**
         * Load and store do nothing: entries exist only in the map and end with the process.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    }
}
