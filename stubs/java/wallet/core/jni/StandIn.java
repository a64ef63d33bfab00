// Stand-in for Trust Wallet Core (not served by any registry): helpers shared by the classes of
// this stand-in (hashes, bech32, ed25519, secp256k1 keys), built on web3j, bitcoinj and
// bouncycastle. Not a member of the library itself.
package wallet.core.jni;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import org.bitcoinj.core.Bech32;
import org.bitcoinj.core.Utils;
import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public final class StandIn {
    private StandIn() {}

    public static byte[] sha256(byte[] data) { return Hash.sha256(data); }

    public static byte[] keccak256(byte[] data) { return Hash.sha3(data); }

    public static byte[] blake2b(byte[] data, int size) {
        Blake2bDigest digest = new Blake2bDigest(size * 8);
        digest.update(data, 0, data.length);
        byte[] out = new byte[size];
        digest.doFinal(out, 0);
        return out;
    }

    /** RIPEMD-160 of SHA-256, the Cosmos address hash. */
    public static byte[] hash160(byte[] data) { return Utils.sha256hash160(data); }

    public static byte[] compressedPublicKey(byte[] privateKey) {
        return Sign.publicPointFromPrivate(new BigInteger(1, privateKey)).getEncoded(true);
    }

    /** The 20 bytes of an Ethereum address. */
    public static byte[] ethereumAddress(byte[] privateKey) {
        return Numeric.hexStringToByteArray(Keys.getAddress(ECKeyPair.create(privateKey).getPublicKey()));
    }

    public static byte[] ed25519PublicKey(byte[] privateKey) {
        return new Ed25519PrivateKeyParameters(privateKey, 0).generatePublicKey().getEncoded();
    }

    public static byte[] ed25519Sign(byte[] privateKey, byte[] message) {
        byte[] signature = new byte[64];
        new Ed25519PrivateKeyParameters(privateKey, 0).sign(
            org.bouncycastle.math.ec.rfc8032.Ed25519.Algorithm.Ed25519, null, message, 0, message.length, signature, 0);
        return signature;
    }

    /** secp256k1 signature r || s || recovery id (0 or 1) over a 32-byte digest. */
    public static byte[] secp256k1Sign(byte[] privateKey, byte[] digest) {
        Sign.SignatureData s = Sign.signMessage(digest, ECKeyPair.create(privateKey), false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(s.getR());
        out.writeBytes(s.getS());
        out.write(s.getV()[0] - 27);
        return out.toByteArray();
    }

    public static String bech32Encode(String hrp, byte[] data) {
        return Bech32.encode(Bech32.Encoding.BECH32, hrp, convertBits(data, 8, 5, true));
    }

    /** The payload of a bech32 string with the given prefix, or null when it is not one. */
    public static byte[] bech32Decode(String address, String hrp) {
        try {
            Bech32.Bech32Data decoded = Bech32.decode(address);
            if (hrp != null && !hrp.equals(decoded.hrp)) return null;
            return convertBits(decoded.data, 5, 8, false);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static byte[] convertBits(byte[] data, int from, int to, boolean pad) {
        int acc = 0, bits = 0, max = (1 << to) - 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : data) {
            acc = (acc << from) | (b & 0xff);
            bits += from;
            while (bits >= to) {
                bits -= to;
                out.write((acc >> bits) & max);
            }
        }
        if (pad && bits > 0) out.write((acc << (to - bits)) & max);
        else if (!pad && (bits >= from || ((acc << (to - bits)) & max) != 0)) throw new IllegalArgumentException("bad padding");
        return out.toByteArray();
    }
}
