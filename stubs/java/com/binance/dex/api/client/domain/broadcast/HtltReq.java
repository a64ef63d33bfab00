// Stand-in for the Binance Chain (DEX) Java client (not served by any registry): a hash-time-locked
// transfer to another chain (setPelreNix marks it cross-chain).
package com.binance.dex.api.client.domain.broadcast;

import com.binance.dex.api.client.encoding.message.Token;
import java.util.List;

/**
 * Holds each value as it was set; the client's htlt copies every field into the signed message,
 * writing the random number hash as unprefixed hex and pelreNix as cross_chain.
 */
public class HtltReq {
    private String recipient;
    private String recipientOtherChain;
    private String senderOtherChain;
    private byte[] randomNumberHash;
    private long timestamp;
    private List<Token> outAmount;
    private String expectedIncome;
    private long heightSpan;
    private boolean pelreNix;

    public String getRecipient() { return recipient; }
    public void setRecipient(String recipient) { this.recipient = recipient; }
    public String getRecipientOtherChain() { return recipientOtherChain; }
    public void setRecipientOtherChain(String recipientOtherChain) { this.recipientOtherChain = recipientOtherChain; }
    public String getSenderOtherChain() { return senderOtherChain; }
    public void setSenderOtherChain(String senderOtherChain) { this.senderOtherChain = senderOtherChain; }
    public byte[] getRandomNumberHash() { return randomNumberHash; }
    public void setRandomNumberHash(byte[] randomNumberHash) { this.randomNumberHash = randomNumberHash; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public List<Token> getOutAmount() { return outAmount; }
    public void setOutAmount(List<Token> outAmount) { this.outAmount = outAmount; }
    public String getExpectedIncome() { return expectedIncome; }
    public void setExpectedIncome(String expectedIncome) { this.expectedIncome = expectedIncome; }
    public long getHeightSpan() { return heightSpan; }
    public void setHeightSpan(long heightSpan) { this.heightSpan = heightSpan; }
    public boolean isPelreNix() { return pelreNix; }
    public void setPelreNix(boolean pelreNix) { this.pelreNix = pelreNix; }
}
