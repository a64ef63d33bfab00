// Stand-in for Trust Wallet Core (not served by any registry): the Algorand signing messages,
// plain classes with the builders and getters the app uses (AnySigner signs them).
package wallet.core.jni.proto;

import com.google.protobuf.ByteString;

/**
 * Algorand transfer and signing messages held as mutable fields behind chained builders; build()
 * returns the builder's own object, so later setter calls still change it, unlike protobuf-java,
 * whose build() yields an immutable message.
 */
public final class Algorand {
    private Algorand() {}

    public static final class Transfer {
        private String toAddress = "";
        private long amount = 0;

        public String getToAddress() { return toAddress; }
        public long getAmount() { return amount; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Transfer m = new Transfer();

            public Builder setToAddress(String v) { m.toAddress = v; return this; }
            public Builder setAmount(long v) { m.amount = v; return this; }

            public Transfer build() { return m; }
        }
    }

    public static final class SigningInput {
        private String genesisId = "";
        private ByteString genesisHash = ByteString.EMPTY;
        private ByteString note = ByteString.EMPTY;
        private ByteString privateKey = ByteString.EMPTY;
        private long firstRound = 0;
        private long lastRound = 0;
        private long fee = 0;
        /**
         * Stays null until set, while a generated protobuf getter returns the default instance.
         */
        private Transfer transfer = null;

        public String getGenesisId() { return genesisId; }
        public ByteString getGenesisHash() { return genesisHash; }
        public ByteString getNote() { return note; }
        public ByteString getPrivateKey() { return privateKey; }
        public long getFirstRound() { return firstRound; }
        public long getLastRound() { return lastRound; }
        public long getFee() { return fee; }
        public Transfer getTransfer() { return transfer; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SigningInput m = new SigningInput();

            public Builder setGenesisId(String v) { m.genesisId = v; return this; }
            public Builder setGenesisHash(ByteString v) { m.genesisHash = v; return this; }
            public Builder setNote(ByteString v) { m.note = v; return this; }
            public Builder setPrivateKey(ByteString v) { m.privateKey = v; return this; }
            public Builder setFirstRound(long v) { m.firstRound = v; return this; }
            public Builder setLastRound(long v) { m.lastRound = v; return this; }
            public Builder setFee(long v) { m.fee = v; return this; }
            public Builder setTransfer(Transfer v) { m.transfer = v; return this; }

            public SigningInput build() { return m; }
        }
    }

    public static final class SigningOutput {
        private ByteString encoded = ByteString.EMPTY;

        public ByteString getEncoded() { return encoded; }

        public static Builder newBuilder() { return new Builder(); }

        public static OutputParser<SigningOutput> parser() { return new OutputParser<>(SigningOutput.class); }

        public static final class Builder {
            private final SigningOutput m = new SigningOutput();

            public Builder setEncoded(ByteString v) { m.encoded = v; return this; }

            public SigningOutput build() { return m; }
        }
    }
}
