// Stand-in for the Binance Chain (DEX) Java client (not served by any registry): memo, source and
// data of a transaction.
package com.binance.dex.api.client.domain.broadcast;

public class TransactionOption {
    private final String memo;
    private final long source;
    private final byte[] data;

    public TransactionOption(String memo, long source, byte[] data) {
        this.memo = memo;
        this.source = source;
        this.data = data;
    }

    public String getMemo() { return memo; }

    public long getSource() { return source; }

    public byte[] getData() { return data; }
}
