// Stand-in for Trust Wallet Core (not served by any registry): the Solana signing messages,
// plain classes with the builders and getters the app uses (AnySigner signs them).
package wallet.core.jni.proto;

import com.google.protobuf.ByteString;

/**
 * Plain mutable holders imitating the Solana signing messages: each Builder fills one instance and
 * hands that same instance back from build(), and SigningOutput.parser() only names the output
 * type for AnySigner.
 */
public final class Solana {
    private Solana() {}

    public static final class Transfer {
        private String recipient = "";
        private long value = 0;

        public String getRecipient() { return recipient; }
        public long getValue() { return value; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Transfer m = new Transfer();

            public String getRecipient() { return m.recipient; }
            public Builder setRecipient(String v) { m.recipient = v; return this; }
            public long getValue() { return m.value; }
            public Builder setValue(long v) { m.value = v; return this; }

            /**
             * build() returns the builder's own instance, so later setter calls still change the
             * message already built, unlike protobuf, where build() gives a separate immutable
             * message.
             */
            public Transfer build() { return m; }
        }
    }

    public static final class TokenTransfer {
        private String tokenMintAddress = "";
        private String senderTokenAddress = "";
        private String recipientTokenAddress = "";
        private long amount = 0;
        private int decimals = 0;

        public String getTokenMintAddress() { return tokenMintAddress; }
        public String getSenderTokenAddress() { return senderTokenAddress; }
        public String getRecipientTokenAddress() { return recipientTokenAddress; }
        public long getAmount() { return amount; }
        public int getDecimals() { return decimals; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final TokenTransfer m = new TokenTransfer();

            public String getTokenMintAddress() { return m.tokenMintAddress; }
            public Builder setTokenMintAddress(String v) { m.tokenMintAddress = v; return this; }
            public String getSenderTokenAddress() { return m.senderTokenAddress; }
            public Builder setSenderTokenAddress(String v) { m.senderTokenAddress = v; return this; }
            public String getRecipientTokenAddress() { return m.recipientTokenAddress; }
            public Builder setRecipientTokenAddress(String v) { m.recipientTokenAddress = v; return this; }
            public long getAmount() { return m.amount; }
            public Builder setAmount(long v) { m.amount = v; return this; }
            public int getDecimals() { return m.decimals; }
            public Builder setDecimals(int v) { m.decimals = v; return this; }

            public TokenTransfer build() { return m; }
        }
    }

    public static final class CreateAndTransferToken {
        private String recipientMainAddress = "";
        private String tokenMintAddress = "";
        private String recipientTokenAddress = "";
        private String senderTokenAddress = "";
        private long amount = 0;
        private int decimals = 0;

        public String getRecipientMainAddress() { return recipientMainAddress; }
        public String getTokenMintAddress() { return tokenMintAddress; }
        public String getRecipientTokenAddress() { return recipientTokenAddress; }
        public String getSenderTokenAddress() { return senderTokenAddress; }
        public long getAmount() { return amount; }
        public int getDecimals() { return decimals; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final CreateAndTransferToken m = new CreateAndTransferToken();

            public String getRecipientMainAddress() { return m.recipientMainAddress; }
            public Builder setRecipientMainAddress(String v) { m.recipientMainAddress = v; return this; }
            public String getTokenMintAddress() { return m.tokenMintAddress; }
            public Builder setTokenMintAddress(String v) { m.tokenMintAddress = v; return this; }
            public String getRecipientTokenAddress() { return m.recipientTokenAddress; }
            public Builder setRecipientTokenAddress(String v) { m.recipientTokenAddress = v; return this; }
            public String getSenderTokenAddress() { return m.senderTokenAddress; }
            public Builder setSenderTokenAddress(String v) { m.senderTokenAddress = v; return this; }
            public long getAmount() { return m.amount; }
            public Builder setAmount(long v) { m.amount = v; return this; }
            public int getDecimals() { return m.decimals; }
            public Builder setDecimals(int v) { m.decimals = v; return this; }

            public CreateAndTransferToken build() { return m; }
        }
    }

    public static final class SigningInput {
        private ByteString privateKey = ByteString.EMPTY;
        private String recentBlockhash = "";
        /**
         * An unset transaction field reads back as null in this stub, where a protobuf getter
         * gives the default instance.
         */
        private Transfer transferTransaction = null;
        private TokenTransfer tokenTransferTransaction = null;
        private CreateAndTransferToken createAndTransferTokenTransaction = null;

        public ByteString getPrivateKey() { return privateKey; }
        public String getRecentBlockhash() { return recentBlockhash; }
        public Transfer getTransferTransaction() { return transferTransaction; }
        public TokenTransfer getTokenTransferTransaction() { return tokenTransferTransaction; }
        public CreateAndTransferToken getCreateAndTransferTokenTransaction() { return createAndTransferTokenTransaction; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SigningInput m = new SigningInput();

            public ByteString getPrivateKey() { return m.privateKey; }
            public Builder setPrivateKey(ByteString v) { m.privateKey = v; return this; }
            public String getRecentBlockhash() { return m.recentBlockhash; }
            public Builder setRecentBlockhash(String v) { m.recentBlockhash = v; return this; }
            /**
             * Setting one transaction kind leaves the other two as they are in this stub, unlike
             * the real message, where they share a oneof and the last one set wins.
             */
            public Builder setTransferTransaction(Transfer v) { m.transferTransaction = v; return this; }
            public Builder setTokenTransferTransaction(TokenTransfer v) { m.tokenTransferTransaction = v; return this; }
            public Builder setCreateAndTransferTokenTransaction(CreateAndTransferToken v) { m.createAndTransferTokenTransaction = v; return this; }

            public SigningInput build() { return m; }
        }
    }

    public static final class SigningOutput {
        private String encoded = "";

        public String getEncoded() { return encoded; }

        public static Builder newBuilder() { return new Builder(); }

        /**
         * A real protobuf parser() returns a Parser that decodes bytes; this one only casts an
         * object that is already built.
         */
        public static OutputParser<SigningOutput> parser() { return new OutputParser<>(SigningOutput.class); }

        public static final class Builder {
            private final SigningOutput m = new SigningOutput();

            public Builder setEncoded(String v) { m.encoded = v; return this; }

            public SigningOutput build() { return m; }
        }
    }
}
