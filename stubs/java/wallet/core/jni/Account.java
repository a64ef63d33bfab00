// Stand-in for Trust Wallet Core (not served by any registry): one coin account of a StoredKey.
package wallet.core.jni;

public class Account {
    final String address;
    final CoinType coin;
    final String derivationPath;
    final String publicKey;
    final String extendedPublicKey;

    Account(String address, CoinType coin, String derivationPath, String publicKey, String extendedPublicKey) {
        this.address = address;
        this.coin = coin;
        this.derivationPath = derivationPath;
        this.publicKey = publicKey;
        this.extendedPublicKey = extendedPublicKey;
    }

    public String address() { return address; }

    public CoinType coin() { return coin; }
}
