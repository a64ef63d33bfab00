// Stand-in for Trust Wallet Core (not served by any registry): signs a coin's SigningInput.
// Real: Ethereum (web3j RawTransaction/TransactionEncoder, EIP-155), Cosmos amino JSON (sorted sign
// document, secp256k1 over SHA-256), Harmony staking (RLP by web3j, EIP-155 style signature),
// Elrond (ed25519 over the transaction JSON). Plain stand-ins that sign the input's own content
// with the right key, as no served package encodes these chains: Solana and Algorand (signature
// followed by the input's JSON), Zilliqa (secp256k1 ECDSA, not Schnorr, over the transaction JSON),
// and the Cosmos protobuf mode (tx_bytes carry the signed JSON transaction).
package wallet.core.java;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.ByteString;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.bitcoinj.core.Base58;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;
import org.web3j.utils.Numeric;
import wallet.core.jni.CoinType;
import wallet.core.jni.StandIn;
import wallet.core.jni.proto.Algorand;
import wallet.core.jni.proto.Cosmos;
import wallet.core.jni.proto.Elrond;
import wallet.core.jni.proto.Ethereum;
import wallet.core.jni.proto.Harmony;
import wallet.core.jni.proto.OutputParser;
import wallet.core.jni.proto.Solana;
import wallet.core.jni.proto.Zilliqa;

public class AnySigner {
    private AnySigner() {}

    /**
     * The signer is picked by the class of the input, and coin is read only for the error message.
     * Wallet Core's AnySigner instead serializes the input and passes it, with the coin's value,
     * to its native signer, which chooses by the coin.
     */
    public static <T> T sign(Object input, CoinType coin, OutputParser<T> parser) {
        if (input instanceof Ethereum.SigningInput) return parser.cast(ethereum((Ethereum.SigningInput) input));
        if (input instanceof Cosmos.SigningInput) return parser.cast(cosmos((Cosmos.SigningInput) input));
        if (input instanceof Harmony.SigningInput) return parser.cast(harmony((Harmony.SigningInput) input));
        if (input instanceof Elrond.SigningInput) return parser.cast(elrond((Elrond.SigningInput) input));
        if (input instanceof Zilliqa.SigningInput) return parser.cast(zilliqa((Zilliqa.SigningInput) input));
        if (input instanceof Solana.SigningInput) {
            byte[] key = ((Solana.SigningInput) input).getPrivateKey().toByteArray();
            return parser.cast(Solana.SigningOutput.newBuilder().setEncoded(Base58.encode(signedContent(input, key))).build());
        }
        if (input instanceof Algorand.SigningInput) {
            byte[] key = ((Algorand.SigningInput) input).getPrivateKey().toByteArray();
            return parser.cast(Algorand.SigningOutput.newBuilder().setEncoded(ByteString.copyFrom(signedContent(input, key))).build());
        }
        throw new IllegalArgumentException("no signer for " + coin);
    }

    private static BigInteger number(ByteString bytes) { return new BigInteger(1, bytes.toByteArray()); }

    private static Ethereum.SigningOutput ethereum(Ethereum.SigningInput in) {
        // Only the ContractGeneric part of the transaction is read, so only its amount and data
        // are encoded, and the result here is always a legacy EIP-155 transaction. Wallet Core
        // also encodes a plain transfer's amount and token transfers, and it builds EIP-1559
        // transactions when the input's transaction mode asks for them.
        Ethereum.Transaction.ContractGeneric call = in.getTransaction() == null ? null : in.getTransaction().getContractGeneric();
        RawTransaction raw = RawTransaction.createTransaction(number(in.getNonce()), number(in.getGasPrice()), number(in.getGasLimit()),
            in.getToAddress(), call == null ? BigInteger.ZERO : number(call.getAmount()),
            call == null ? "" : Numeric.toHexString(call.getData().toByteArray()));
        Credentials credentials = Credentials.create(ECKeyPair.create(in.getPrivateKey().toByteArray()));
        byte[] signed = TransactionEncoder.signMessage(raw, number(in.getChainId()).longValue(), credentials);
        return Ethereum.SigningOutput.newBuilder().setEncoded(ByteString.copyFrom(signed)).build();
    }

