// Stand-in for Trust Wallet Core (not served by any registry): BIP39 phrase check by bitcoinj.
package wallet.core.jni;

import java.util.Arrays;
import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.crypto.MnemonicException;

public class Mnemonic {
    private Mnemonic() {}

    public static boolean isValid(String mnemonic) {
        if (mnemonic == null || mnemonic.isBlank()) return false;
        try {
            MnemonicCode.INSTANCE.check(Arrays.asList(mnemonic.trim().split("\\s+")));
            return true;
        } catch (MnemonicException e) {
            return false;
        }
    }
}
