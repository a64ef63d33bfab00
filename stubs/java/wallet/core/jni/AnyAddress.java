// Stand-in for Trust Wallet Core (not served by any registry): address validation per coin.
package wallet.core.jni;

public class AnyAddress {
    private AnyAddress() {}

    public static boolean isValid(String address, CoinType coin) {
        return address != null && coin.isValidAddress(address);
    }
}
