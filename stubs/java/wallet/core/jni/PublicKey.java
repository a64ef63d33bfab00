// Stand-in for Trust Wallet Core (not served by any registry): a public key's bytes.
package wallet.core.jni;

public class PublicKey {
    private final byte[] data;

    PublicKey(byte[] data) { this.data = data; }

    public byte[] data() { return data.clone(); }
}
