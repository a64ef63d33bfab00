// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): JSON-RPC calls to
// a Zilliqa node at the URL the caller gives.
package com.firestack.laksaj.jsonrpc;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Network failures surface as an unchecked IllegalStateException in this stub, whereas LaksaJ's
 * provider methods declare IOException.
 */
public class HttpProvider {
    private final OkHttpClient http = new OkHttpClient();
    private final String url;

    public HttpProvider(String url) { this.url = url; }

    public static class BalanceResult {
        public String balance;
        public String nonce;
    }

    public static class CreateTxResult {
        public String Info;
        public String TranID;
    }

    public Rep<BalanceResult> getBalance(String address) {
        JsonArray params = new JsonArray();
        params.add(address);
        return new Rep<>(new Gson().fromJson(call("GetBalance", params), BalanceResult.class));
    }

    public Rep<CreateTxResult> createTransaction(JsonObject payload) {
        JsonArray params = new JsonArray();
        params.add(payload);
        return new Rep<>(new Gson().fromJson(call("CreateTransaction", params), CreateTxResult.class));
    }

    private JsonElement call(String method, JsonArray params) {
        JsonObject body = new JsonObject();
        body.addProperty("id", "1");
        body.addProperty("jsonrpc", "2.0");
        body.addProperty("method", method);
        body.add("params", params);
        Request request = new Request.Builder().url(url).post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = http.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.has("error")) throw new IllegalStateException(method + ": " + answer.get("error"));
            return answer.get("result");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
