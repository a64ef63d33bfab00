// Stand-in for the Binance Chain (DEX) Java client (not served by any registry): byte helpers and
// the swap id of a hash-time-locked transfer on Kava (SHA-256 of the random number hash, the
// sender's address bytes and the other chain's sender address in lower case).
package com.binance.dex.api.client.encoding;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.bitcoinj.core.Bech32;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class EncodeUtils {
    private EncodeUtils() {}

    public static String bytesToHex(byte[] bytes) { return Numeric.toHexStringNoPrefix(bytes); }

    public static byte[] concat(byte[] a, byte[] b) {
        return ByteBuffer.allocate(a.length + b.length).put(a).put(b).array();
    }

    public static byte[] long2Bytes(long value) { return ByteBuffer.allocate(8).putLong(value).array(); }

    public static byte[] hashBySHA256(byte[] data) { return Hash.sha256(data); }

    public static String getKavaSwapId(byte[] randomNumberHash, String sender, String senderOtherChain) {
        byte[] senderBytes = eightBits(Bech32.decode(sender).data);
        byte[] other = senderOtherChain.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
        return bytesToHex(hashBySHA256(concat(concat(randomNumberHash, senderBytes), other)));
    }

    private static byte[] eightBits(byte[] fiveBits) {
        ByteBuffer out = ByteBuffer.allocate(fiveBits.length * 5 / 8);
        int acc = 0, bits = 0;
        for (byte b : fiveBits) {
            acc = (acc << 5) | b;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                out.put((byte) (acc >> bits));
            }
        }
        return out.array();
    }
}
