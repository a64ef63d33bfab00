// Stand-in for the Binance Chain (DEX) Java client (not served by any registry): a key and its
// bech32 address (RIPEMD-160 of SHA-256 of the compressed secp256k1 key, by bitcoinj), which signs
// transactions (secp256k1 over SHA-256 of the sorted JSON sign document).
package com.binance.dex.api.client;

import java.util.Arrays;
import org.bitcoinj.core.Bech32;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Utils;
import org.web3j.utils.Numeric;

public class Wallet {
    private final ECKey key;
    private final String address;
    final BinanceDexEnvironment env;

    public Wallet(String privateKey, BinanceDexEnvironment env) {
        this.key = ECKey.fromPrivate(Numeric.hexStringToByteArray(privateKey), true);
        this.env = env;
        this.address = Bech32.encode(Bech32.Encoding.BECH32, env.hrp, BinanceDexApiClientFactory.toFiveBits(Utils.sha256hash160(key.getPubKey())));
    }

    public String getAddress() { return address; }

    byte[] publicKey() { return key.getPubKey(); }

    /** r || s of the signature of the document's SHA-256. */
    byte[] sign(byte[] document) {
        ECKey.ECDSASignature s = key.sign(Sha256Hash.of(document));
        byte[] out = new byte[64];
        byte[] r = Utils.bigIntegerToBytes(s.r, 32), ss = Utils.bigIntegerToBytes(s.s, 32);
        System.arraycopy(r, 0, out, 0, 32);
        System.arraycopy(ss, 0, out, 32, 32);
        return out;
    }
}
