// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): the transaction
// fields of a contract call.
package com.firestack.laksaj.contract;

public class CallParams {
    String nonce;
    String version;
    String gasPrice;
    String gasLimit;
    String senderPubKey;
    String amount;

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final CallParams p = new CallParams();

        public Builder nonce(String nonce) { p.nonce = nonce; return this; }
        public Builder version(String version) { p.version = version; return this; }
        public Builder gasPrice(String gasPrice) { p.gasPrice = gasPrice; return this; }
        public Builder gasLimit(String gasLimit) { p.gasLimit = gasLimit; return this; }
        public Builder senderPubKey(String senderPubKey) { p.senderPubKey = senderPubKey; return this; }
        public Builder amount(String amount) { p.amount = amount; return this; }
        public CallParams build() { return p; }
    }
}
