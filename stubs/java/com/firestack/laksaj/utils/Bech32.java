// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): bech32 addresses
// ("zil" prefix) by bitcoinj's Bech32, and their hex (checksummed) form.
package com.firestack.laksaj.utils;

import com.firestack.laksaj.account.Account;
import java.io.ByteArrayOutputStream;
import org.web3j.utils.Numeric;

public class Bech32 {
    private Bech32() {}

    /** A decoded bech32 string: its prefix and its 5-bit data. */
    public static class HrpAndData {
        public final String hrp;
        public final byte[] data;

        HrpAndData(String hrp, byte[] data) {
            this.hrp = hrp;
            this.data = data;
        }
    }

    public static HrpAndData decode(String bech) {
        org.bitcoinj.core.Bech32.Bech32Data decoded = org.bitcoinj.core.Bech32.decode(bech);
        return new HrpAndData(decoded.hrp, decoded.data);
    }

    public static byte[] convertBits(byte[] data, int fromBits, int toBits, boolean pad) {
        int acc = 0, bits = 0, max = (1 << toBits) - 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : data) {
            acc = (acc << fromBits) | (b & 0xff);
            bits += fromBits;
            while (bits >= toBits) {
                bits -= toBits;
                out.write((acc >> bits) & max);
            }
        }
        if (pad && bits > 0) out.write((acc << (toBits - bits)) & max);
        else if (!pad && (bits >= fromBits || ((acc << (toBits - bits)) & max) != 0)) throw new IllegalArgumentException("invalid padding");
        return out.toByteArray();
    }

    public static String toBech32Address(String address) {
        // Any hex string is encoded here, whatever its length, whereas LaksaJ first rejects input
        // that is not a valid 20-byte address.
        byte[] data = Numeric.hexStringToByteArray(address);
        return org.bitcoinj.core.Bech32.encode(org.bitcoinj.core.Bech32.Encoding.BECH32, "zil", convertBits(data, 8, 5, true));
    }

    public static String fromBech32Address(String address) {
        HrpAndData decoded = decode(address);
        if (!"zil".equals(decoded.hrp)) throw new IllegalArgumentException("not a zil address: " + address);
        return Account.toCheckSumAddress(Numeric.toHexStringNoPrefix(convertBits(decoded.data, 5, 8, false)));
    }
}
