// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): hex text of bytes.
package com.firestack.laksaj.utils;

import org.web3j.utils.Numeric;

public class ByteUtil {
    private ByteUtil() {}

    public static String byteArrayToHexString(byte[] bytes) { return Numeric.toHexStringNoPrefix(bytes); }
}
