// Stand-in for Trust Wallet Core (not served by any registry): public key kinds.
package wallet.core.jni;

public enum PublicKeyType {
    SECP256K1,
    SECP256K1EXTENDED,
    NIST256P1,
    NIST256P1EXTENDED,
    ED25519,
    ED25519BLAKE2B,
    CURVE25519,
    ED25519CARDANO
}
