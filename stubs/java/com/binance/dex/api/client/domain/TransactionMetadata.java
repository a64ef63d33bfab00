// Stand-in for the Binance Chain (DEX) Java client (not served by any registry): the node's answer
// for one broadcast transaction.
package com.binance.dex.api.client.domain;

public class TransactionMetadata {
    private int code;
    private String hash = "";
    private String log = "";
    private boolean ok;

    public String getHash() { return hash; }

    public String getLog() { return log; }

    public boolean isOk() { return ok; }
}
