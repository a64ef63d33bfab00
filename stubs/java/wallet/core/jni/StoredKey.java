// Stand-in for Trust Wallet Core (not served by any registry): an encrypted key store file holding
// a BIP39 phrase or a private key, and the accounts derived from it. The file is a version-3 key
// store JSON (web3j's WalletFile: scrypt + AES-128-CTR + keccak MAC) with the key's name, type and
// accounts beside it; key stores of other wallets are decrypted by web3j's Wallet.
package wallet.core.jni;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bitcoinj.crypto.MnemonicCode;
import org.bouncycastle.crypto.generators.SCrypt;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.utils.Numeric;

/**
 * Keeps one encrypted secret, either a phrase or a private key, in a web3j WalletFile together
 * with a list of accounts, and writes both as one JSON object. Encryption derives 32 bytes by
 * scrypt, encrypts with AES-CTR using the first 16, and checks a keccak MAC over the last 16 and
 * the cipher text, so a wrong password gives null rather than wrong bytes. Other wallets' files
 * that do not use scrypt are passed to web3j's Wallet.decrypt. For a phrase, privateKey derives
 * the coin's key through HDWallet, using the last non-empty path among that coin's accounts or
 * else the coin's default path.
 */
public class StoredKey {
    private static final ObjectMapper JSON = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final int SCRYPT_N = 4096, SCRYPT_R = 8, SCRYPT_P = 6;
    private static final String MNEMONIC = "mnemonic", PRIVATE_KEY = "private-key";

    private final String name;
    private final String type;
    private final WalletFile file;
    private final List<Account> accounts = new ArrayList<>();

    private StoredKey(String name, String type, WalletFile file) {
        this.name = name;
        this.type = type;
        this.file = file;
    }

    /** A new key with a fresh 12-word phrase. */
    public StoredKey(String name, byte[] password) {
        this(name, MNEMONIC, encrypt(String.join(" ", newMnemonic()).getBytes(StandardCharsets.UTF_8), password));
    }

