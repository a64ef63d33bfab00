// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): calls a transition
// of a deployed contract: builds the transaction, signs it with the factory's wallet and sends it
// (CreateTransaction). It does not wait for the transaction to be confirmed.
package com.firestack.laksaj.contract;

import com.firestack.laksaj.crypto.KeyTools;
import com.firestack.laksaj.transaction.Transaction;
import com.firestack.laksaj.utils.Bech32;
import com.firestack.laksaj.utils.Validation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import org.web3j.utils.Numeric;

public class Contract {
    private final ContractFactory factory;
    private final String address;

    Contract(ContractFactory factory, String address) {
        this.factory = factory;
        this.address = address;
    }

    public Transaction call(String transition, Value[] args, CallParams params, int attempts, int interval) {
        JsonArray list = new JsonArray();
        for (Value v : args) {
            JsonObject p = new JsonObject();
            p.addProperty("vname", v.vname);
            p.addProperty("type", v.type);
            p.addProperty("value", v.value);
            list.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("_tag", transition);
        data.add("params", list);
        String to = Validation.isBech32(address) ? Bech32.fromBech32Address(address) : address;

        JsonObject tx = new JsonObject();
        tx.addProperty("version", Integer.parseInt(params.version));
        tx.addProperty("nonce", Long.parseLong(params.nonce));
        tx.addProperty("toAddr", Numeric.cleanHexPrefix(to));
        tx.addProperty("amount", params.amount);
        tx.addProperty("pubKey", params.senderPubKey);
        tx.addProperty("gasPrice", params.gasPrice);
        tx.addProperty("gasLimit", params.gasLimit);
        tx.addProperty("code", "");
        tx.addProperty("data", data.toString());
        tx.addProperty("signature", KeyTools.sign(factory.signer.defaultKey(), tx.toString().getBytes(StandardCharsets.UTF_8)));
        tx.addProperty("priority", false);
        return new Transaction(factory.provider.createTransaction(tx).getResult().TranID);
    }
}
