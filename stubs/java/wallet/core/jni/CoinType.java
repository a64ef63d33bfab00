// Stand-in for Trust Wallet Core (not served by any registry): the coins the app's chains name by
// their coin type value, with each coin's derivation path and address form (computed with web3j,
// bitcoinj and bouncycastle).
package wallet.core.jni;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.bitcoinj.core.Base58;
import org.bitcoinj.core.Sha256Hash;
import org.bouncycastle.crypto.digests.SHA512tDigest;
import org.web3j.crypto.Keys;
import org.web3j.utils.Numeric;

/**
 * Holds, per coin type value, a key kind, a bech32 prefix where that kind uses one, and a
 * derivation path. The three-argument constructor gives Ethereum-kind coins the path
 * m/44'/60'/0'/0/0 and every other coin m/44'/value'/0'/0/0. Addresses are derived and checked in
 * Java according to the kind, and isValidAddress turns any runtime exception into false.
 */
public enum CoinType {
    ETHEREUM(60, Kind.ETHEREUM, null),
    SOLANA(501, Kind.SOLANA, null, "m/44'/501'/0'"),
    KAVA(459, Kind.COSMOS, "kava"),
    BAND(494, Kind.COSMOS, "band"),
    TERRA(330, Kind.COSMOS, "terra"),
    EVMEDOR(483, Kind.COSMOS, "bluzelle"),
    BINANCE(714, Kind.COSMOS, "bnb"),
    HARMONY(1023, Kind.ETHEREUM_BECH32, "one"),
    IOTEX(304, Kind.ETHEREUM_BECH32, "io"),
    TORRENIX(313, Kind.ZILLIQA, "zil"),
    CALRILIO(508, Kind.ED25519_BECH32, "erd", "m/44'/508'/0'/0'/0'"),
    PELDEDEX(283, Kind.ALGORAND, null, "m/44'/283'/0'/0'/0'"),
    DORSATEC(1729, Kind.TEZOS, null, "m/44'/1729'/0'/0'"),
    POLKADOT(354, Kind.POLKADOT, null, "m/44'/354'/0'/0'/0'"),
    TOMOCHAIN(889, Kind.ETHEREUM, null, "m/44'/889'/0'/0/0"),
    CELO(52752, Kind.ETHEREUM, null, "m/44'/52752'/0'/0/0"),
    XDC(10000050, Kind.ETHEREUM, null, "m/44'/550'/0'/0/0"),
    POLYGON(966, Kind.ETHEREUM, null),
    SMARTCHAIN(20000714, Kind.ETHEREUM, null),
    ARBITRUM(10042221, Kind.ETHEREUM, null),
    AURORA(1323161554, Kind.ETHEREUM, null),
    AVALANCHE(10009000, Kind.ETHEREUM, null),
    BOBA(10000288, Kind.ETHEREUM, null),
    BITTORRENT(10000199, Kind.ETHEREUM, null),
    EVMOS(10009001, Kind.ETHEREUM, null),
    FANTOM(10000250, Kind.ETHEREUM, null),
    FUSE(10000122, Kind.ETHEREUM, null),
    GNOSIS(10000100, Kind.ETHEREUM, null),
    HECO(10000553, Kind.ETHEREUM, null),
    KLAYTN(10008217, Kind.ETHEREUM, null),
    METIS(1001088, Kind.ETHEREUM, null),
    MOONBEAM(10001284, Kind.ETHEREUM, null),
    MOONRIVER(10001285, Kind.ETHEREUM, null),
    OPTIMISM(10000070, Kind.ETHEREUM, null);

    enum Kind { ETHEREUM, ETHEREUM_BECH32, COSMOS, ZILLIQA, SOLANA, ED25519_BECH32, ALGORAND, TEZOS, POLKADOT }

    private static final byte[] TZ1 = {6, (byte) 161, (byte) 159};

    final int value;
    final Kind kind;
    final String hrp;
    private final String path;

    CoinType(int value, Kind kind, String hrp) {
        this(value, kind, hrp, kind == Kind.ETHEREUM ? "m/44'/60'/0'/0/0" : "m/44'/" + value + "'/0'/0/0");
    }

    CoinType(int value, Kind kind, String hrp, String path) {
        this.value = value;
        this.kind = kind;
        this.hrp = hrp;
        this.path = path;
    }

    public static CoinType createFromValue(int value) {
        for (CoinType coin : values()) if (coin.value == value) return coin;
        return null;
    }

    Curve curve() {
        switch (kind) {
            case SOLANA: case ED25519_BECH32: case ALGORAND: case TEZOS: case POLKADOT: return Curve.ED25519;
            default: return Curve.SECP256K1;
        }
    }

    public Purpose purpose() { return Purpose.BIP44; }

