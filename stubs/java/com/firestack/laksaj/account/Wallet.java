// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): the keys that sign
// transactions and the provider they are sent through.
package com.firestack.laksaj.account;

import com.firestack.laksaj.jsonrpc.HttpProvider;
import java.util.ArrayList;
import java.util.List;

public class Wallet {
    private final List<String> keys = new ArrayList<>();
    private HttpProvider provider;

    public void addByPrivateKey(String privateKey) { keys.add(privateKey); }

    public void setProvider(HttpProvider provider) { this.provider = provider; }

    /** The version field of a transaction: chain id in the high 16 bits, message version below. */
    public static int pack(int chainId, int version) { return (chainId << 16) + version; }

    /** The key that signs (the first one added). */
    public String defaultKey() { return keys.get(0); }
}
