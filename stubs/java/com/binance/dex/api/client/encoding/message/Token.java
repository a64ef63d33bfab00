// Stand-in for the Binance Chain (DEX) Java client (not served by any registry): an amount of one
// denomination (in the chain's smallest unit).
package com.binance.dex.api.client.encoding.message;

public class Token {
    private String denom;
    private long amount;

    public String getDenom() { return denom; }
    public void setDenom(String denom) { this.denom = denom; }
    public long getAmount() { return amount; }
    public void setAmount(long amount) { this.amount = amount; }
}