    private static Cosmos.SigningOutput cosmos(Cosmos.SigningInput in) {
        JsonArray msgs = new JsonArray();
        for (Cosmos.Message m : in.getMessagesList()) msgs.add(aminoMessage(m));
        JsonObject fee = new JsonObject();
        fee.add("amount", amounts(in.getFee() == null ? List.of() : in.getFee().getAmountsList()));
        fee.addProperty("gas", String.valueOf(in.getFee() == null ? 0 : in.getFee().getGas()));

        JsonObject signDoc = new JsonObject();
        signDoc.addProperty("account_number", String.valueOf(in.getAccountNumber()));
        signDoc.addProperty("chain_id", in.getChainId());
        signDoc.add("fee", fee);
        signDoc.addProperty("memo", in.getMemo());
        signDoc.add("msgs", msgs);
        signDoc.addProperty("sequence", String.valueOf(in.getSequence()));
        byte[] key = in.getPrivateKey().toByteArray();
        // Both signing modes sign this amino JSON document here. In Wallet Core, the protobuf mode
        // instead signs the protobuf SignDoc, which is built from the transaction's body bytes and
        // auth info bytes.
        byte[] digest = StandIn.sha256(sorted(signDoc).toString().getBytes(StandardCharsets.UTF_8));
        byte[] signature = Arrays.copyOf(StandIn.secp256k1Sign(key, digest), 64);

        JsonObject pubKey = new JsonObject();
        pubKey.addProperty("type", "tendermint/PubKeySecp256k1");
        pubKey.addProperty("value", Base64.getEncoder().encodeToString(StandIn.compressedPublicKey(key)));
        JsonObject sig = new JsonObject();
        sig.add("pub_key", pubKey);
        sig.addProperty("signature", Base64.getEncoder().encodeToString(signature));
        JsonArray signatures = new JsonArray();
        signatures.add(sig);
        JsonObject tx = new JsonObject();
        tx.add("fee", fee);
        tx.addProperty("memo", in.getMemo());
        tx.add("msg", msgs);
        tx.add("signatures", signatures);

        JsonObject out = new JsonObject();
        Cosmos.SigningOutput.Builder output = Cosmos.SigningOutput.newBuilder();
        if (in.getSigningMode() == Cosmos.SigningMode.Protobuf) {
            out.addProperty("tx_bytes", Base64.getEncoder().encodeToString(tx.toString().getBytes(StandardCharsets.UTF_8)));
            out.addProperty("mode", "BROADCAST_MODE_BLOCK");
            return output.setSerialized(out.toString()).build();
        }
        out.addProperty("mode", "block");
        out.add("tx", tx);
        return output.setJson(out.toString()).build();
    }

    private static JsonElement aminoMessage(Cosmos.Message m) {
        JsonObject value = new JsonObject();
        String type;
        if (m.getRawJsonMessage() != null) {
            type = m.getRawJsonMessage().getType();
            JsonObject out = new JsonObject();
            out.addProperty("type", type);
            out.add("value", JsonParser.parseString(m.getRawJsonMessage().getValue()));
            return out;
        } else if (m.getSendCoinsMessage() != null) {
            type = "cosmos-sdk/MsgSend";
            value.addProperty("from_address", m.getSendCoinsMessage().getFromAddress());
            value.addProperty("to_address", m.getSendCoinsMessage().getToAddress());
            value.add("amount", amounts(m.getSendCoinsMessage().getAmountsList()));
        } else if (m.getStakeMessage() != null) {
            type = "cosmos-sdk/MsgDelegate";
            delegation(value, m.getStakeMessage().getDelegatorAddress(), m.getStakeMessage().getValidatorAddress());
            value.add("amount", amount(m.getStakeMessage().getAmount()));
        } else if (m.getUnstakeMessage() != null) {
            type = "cosmos-sdk/MsgUndelegate";
            delegation(value, m.getUnstakeMessage().getDelegatorAddress(), m.getUnstakeMessage().getValidatorAddress());
            value.add("amount", amount(m.getUnstakeMessage().getAmount()));
        } else if (m.getRestakeMessage() != null) {
            type = "cosmos-sdk/MsgBeginRedelegate";
            Cosmos.Message.BeginRedelegate r = m.getRestakeMessage();
            value.addProperty("delegator_address", r.getDelegatorAddress());
            value.addProperty("validator_src_address", r.getValidatorSrcAddress());
            value.addProperty("validator_dst_address", r.getValidatorDstAddress());
            value.add("amount", amount(r.getAmount()));
        } else {
            type = "cosmos-sdk/MsgWithdrawDelegationReward";
            Cosmos.Message.WithdrawDelegationReward w = m.getWithdrawStakeRewardMessage();
            delegation(value, w.getDelegatorAddress(), w.getValidatorAddress());
        }
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.add("value", value);
        return out;
    }