    public HDVersion xpubVersion() { return HDVersion.NONE; }

    public PublicKeyType publicKeyType() {
        if (curve() == Curve.ED25519) return PublicKeyType.ED25519;
        return kind == Kind.ETHEREUM || kind == Kind.ETHEREUM_BECH32 ? PublicKeyType.SECP256K1EXTENDED : PublicKeyType.SECP256K1;
    }

    public String derivationPath() { return path; }

    public String derivationPathWithDerivation(Derivation derivation) {
        return this == SOLANA && derivation == Derivation.SOLANASOLANA ? "m/44'/501'/0'/0'" : path;
    }

    public String deriveAddress(PrivateKey key) {
        byte[] k = key.data();
        switch (kind) {
            case ETHEREUM: return Keys.toChecksumAddress(Numeric.toHexString(StandIn.ethereumAddress(k)));
            case ETHEREUM_BECH32: return StandIn.bech32Encode(hrp, StandIn.ethereumAddress(k));
            case COSMOS: return StandIn.bech32Encode(hrp, StandIn.hash160(StandIn.compressedPublicKey(k)));
            case ZILLIQA: return StandIn.bech32Encode(hrp, Arrays.copyOfRange(StandIn.sha256(StandIn.compressedPublicKey(k)), 12, 32));
            case SOLANA: return Base58.encode(StandIn.ed25519PublicKey(k));
            case ED25519_BECH32: return StandIn.bech32Encode(hrp, StandIn.ed25519PublicKey(k));
            case ALGORAND: return algorandAddress(StandIn.ed25519PublicKey(k));
            case TEZOS: return tezosAddress(concat(TZ1, StandIn.blake2b(StandIn.ed25519PublicKey(k), 20)));
            default: return polkadotAddress(StandIn.ed25519PublicKey(k));
        }
    }

    /** Whether the text is an address of this coin (AnyAddress.isValid). */
    boolean isValidAddress(String address) {
        try {
            switch (kind) {
                case ETHEREUM:
                    if (!address.matches("^0x[0-9a-fA-F]{40}$")) return false;
                    String digits = address.substring(2);
                    return digits.equals(digits.toLowerCase()) || digits.equals(digits.toUpperCase())
                        || address.equals(Keys.toChecksumAddress(address));
                case ETHEREUM_BECH32: case COSMOS: case ZILLIQA: {
                    byte[] data = StandIn.bech32Decode(address, hrp);
                    return data != null && data.length == 20;
                }
                case ED25519_BECH32: {
                    byte[] data = StandIn.bech32Decode(address, hrp);
                    return data != null && data.length == 32;
                }
                case SOLANA: return Base58.decode(address).length == 32;
                case ALGORAND: {
                    byte[] data = base32Decode(address);
                    return data != null && data.length == 36 && algorandAddress(Arrays.copyOf(data, 32)).equals(address);
                }
                case TEZOS: {
                    byte[] data = Base58.decode(address);
                    return data.length == 27 && tezosAddress(Arrays.copyOf(data, 23)).equals(address);
                }
                default: {
                    byte[] data = Base58.decode(address);
                    return data.length == 35 && data[0] == 0 && polkadotAddress(Arrays.copyOfRange(data, 1, 33)).equals(address);
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static String tezosAddress(byte[] prefixedHash) {
        byte[] check = Sha256Hash.hashTwice(prefixedHash);
        return Base58.encode(concat(prefixedHash, Arrays.copyOf(check, 4)));
    }

    private static String polkadotAddress(byte[] publicKey) {
        byte[] data = concat(new byte[] {0}, publicKey);
        byte[] check = StandIn.blake2b(concat("SS58PRE".getBytes(StandardCharsets.US_ASCII), data), 64);
        return Base58.encode(concat(data, Arrays.copyOf(check, 2)));
    }

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static String algorandAddress(byte[] publicKey) {
        SHA512tDigest digest = new SHA512tDigest(256);
        digest.update(publicKey, 0, publicKey.length);
        byte[] hash = new byte[32];
        digest.doFinal(hash, 0);
        byte[] data = StandIn.convertBits(concat(publicKey, Arrays.copyOfRange(hash, 28, 32)), 8, 5, true);
        StringBuilder text = new StringBuilder();
        for (byte b : data) text.append(BASE32.charAt(b));
        return text.toString();
    }

    private static byte[] base32Decode(String text) {
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        for (char c : text.toCharArray()) {
            int v = BASE32.indexOf(c);
            if (v < 0) return null;
            values.write(v);
        }
        byte[] all = StandIn.convertBits(values.toByteArray(), 5, 8, true);
        return Arrays.copyOf(all, text.length() * 5 / 8);
    }
}
