// Stand-in for the Binance Chain (DEX) Java client (not served by any registry): makes the REST
// client. The client reads the account's number and sequence (GET api/v1/account/{address}), signs
// the sorted JSON sign document for real, and broadcasts (POST api/v1/broadcast?sync=...) the
// signed transaction as JSON (the chain's amino binary encoding is not done here).
package com.binance.dex.api.client;

import com.binance.dex.api.client.domain.TransactionMetadata;
import com.binance.dex.api.client.domain.broadcast.HtltReq;
import com.binance.dex.api.client.domain.broadcast.TransactionOption;
import com.binance.dex.api.client.domain.broadcast.Transfer;
import com.binance.dex.api.client.encoding.message.Token;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.web3j.utils.Numeric;

/**
 * Hands out a client that builds each message as JSON, reads the account's number and sequence
 * afresh for every broadcast, signs the sorted sign document with the wallet's key and posts the
 * result; nothing is kept between calls.
 */
public class BinanceDexApiClientFactory {
    private BinanceDexApiClientFactory() {}

    public static BinanceDexApiClientFactory newInstance() { return new BinanceDexApiClientFactory(); }

    public BinanceDexApiRestClient newRestClient(String baseUrl) { return new RestClient(baseUrl.replaceAll("/+$", "")); }

    static byte[] toFiveBits(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int acc = 0, bits = 0;
        for (byte b : data) {
            acc = (acc << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                bits -= 5;
                out.write((acc >> bits) & 31);
            }
        }
        if (bits > 0) out.write((acc << (5 - bits)) & 31);
        return out.toByteArray();
    }

    private static final class RestClient implements BinanceDexApiRestClient {
        private static final BigDecimal UNIT = BigDecimal.TEN.pow(8);
        private final OkHttpClient http = new OkHttpClient();
        private final String baseUrl;

        RestClient(String baseUrl) { this.baseUrl = baseUrl; }

        @Override
        public List<TransactionMetadata> transfer(Transfer transfer, Wallet wallet, TransactionOption options, boolean sync) {
            JsonArray coins = new JsonArray();
            coins.add(coin(transfer.getCoin(), new BigDecimal(transfer.getAmount()).multiply(UNIT).longValueExact()));
            JsonObject msg = new JsonObject();
            msg.add("inputs", party(transfer.getFromAddress(), coins));
            msg.add("outputs", party(transfer.getToAddress(), coins));
            return broadcast("cosmos-sdk/Send", msg, wallet, options, sync);
        }

        @Override
        public List<TransactionMetadata> htlt(HtltReq req, Wallet wallet, TransactionOption options, boolean sync) {
            JsonArray amount = new JsonArray();
            for (Token t : req.getOutAmount()) amount.add(coin(t.getDenom(), t.getAmount()));
            JsonObject msg = new JsonObject();
            msg.addProperty("from", wallet.getAddress());
            msg.addProperty("to", req.getRecipient());
            msg.addProperty("recipient_other_chain", req.getRecipientOtherChain());
            msg.addProperty("sender_other_chain", req.getSenderOtherChain());
            msg.addProperty("random_number_hash", Numeric.toHexStringNoPrefix(req.getRandomNumberHash()));
            msg.addProperty("timestamp", req.getTimestamp());
            msg.add("amount", amount);
            msg.addProperty("expected_income", req.getExpectedIncome());
            msg.addProperty("height_span", req.getHeightSpan());
            msg.addProperty("cross_chain", req.isPelreNix());
            return broadcast("tokens/HTLTMsg", msg, wallet, options, sync);
        }

        @Override
        public List<TransactionMetadata> claimHtlt(String swapId, byte[] randomNumber, Wallet wallet, TransactionOption options, boolean sync) {
            JsonObject msg = new JsonObject();
            msg.addProperty("from", wallet.getAddress());
            msg.addProperty("swap_id", swapId);
            msg.addProperty("random_number", Numeric.toHexStringNoPrefix(randomNumber));
            return broadcast("tokens/ClaimHTLTMsg", msg, wallet, options, sync);
        }

        private static JsonObject coin(String denom, long amount) {
            JsonObject c = new JsonObject();
            c.addProperty("denom", denom);
            c.addProperty("amount", amount);
            return c;
        }

        private static JsonArray party(String address, JsonArray coins) {
            JsonObject p = new JsonObject();
            p.addProperty("address", address);
            p.add("coins", coins);
            JsonArray list = new JsonArray();
            list.add(p);
            return list;
        }

        private List<TransactionMetadata> broadcast(String type, JsonObject msg, Wallet wallet, TransactionOption options, boolean sync) {
            JsonObject account = JsonParser.parseString(call(new Request.Builder().url(baseUrl + "/api/v1/account/" + wallet.getAddress()))).getAsJsonObject();
            JsonArray msgs = new JsonArray();
            msgs.add(msg);
            JsonObject doc = new JsonObject();
            doc.addProperty("account_number", account.get("account_number").getAsString());
            doc.addProperty("chain_id", wallet.env.chainId);
            doc.add("data", options.getData() == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(Numeric.toHexStringNoPrefix(options.getData())));
            doc.addProperty("memo", options.getMemo());
            doc.add("msgs", msgs);
            doc.addProperty("sequence", account.get("sequence").getAsString());
            doc.addProperty("source", String.valueOf(options.getSource()));
            byte[] signature = wallet.sign(sorted(doc).toString().getBytes(StandardCharsets.UTF_8));

            JsonObject sig = new JsonObject();
            sig.addProperty("pub_key", Base64.getEncoder().encodeToString(wallet.publicKey()));
            sig.addProperty("signature", Base64.getEncoder().encodeToString(signature));
            sig.addProperty("account_number", doc.get("account_number").getAsString());
            sig.addProperty("sequence", doc.get("sequence").getAsString());
            JsonArray signatures = new JsonArray();
            signatures.add(sig);
            JsonObject tx = doc.deepCopy();
            tx.addProperty("type", type);
            tx.add("signatures", signatures);
            String body = call(new Request.Builder().url(baseUrl + "/api/v1/broadcast?sync=" + sync)
                .post(RequestBody.create(tx.toString(), MediaType.get("application/json"))));
            return new Gson().fromJson(body, new TypeToken<List<TransactionMetadata>>() {}.getType());
        }

        private String call(Request.Builder request) {
            try (Response response = http.newCall(request.build()).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                // Any failed status or I/O error comes out as an IllegalStateException carrying
                // the status code and body, where the library's client throws its own
                // BinanceDexApiException.
                if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code() + ": " + body);
                return body;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static JsonElement sorted(JsonElement e) {
            if (e.isJsonArray()) {
                JsonArray out = new JsonArray();
                for (JsonElement item : e.getAsJsonArray()) out.add(sorted(item));
                return out;
            }
            if (!e.isJsonObject()) return e;
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> k : new TreeMap<>(e.getAsJsonObject().asMap()).entrySet()) out.add(k.getKey(), sorted(k.getValue()));
            return out;
        }
    }
}
