/*
 * Helpers for wallet keys and keystore storage. One picks the public-key derivation that matches a
 * key type, and the others resolve keystore files in a .keystore folder under app-specific
 * external storage.
 */
package app.wallet.create

import android.content.Context
import wallet.core.jni.PrivateKey
import wallet.core.jni.PublicKey
import wallet.core.jni.PublicKeyType
import java.io.File

fun getPublicKey(key: PrivateKey, type: PublicKeyType): PublicKey = key.derivePublicKey(type)

fun getKeystoreFile(context: Context, fileName: String): File = context.getKeystoreFile(fileName)

/**
 * Files go in the external files directory by default, or in the external cache directory when
 * isCache is set. The folder is created on first use.
 */
fun Context.getKeystoreFile(fileName: String, isCache: Boolean = false): File {
    val baseDir = if (isCache) externalCacheDir else getExternalFilesDir(null)
    val dir = File(baseDir, ".keystore")
    if (!dir.exists()) {
        dir.mkdir()
    }
    return File(dir, fileName)
}

private fun PrivateKey.derivePublicKey(publicKeyType: PublicKeyType): PublicKey {
    return when (publicKeyType) {
        // Plain secp256k1 keys are returned compressed; the extended type is returned uncompressed.
        PublicKeyType.SECP256K1 -> getPublicKeySecp256k1(true)
        PublicKeyType.SECP256K1EXTENDED -> getPublicKeySecp256k1(false)
        // Both NIST P-256 types share one derivation. Because this when is exhaustive, a new
        // PublicKeyType stops compilation until it is mapped here.
        PublicKeyType.NIST256P1, PublicKeyType.NIST256P1EXTENDED -> getPublicKeyNist256p1()
        PublicKeyType.ED25519 -> getPublicKeyEd25519()
        PublicKeyType.ED25519BLAKE2B -> getPublicKeyEd25519Blake2b()
        PublicKeyType.CURVE25519 -> getPublicKeyCurve25519()
        PublicKeyType.ED25519CARDANO -> getPublicKeyEd25519Cardano()
    }
}
