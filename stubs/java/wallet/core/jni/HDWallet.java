// Stand-in for Trust Wallet Core (not served by any registry): an HD wallet from a BIP39 phrase.
// secp256k1 keys are derived by bitcoinj (BIP32/44); ed25519 keys by SLIP-10 (HMAC-SHA512).
package wallet.core.jni;

import java.nio.ByteBuffer;
import java.util.Arrays;
import org.bitcoinj.crypto.ChildNumber;
import org.bitcoinj.crypto.DeterministicKey;
import org.bitcoinj.crypto.HDKeyDerivation;
import org.bitcoinj.crypto.HDUtils;
import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.params.MainNetParams;

/**
 * Derives keys from a BIP39 seed: ed25519 coins by SLIP-10 with every step hardened, and all other
 * coins by bitcoinj BIP32.
 */
public class HDWallet {
    private final byte[] seed;

    /**
     * The phrase is not checked here, unlike Trust Wallet Core, whose HDWallet constructor throws
     * for an invalid phrase.
     */
    HDWallet(String mnemonic, String passphrase) {
        seed = MnemonicCode.toSeed(Arrays.asList(mnemonic.trim().split("\\s+")), passphrase);
    }

    public PrivateKey getKey(CoinType coin, String derivationPath) {
        int[] path = parse(derivationPath);
        if (coin.curve() == Curve.ED25519) {
            byte[] node = HDUtils.hmacSha512("ed25519 seed".getBytes(), seed);
            for (int index : path) {
                byte[] data = ByteBuffer.allocate(37).put((byte) 0).put(node, 0, 32).putInt(index | 0x80000000).array();
                node = HDUtils.hmacSha512(Arrays.copyOfRange(node, 32, 64), data);
            }
            return new PrivateKey(Arrays.copyOf(node, 32));
        }
        return new PrivateKey(derive(path).getPrivKeyBytes());
    }

    public String getAddressForCoin(CoinType coin) {
        return coin.deriveAddress(getKey(coin, coin.derivationPath()));
    }

    /** The account-level (m/purpose'/coin'/0') extended public key; none for ed25519 coins. */
    public String getExtendedPublicKey(Purpose purpose, CoinType coin, HDVersion version) {
        if (version == HDVersion.NONE || coin.curve() == Curve.ED25519) return "";
        int[] path = parse(coin.derivationPath());
        DeterministicKey account = derive(new int[] {purpose.value | 0x80000000, path[1], 0x80000000});
        return account.serializePubB58(MainNetParams.get());
    }

    private DeterministicKey derive(int[] path) {
        DeterministicKey key = HDKeyDerivation.createMasterPrivateKey(seed);
        for (int index : path) key = HDKeyDerivation.deriveChildKey(key, new ChildNumber(index));
        return key;
    }

    private static int[] parse(String path) {
        String[] parts = path.split("/");
        int[] out = new int[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i];
            boolean hardened = p.endsWith("'");
            int n = Integer.parseInt(hardened ? p.substring(0, p.length() - 1) : p);
            out[i - 1] = hardened ? n | 0x80000000 : n;
        }
        return out;
    }
}
