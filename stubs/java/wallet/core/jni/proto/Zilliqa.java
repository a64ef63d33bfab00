// Stand-in for Trust Wallet Core (not served by any registry): the Zilliqa signing messages,
// plain classes with the builders and getters the app uses (AnySigner signs them).
package wallet.core.jni.proto;

import com.google.protobuf.ByteString;

/**
 * Plain mutable holders imitating the Zilliqa signing messages, built the same way as the Solana
 * ones; the overloads taking a nested Builder call its build() at once and store the result.
 */
public final class Zilliqa {
    private Zilliqa() {}

    public static final class Transaction {
        /**
         * An unset raw transaction reads back as null in this stub, where a protobuf getter gives
         * the default instance.
         */
        private Raw rawTransaction = null;

        public Raw getRawTransaction() { return rawTransaction; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Transaction m = new Transaction();

            public Builder setRawTransaction(Raw v) { m.rawTransaction = v; return this; }
            public Builder setRawTransaction(Raw.Builder v) { m.rawTransaction = v.build(); return this; }

            public Transaction build() { return m; }
        }

        public static final class Raw {
            private ByteString amount = ByteString.EMPTY;

            public ByteString getAmount() { return amount; }

            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder {
                private final Raw m = new Raw();

                public Builder setAmount(ByteString v) { m.amount = v; return this; }

                public Raw build() { return m; }
            }
        }
    }

    public static final class SigningInput {
        private int version = 0;
        private long nonce = 0;
        private String to = "";
        private ByteString gasPrice = ByteString.EMPTY;
        private long gasLimit = 0;
        private ByteString privateKey = ByteString.EMPTY;
        private Transaction transaction = null;

        public int getVersion() { return version; }
        public long getNonce() { return nonce; }
        public String getTo() { return to; }
        public ByteString getGasPrice() { return gasPrice; }
        public long getGasLimit() { return gasLimit; }
        public ByteString getPrivateKey() { return privateKey; }
        public Transaction getTransaction() { return transaction; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SigningInput m = new SigningInput();

            public Builder setVersion(int v) { m.version = v; return this; }
            public Builder setNonce(long v) { m.nonce = v; return this; }
            public Builder setTo(String v) { m.to = v; return this; }
            public Builder setGasPrice(ByteString v) { m.gasPrice = v; return this; }
            public Builder setGasLimit(long v) { m.gasLimit = v; return this; }
            public Builder setPrivateKey(ByteString v) { m.privateKey = v; return this; }
            /**
             * A null argument is stored as it is in this stub, while protobuf setters throw
             * NullPointerException.
             */
            public Builder setTransaction(Transaction v) { m.transaction = v; return this; }
            public Builder setTransaction(Transaction.Builder v) { m.transaction = v.build(); return this; }

            public SigningInput build() { return m; }
        }
    }

    public static final class SigningOutput {
        private ByteString signature = ByteString.EMPTY;
        private String json = "";

        public ByteString getSignature() { return signature; }
        public String getJson() { return json; }

        public static Builder newBuilder() { return new Builder(); }

        public static OutputParser<SigningOutput> parser() { return new OutputParser<>(SigningOutput.class); }

        public static final class Builder {
            private final SigningOutput m = new SigningOutput();

            public Builder setSignature(ByteString v) { m.signature = v; return this; }
            public Builder setJson(String v) { m.json = v; return this; }

            public SigningOutput build() { return m; }
        }
    }
}