    private static void delegation(JsonObject value, String delegator, String validator) {
        value.addProperty("delegator_address", delegator);
        value.addProperty("validator_address", validator);
    }

    private static JsonElement amount(Cosmos.Amount a) {
        JsonObject out = new JsonObject();
        out.addProperty("amount", a.getAmount());
        out.addProperty("denom", a.getDenom());
        return out;
    }

    private static JsonArray amounts(List<Cosmos.Amount> list) {
        JsonArray out = new JsonArray();
        for (Cosmos.Amount a : list) out.add(amount(a));
        return out;
    }

    /** A copy with every object's keys in order, as amino JSON signing wants. */
    private static JsonElement sorted(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(sorted(item));
            return out;
        }
        if (!e.isJsonObject()) return e;
        Map<String, JsonElement> keys = new TreeMap<>(e.getAsJsonObject().asMap());
        JsonObject out = new JsonObject();
        keys.forEach((k, v) -> out.add(k, sorted(v)));
        return out;
    }

    private static Harmony.SigningOutput harmony(Harmony.SigningInput in) {
        Harmony.StakingMessage s = in.getStakingMessage();
        int directive;
        RlpList stake;
        // Only the staking message is read here, and any staking message that is neither a
        // delegation nor an undelegation is encoded as a reward collection. Wallet Core also signs
        // plain Harmony transfers and the staking messages that create or edit a validator.
        if (s.getDelegateMessage() != null) {
            directive = 2;
            Harmony.DirectiveDelegate d = s.getDelegateMessage();
            stake = new RlpList(harmonyAddress(d.getDelegatorAddress()), harmonyAddress(d.getValidatorAddress()), RlpString.create(number(d.getAmount())));
        } else if (s.getUndelegateMessage() != null) {
            directive = 3;
            Harmony.DirectiveUndelegate d = s.getUndelegateMessage();
            stake = new RlpList(harmonyAddress(d.getDelegatorAddress()), harmonyAddress(d.getValidatorAddress()), RlpString.create(number(d.getAmount())));
        } else {
            directive = 4;
            stake = new RlpList(harmonyAddress(s.getCollectRewards().getDelegatorAddress()));
        }
        BigInteger chainId = number(in.getChainId());
        List<RlpType> fields = new ArrayList<>(List.of(RlpString.create(directive), stake,
            RlpString.create(number(s.getNonce())), RlpString.create(number(s.getGasPrice())), RlpString.create(number(s.getGasLimit()))));
        List<RlpType> unsigned = new ArrayList<>(fields);
        unsigned.addAll(List.of(RlpString.create(chainId), RlpString.create(0), RlpString.create(0)));
        byte[] hash = Hash.sha3(RlpEncoder.encode(new RlpList(unsigned)));
        Sign.SignatureData sig = Sign.signMessage(hash, ECKeyPair.create(in.getPrivateKey().toByteArray()), false);
        BigInteger v = chainId.multiply(BigInteger.TWO).add(BigInteger.valueOf(35 + sig.getV()[0] - 27));
        fields.addAll(List.of(RlpString.create(v), RlpString.create(new BigInteger(1, sig.getR())), RlpString.create(new BigInteger(1, sig.getS()))));
        return Harmony.SigningOutput.newBuilder().setEncoded(ByteString.copyFrom(RlpEncoder.encode(new RlpList(fields)))).build();
    }

    private static RlpString harmonyAddress(String address) {
        byte[] data = StandIn.bech32Decode(address, "one");
        if (data == null && !address.matches("^0x[0-9a-fA-F]{40}$")) throw new IllegalArgumentException("not a Harmony address: " + address);
        return RlpString.create(data != null ? data : Numeric.hexStringToByteArray(address));
    }

    private static Elrond.SigningOutput elrond(Elrond.SigningInput in) {
        // Only the generic action is read here. Wallet Core's Elrond input can instead hold an
        // EGLD or ESDT transfer, which Wallet Core turns into the matching transaction.
        Elrond.GenericAction action = in.getGenericAction();
        JsonObject tx = new JsonObject();
        tx.addProperty("nonce", action.getAccounts().getSenderNonce());
        tx.addProperty("value", action.getValue());
        tx.addProperty("receiver", action.getAccounts().getReceiver());
        tx.addProperty("sender", action.getAccounts().getSender());
        tx.addProperty("gasPrice", in.getGasPrice());
        tx.addProperty("gasLimit", in.getGasLimit());
        if (!action.getData().isEmpty()) {
            tx.addProperty("data", Base64.getEncoder().encodeToString(action.getData().getBytes(StandardCharsets.UTF_8)));
        }
        tx.addProperty("chainID", in.getChainId());
        tx.addProperty("version", action.getVersion());
        byte[] signature = StandIn.ed25519Sign(in.getPrivateKey().toByteArray(), tx.toString().getBytes(StandardCharsets.UTF_8));
        String hex = Numeric.toHexStringNoPrefix(signature);
        tx.addProperty("signature", hex);
        return Elrond.SigningOutput.newBuilder().setEncoded(tx.toString()).setSignature(hex).build();
    }

    private static Zilliqa.SigningOutput zilliqa(Zilliqa.SigningInput in) {
        byte[] key = in.getPrivateKey().toByteArray();
        byte[] to = StandIn.bech32Decode(in.getTo(), "zil");
        ByteString amount = in.getTransaction() == null || in.getTransaction().getRawTransaction() == null
            ? ByteString.EMPTY : in.getTransaction().getRawTransaction().getAmount();
        JsonObject tx = new JsonObject();
        tx.addProperty("version", in.getVersion());
        tx.addProperty("nonce", in.getNonce());
        tx.addProperty("toAddr", to != null ? Numeric.toHexStringNoPrefix(to) : Numeric.cleanHexPrefix(in.getTo()));
        tx.addProperty("amount", number(amount).toString());
        tx.addProperty("pubKey", Numeric.toHexStringNoPrefix(StandIn.compressedPublicKey(key)));
        tx.addProperty("gasPrice", number(in.getGasPrice()).toString());
        tx.addProperty("gasLimit", String.valueOf(in.getGasLimit()));
        tx.addProperty("code", "");
        tx.addProperty("data", "");
        byte[] signature = Arrays.copyOf(StandIn.secp256k1Sign(key, StandIn.sha256(tx.toString().getBytes(StandardCharsets.UTF_8))), 64);
        tx.addProperty("signature", Numeric.toHexStringNoPrefix(signature));
        tx.addProperty("priority", false);
        return Zilliqa.SigningOutput.newBuilder().setSignature(ByteString.copyFrom(signature)).setJson(tx.toString()).build();
    }

    /** The ed25519 signature of the input's JSON (without its key), followed by that JSON. */
    private static byte[] signedContent(Object input, byte[] key) {
        byte[] content = describe(input).toString().getBytes(StandardCharsets.UTF_8);
        byte[] signature = StandIn.ed25519Sign(key, content);
        byte[] out = Arrays.copyOf(signature, 64 + content.length);
        System.arraycopy(content, 0, out, 64, content.length);
        return out;
    }

    private static JsonElement describe(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof ByteString) return new JsonPrimitive(Numeric.toHexString(((ByteString) o).toByteArray()));
        if (o instanceof String) return new JsonPrimitive((String) o);
        if (o instanceof Number) return new JsonPrimitive((Number) o);
        if (o instanceof Enum) return new JsonPrimitive(((Enum<?>) o).name());
        JsonObject out = new JsonObject();
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.getName().equals("privateKey")) continue;
            try {
                f.setAccessible(true);
                Object v = f.get(o);
                if (v != null) out.add(f.getName(), describe(v));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }
}
