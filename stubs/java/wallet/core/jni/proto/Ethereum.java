// Stand-in for Trust Wallet Core (not served by any registry): the Ethereum signing messages,
// plain classes with the builders and getters the app uses (AnySigner signs them).
package wallet.core.jni.proto;

import com.google.protobuf.ByteString;

/**
 * Ethereum generic-contract and signing messages as mutable fields; build() returns the builder's
 * own object, so later setters still change it, unlike protobuf-java's immutable messages.
 */
public final class Ethereum {
    private Ethereum() {}

    public static final class Transaction {
        private ContractGeneric contractGeneric = null;

        public ContractGeneric getContractGeneric() { return contractGeneric; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Transaction m = new Transaction();

            public Builder setContractGeneric(ContractGeneric v) { m.contractGeneric = v; return this; }
            /**
             * Keeps the builder's own object, so later changes through that builder still reach
             * this transaction; protobuf-java builds a separate immutable message here.
             */
            public Builder setContractGeneric(ContractGeneric.Builder v) { m.contractGeneric = v.build(); return this; }

            public Transaction build() { return m; }
        }

        public static final class ContractGeneric {
            private ByteString amount = ByteString.EMPTY;
            private ByteString data = ByteString.EMPTY;

            public ByteString getAmount() { return amount; }
            public ByteString getData() { return data; }

            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder {
                private final ContractGeneric m = new ContractGeneric();

                public Builder setAmount(ByteString v) { m.amount = v; return this; }
                public Builder setData(ByteString v) { m.data = v; return this; }

                public ContractGeneric build() { return m; }
            }
        }
    }

    public static final class SigningInput {
        private ByteString chainId = ByteString.EMPTY;
        private ByteString nonce = ByteString.EMPTY;
        private ByteString gasPrice = ByteString.EMPTY;
        private ByteString gasLimit = ByteString.EMPTY;
        private String toAddress = "";
        private ByteString privateKey = ByteString.EMPTY;
        /**
         * Null until set, where protobuf-java returns the default Transaction.
         */
        private Transaction transaction = null;

        public ByteString getChainId() { return chainId; }
        public ByteString getNonce() { return nonce; }
        public ByteString getGasPrice() { return gasPrice; }
        public ByteString getGasLimit() { return gasLimit; }
        public String getToAddress() { return toAddress; }
        public ByteString getPrivateKey() { return privateKey; }
        public Transaction getTransaction() { return transaction; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SigningInput m = new SigningInput();

            public Builder setChainId(ByteString v) { m.chainId = v; return this; }
            public Builder setNonce(ByteString v) { m.nonce = v; return this; }
            public Builder setGasPrice(ByteString v) { m.gasPrice = v; return this; }
            public Builder setGasLimit(ByteString v) { m.gasLimit = v; return this; }
            public Builder setToAddress(String v) { m.toAddress = v; return this; }
            public Builder setPrivateKey(ByteString v) { m.privateKey = v; return this; }
            public Builder setTransaction(Transaction v) { m.transaction = v; return this; }
            public Builder setTransaction(Transaction.Builder v) { m.transaction = v.build(); return this; }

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
