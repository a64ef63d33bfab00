// Stand-in for Trust Wallet Core (not served by any registry): alternative derivation paths of a coin.
package wallet.core.jni;

public enum Derivation {
    DEFAULT,
    SOLANASOLANA
}
