// Stand-in for Trust Wallet Core (not served by any registry): the BIP43 purpose of a derivation path.
package wallet.core.jni;

public enum Purpose {
    BIP44(44);

    final int value;

    Purpose(int value) { this.value = value; }
}
