// Stand-in for Trust Wallet Core (not served by any registry): the elliptic curves of the coins.
package wallet.core.jni;

public enum Curve {
    SECP256K1,
    ED25519
}
