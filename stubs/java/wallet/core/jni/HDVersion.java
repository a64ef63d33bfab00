// Stand-in for Trust Wallet Core (not served by any registry): extended-key versions.
package wallet.core.jni;

public enum HDVersion {
    NONE,
    XPUB
}
