// Stand-in for Trust Wallet Core (not served by any registry): a Solana address and its associated
// token account (the program-derived address of owner, token program and mint).
package wallet.core.jni;

import java.io.ByteArrayOutputStream;
import org.bitcoinj.core.Base58;
import org.bouncycastle.math.ec.rfc8032.Ed25519;

public class SolanaAddress {
    private static final byte[] TOKEN_PROGRAM = Base58.decode("TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA");
    private static final byte[] ASSOCIATED_TOKEN_PROGRAM = Base58.decode("ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL");

    private final byte[] key;

    public SolanaAddress(String address) { key = Base58.decode(address); }

    public String defaultTokenAddress(String tokenMintAddress) {
        byte[] mint = Base58.decode(tokenMintAddress);
        for (int bump = 255; bump >= 0; bump--) {
            ByteArrayOutputStream seeds = new ByteArrayOutputStream();
            seeds.writeBytes(key);
            seeds.writeBytes(TOKEN_PROGRAM);
            seeds.writeBytes(mint);
            seeds.write(bump);
            seeds.writeBytes(ASSOCIATED_TOKEN_PROGRAM);
            seeds.writeBytes("ProgramDerivedAddress".getBytes());
            byte[] candidate = StandIn.sha256(seeds.toByteArray());
            if (!Ed25519.validatePublicKeyPartial(candidate, 0)) return Base58.encode(candidate);
        }
        return null;
    }
}
