// Stand-in for Trust Wallet Core (not served by any registry): a private key and its public keys,
// computed with bitcoinj (secp256k1) and bouncycastle (nist256p1, ed25519).
package wallet.core.jni;

import java.math.BigInteger;
import org.bitcoinj.core.ECKey;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.web3j.crypto.Sign;

public class PrivateKey {
    private final byte[] data;

    PrivateKey(byte[] data) { this.data = data.clone(); }

    public static boolean isValid(byte[] data, Curve curve) {
        if (data == null || data.length != 32) return false;
        if (curve == Curve.ED25519) return true;
        BigInteger k = new BigInteger(1, data);
        return k.signum() > 0 && k.compareTo(ECKey.CURVE.getN()) < 0;
    }

    public byte[] data() { return data.clone(); }

    public PublicKey getPublicKeySecp256k1(boolean compressed) {
        return new PublicKey(Sign.publicPointFromPrivate(new BigInteger(1, data)).getEncoded(compressed));
    }

    public PublicKey getPublicKeyNist256p1() {
        X9ECParameters p256 = CustomNamedCurves.getByName("secp256r1");
        return new PublicKey(p256.getG().multiply(new BigInteger(1, data)).normalize().getEncoded(true));
    }

    public PublicKey getPublicKeyEd25519() { return new PublicKey(StandIn.ed25519PublicKey(data)); }

    // No coin of the app uses these three key kinds.
    public PublicKey getPublicKeyEd25519Blake2b() { throw new UnsupportedOperationException("ed25519-blake2b keys are not supported"); }

    public PublicKey getPublicKeyCurve25519() { throw new UnsupportedOperationException("curve25519 keys are not supported"); }

    public PublicKey getPublicKeyEd25519Cardano() { throw new UnsupportedOperationException("cardano keys are not supported"); }
}
