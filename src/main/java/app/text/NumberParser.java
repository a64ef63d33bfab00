/*
 * Static helpers that turn strings into numbers and return null or a caller default instead of
 * throwing on bad input. Hex is recognised only by a lowercase "0x" prefix.
 */
package app.text;

import android.text.TextUtils;

import java.math.BigInteger;

public class NumberParser {

    // use stripHexPrefix only if sure that string is in bignumber/hexstring format
    public static String stripHexPrefix(String address) {
        return address != null && isHex(address) ? address.substring(2) : address;
    }

    /**
     * Needs at least two characters and a lowercase x, so "0X1f" is not treated as hex.
     */
    public static boolean isHex(String value) {
        return value.length() > 1 && value.charAt(0) == '0' && value.charAt(1) == 'x';
    }

    // accepts hex string ("0xfa") or decimal ("123") format in arg
    public static BigInteger parseBigInteger(String bigNumber) {

        if (TextUtils.isEmpty(bigNumber)) {
            return null;
        }

        try {
            boolean hex = isHex(bigNumber);
            String source = hex ? stripHexPrefix(bigNumber) : bigNumber;
            // For example, "0xfa" is parsed in radix 16 as 250. "0x" alone leaves an empty string,
            // which throws NumberFormatException and yields null.
            return new BigInteger(source, hex ? 16 : 10);
        }
        catch (NullPointerException e) {
            return null;
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    // accepts hex string ("0xfa") or decimal ("123") format in arg
    public static BigInteger parseBigIntegerOr(String bigNumber, BigInteger or) {

        BigInteger bi = parseBigInteger(bigNumber);

        if (bi != null) {
            return bi;

        } else {
            return or;
        }
    }

    /**
     * The int default is widened to the long result.
     */
    public static long parseLongOr(String stringLong, int or) {

        Long l = parseLong(stringLong);

        if (l == null) {
            return or;

        } else {
            return l;
        }
    }

    public static Long parseLong(String stringNumber) {
        try {
            // Long.decode also accepts "0X", "#" and signs, and reads a leading zero as octal, so
            // "010" gives 8.
            return Long.decode(stringNumber);
        }
        catch (NumberFormatException e) {
            return null;
        }

    }
}
