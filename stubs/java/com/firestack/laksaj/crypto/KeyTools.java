// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): keys and addresses
// (last 20 bytes of SHA-256 of the compressed secp256k1 public key), by bitcoinj; and the
// transaction signature, which here is secp256k1 ECDSA over SHA-256 of the payload (Zilliqa's
// Schnorr signature over the protobuf form is not done).
package com.firestack.laksaj.crypto;

import java.util.Arrays;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Utils;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class KeyTools {
    private KeyTools() {}

    public static String getPublicKeyFromPrivateKey(String privateKey, boolean compressed) {
        return Numeric.toHexStringNoPrefix(ECKey.fromPrivate(Numeric.hexStringToByteArray(privateKey), compressed).getPubKey());
    }

    public static String getAddressFromPrivateKey(String privateKey) {
        byte[] hash = Hash.sha256(Numeric.hexStringToByteArray(getPublicKeyFromPrivateKey(privateKey, true)));
        return Numeric.toHexStringNoPrefix(Arrays.copyOfRange(hash, 12, 32));
    }

    public static String sign(String privateKey, byte[] payload) {
        ECKey.ECDSASignature s = ECKey.fromPrivate(Numeric.hexStringToByteArray(privateKey)).sign(Sha256Hash.of(payload));
        return Numeric.toHexStringNoPrefix(Utils.bigIntegerToBytes(s.r, 32)) + Numeric.toHexStringNoPrefix(Utils.bigIntegerToBytes(s.s, 32));
    }
}