    private static List<String> newMnemonic() {
        byte[] entropy = new byte[16];
        new SecureRandom().nextBytes(entropy);
        try {
            return MnemonicCode.INSTANCE.toMnemonic(entropy);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static StoredKey importHDWallet(String mnemonic, String name, byte[] password, CoinType coin) {
        if (!Mnemonic.isValid(mnemonic)) return null;
        String phrase = String.join(" ", mnemonic.trim().split("\\s+"));
        StoredKey key = new StoredKey(name, MNEMONIC, encrypt(phrase.getBytes(StandardCharsets.UTF_8), password));
        if (coin != null) {
            HDWallet wallet = new HDWallet(phrase, "");
            key.addDefaultAccount(wallet.getKey(coin, coin.derivationPath()), coin,
                wallet.getExtendedPublicKey(coin.purpose(), coin, HDVersion.XPUB));
        }
        return key;
    }

    public static StoredKey importPrivateKey(byte[] privateKey, String name, byte[] password, CoinType coin) {
        if (coin == null || !PrivateKey.isValid(privateKey, coin.curve())) return null;
        StoredKey key = new StoredKey(name, PRIVATE_KEY, encrypt(privateKey, password));
        key.addDefaultAccount(new PrivateKey(privateKey), coin, "");
        return key;
    }

    /** Reads a key store JSON: one this class wrote, or another wallet's version-3 private key file. */
    public static StoredKey importJSON(byte[] json) {
        try {
            JsonNode root = JSON.readTree(json);
            WalletFile file = JSON.treeToValue(root, WalletFile.class);
            if (file.getCrypto() == null) return null;
            StoredKey key = new StoredKey(root.path("name").asText(""), root.path("type").asText(PRIVATE_KEY), file);
            for (JsonNode a : root.path("activeAccounts")) {
                key.accounts.add(new Account(a.path("address").asText(), CoinType.createFromValue(a.path("coin").asInt()),
                    a.path("derivationPath").asText(), a.path("publicKey").asText(), a.path("extendedPublicKey").asText()));
            }
            if (!root.has("activeAccounts") && file.getAddress() != null) {
                CoinType coin = CoinType.ETHEREUM;
                key.accounts.add(new Account(Numeric.prependHexPrefix(file.getAddress()), coin, coin.derivationPath(), "", ""));
            }
            return key;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static StoredKey load(String path) {
        try {
            return importJSON(java.nio.file.Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            return null;
        }
    }

    public boolean store(String path) {
        ObjectNode root = JSON.valueToTree(file);
        root.put("name", name);
        root.put("type", type);
        ArrayNode list = root.putArray("activeAccounts");
        for (Account a : accounts) {
            list.addObject().put("address", a.address).put("coin", a.coin.value).put("derivationPath", a.derivationPath)
                .put("publicKey", a.publicKey).put("extendedPublicKey", a.extendedPublicKey);
        }
        try {
            JSON.writeValue(new File(path), root);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public int accountCount() { return accounts.size(); }

    /**
     * An index out of range throws IndexOutOfBoundsException in this stub, unlike Trust Wallet
     * Core, which returns null.
     */
    public Account account(int index) { return accounts.get(index); }

    public void addAccount(String address, CoinType coin, String derivationPath, String publicKey, String extendedPublicKey) {
        accounts.add(new Account(address, coin, derivationPath, publicKey, extendedPublicKey));
    }

    public void removeAccountForCoin(CoinType coin) {
        accounts.removeIf(a -> a.coin == coin);
    }

    /** The decrypted content (the key, or the phrase's bytes), or null for a wrong password. */
    public byte[] decryptPrivateKey(byte[] password) {
        return decrypt(file, password);
    }

    public String decryptMnemonic(byte[] password) {
        byte[] data = MNEMONIC.equals(type) ? decrypt(file, password) : null;
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public HDWallet wallet(byte[] password) {
        String mnemonic = decryptMnemonic(password);
        return mnemonic == null ? null : new HDWallet(mnemonic, "");
    }

    public PrivateKey privateKey(CoinType coin, byte[] password) {
        if (!MNEMONIC.equals(type)) {
            byte[] data = decrypt(file, password);
            return data == null ? null : new PrivateKey(data);
        }
        HDWallet wallet = wallet(password);
        if (wallet == null) return null;
        String path = coin.derivationPath();
        for (Account a : accounts) if (a.coin == coin && !a.derivationPath.isEmpty()) path = a.derivationPath;
        return wallet.getKey(coin, path);
    }

    private void addDefaultAccount(PrivateKey key, CoinType coin, String extendedPublicKey) {
        PublicKey publicKey = coin.curve() == Curve.ED25519 ? key.getPublicKeyEd25519()
            : key.getPublicKeySecp256k1(coin.publicKeyType() == PublicKeyType.SECP256K1);
        accounts.add(new Account(coin.deriveAddress(key), coin, coin.derivationPath(),
            Numeric.toHexStringNoPrefix(publicKey.data()), extendedPublicKey));
    }

    private static WalletFile encrypt(byte[] data, byte[] password) {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[32], iv = new byte[16];
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] derived = SCrypt.generate(password, salt, SCRYPT_N, SCRYPT_R, SCRYPT_P, 32);
        byte[] cipherText = aesCtr(derived, iv, data);

        WalletFile.ScryptKdfParams kdf = new WalletFile.ScryptKdfParams();
        kdf.setDklen(32);
        kdf.setN(SCRYPT_N);
        kdf.setR(SCRYPT_R);
        kdf.setP(SCRYPT_P);
        kdf.setSalt(Numeric.toHexStringNoPrefix(salt));
        WalletFile.CipherParams params = new WalletFile.CipherParams();
        params.setIv(Numeric.toHexStringNoPrefix(iv));
        WalletFile.Crypto crypto = new WalletFile.Crypto();
        crypto.setCipher("aes-128-ctr");
        crypto.setCiphertext(Numeric.toHexStringNoPrefix(cipherText));
        crypto.setCipherparams(params);
        crypto.setKdf("scrypt");
        crypto.setKdfparams(kdf);
        crypto.setMac(Numeric.toHexStringNoPrefix(mac(derived, cipherText)));
        WalletFile file = new WalletFile();
        file.setCrypto(crypto);
        file.setId(UUID.randomUUID().toString());
        file.setVersion(3);
        return file;
    }

    private static byte[] decrypt(WalletFile file, byte[] password) {
        WalletFile.Crypto crypto = file.getCrypto();
        if (!(crypto.getKdfparams() instanceof WalletFile.ScryptKdfParams)) {
            try { // another wallet's key file (pbkdf2)
                return Numeric.toBytesPadded(Wallet.decrypt(new String(password, StandardCharsets.UTF_8), file).getPrivateKey(), 32);
            } catch (Exception e) {
                return null;
            }
        }
        WalletFile.ScryptKdfParams kdf = (WalletFile.ScryptKdfParams) crypto.getKdfparams();
        byte[] derived = SCrypt.generate(password, Numeric.hexStringToByteArray(kdf.getSalt()), kdf.getN(), kdf.getR(), kdf.getP(), kdf.getDklen());
        byte[] cipherText = Numeric.hexStringToByteArray(crypto.getCiphertext());
        if (!Arrays.equals(mac(derived, cipherText), Numeric.hexStringToByteArray(crypto.getMac()))) return null;
        return aesCtr(derived, Numeric.hexStringToByteArray(crypto.getCipherparams().getIv()), cipherText);
    }

    private static byte[] mac(byte[] derived, byte[] cipherText) {
        byte[] input = Arrays.copyOfRange(derived, 16, 32 + cipherText.length);
        System.arraycopy(cipherText, 0, input, 16, cipherText.length);
        return Hash.sha3(input);
    }

    private static byte[] aesCtr(byte[] derived, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(derived, 16), "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
