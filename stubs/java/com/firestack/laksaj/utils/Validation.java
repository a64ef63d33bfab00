// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): address checks.
package com.firestack.laksaj.utils;

public class Validation {
    private Validation() {}

    public static boolean isBech32(String address) {
        return address != null && address.matches("^zil1[qpzry9x8gf2tvdw0s3jn54khce6mua7l]{38}$");
    }
}
