// Stand-in for Trust Wallet Core (not served by any registry): the Elrond signing messages,
// plain classes with the builders and getters the app uses (AnySigner signs them).
package wallet.core.jni.proto;

import com.google.protobuf.ByteString;

/**
 * Elrond account, action and signing messages held as mutable fields; each builder's build()
 * returns its own object, so later setter calls still change it, which protobuf-java's immutable
 * messages do not allow.
 */
public final class Elrond {
    private Elrond() {}

    public static final class Accounts {
        private long senderNonce = 0;
        private String sender = "";
        private String receiver = "";

        public long getSenderNonce() { return senderNonce; }
        public String getSender() { return sender; }
        public String getReceiver() { return receiver; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Accounts m = new Accounts();

            public Builder setSenderNonce(long v) { m.senderNonce = v; return this; }
            public Builder setSender(String v) { m.sender = v; return this; }
            public Builder setReceiver(String v) { m.receiver = v; return this; }

            public Accounts build() { return m; }
        }
    }

    public static final class GenericAction {
        /**
         * Null until set, where protobuf-java returns the default Accounts.
         */
        private Accounts accounts = null;
        private String value = "";
        private String data = "";
        private int version = 0;

        public Accounts getAccounts() { return accounts; }
        public String getValue() { return value; }
        public String getData() { return data; }
        public int getVersion() { return version; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final GenericAction m = new GenericAction();

            public Builder setAccounts(Accounts v) { m.accounts = v; return this; }
            public Builder setValue(String v) { m.value = v; return this; }
            public Builder setData(String v) { m.data = v; return this; }
            public Builder setVersion(int v) { m.version = v; return this; }

            public GenericAction build() { return m; }
        }
    }

    public static final class SigningInput {
        private ByteString privateKey = ByteString.EMPTY;
        private String chainId = "";
        private long gasPrice = 0;
        private long gasLimit = 0;
        /**
         * Likewise null until set.
         */
        private GenericAction genericAction = null;

        public ByteString getPrivateKey() { return privateKey; }
        public String getChainId() { return chainId; }
        public long getGasPrice() { return gasPrice; }
        public long getGasLimit() { return gasLimit; }
        public GenericAction getGenericAction() { return genericAction; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SigningInput m = new SigningInput();

            public Builder setPrivateKey(ByteString v) { m.privateKey = v; return this; }
            public Builder setChainId(String v) { m.chainId = v; return this; }
            public Builder setGasPrice(long v) { m.gasPrice = v; return this; }
            public Builder setGasLimit(long v) { m.gasLimit = v; return this; }
            public Builder setGenericAction(GenericAction v) { m.genericAction = v; return this; }

            public SigningInput build() { return m; }
        }
    }

    public static final class SigningOutput {
        private String encoded = "";
        private String signature = "";

        public String getEncoded() { return encoded; }
        public String getSignature() { return signature; }

        public static Builder newBuilder() { return new Builder(); }

        public static OutputParser<SigningOutput> parser() { return new OutputParser<>(SigningOutput.class); }

        public static final class Builder {
            private final SigningOutput m = new SigningOutput();

            public Builder setEncoded(String v) { m.encoded = v; return this; }
            public Builder setSignature(String v) { m.signature = v; return this; }

            public SigningOutput build() { return m; }
        }
    }
}
