// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): the checksummed
// hex form of an address (a letter is upper case where bit 255 - 6i of SHA-256 of the address
// bytes is set).
package com.firestack.laksaj.account;

import java.math.BigInteger;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class Account {
    private Account() {}

    public static String toCheckSumAddress(String address) {
        String lower = Numeric.cleanHexPrefix(address).toLowerCase();
        BigInteger v = new BigInteger(1, Hash.sha256(Numeric.hexStringToByteArray(lower)));
        StringBuilder out = new StringBuilder("0x");
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            out.append(Character.isDigit(c) || !v.testBit(255 - 6 * i) ? c : Character.toUpperCase(c));
        }
        return out.toString();
    }
}
