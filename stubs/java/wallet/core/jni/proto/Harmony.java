// Stand-in for Trust Wallet Core (not served by any registry): the Harmony staking signing messages,
// plain classes with the builders and getters the app uses (AnySigner signs them).
package wallet.core.jni.proto;

import com.google.protobuf.ByteString;

/**
 * Harmony staking directives and signing messages held as mutable fields; each builder's build()
 * returns its own object, so later setter calls still change it, unlike protobuf-java, whose
 * build() yields an immutable message.
 */
public final class Harmony {
    private Harmony() {}

    public static final class DirectiveDelegate {
        private String delegatorAddress = "";
        private String validatorAddress = "";
        private ByteString amount = ByteString.EMPTY;

        public String getDelegatorAddress() { return delegatorAddress; }
        public String getValidatorAddress() { return validatorAddress; }
        public ByteString getAmount() { return amount; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final DirectiveDelegate m = new DirectiveDelegate();

            public Builder setDelegatorAddress(String v) { m.delegatorAddress = v; return this; }
            public Builder setValidatorAddress(String v) { m.validatorAddress = v; return this; }
            public Builder setAmount(ByteString v) { m.amount = v; return this; }

            public DirectiveDelegate build() { return m; }
        }
    }

    public static final class DirectiveUndelegate {
        private String delegatorAddress = "";
        private String validatorAddress = "";
        private ByteString amount = ByteString.EMPTY;

        public String getDelegatorAddress() { return delegatorAddress; }
        public String getValidatorAddress() { return validatorAddress; }
        public ByteString getAmount() { return amount; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final DirectiveUndelegate m = new DirectiveUndelegate();

            public Builder setDelegatorAddress(String v) { m.delegatorAddress = v; return this; }
            public Builder setValidatorAddress(String v) { m.validatorAddress = v; return this; }
            public Builder setAmount(ByteString v) { m.amount = v; return this; }

            public DirectiveUndelegate build() { return m; }
        }
    }

    public static final class DirectiveCollectRewards {
        private String delegatorAddress = "";

        public String getDelegatorAddress() { return delegatorAddress; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final DirectiveCollectRewards m = new DirectiveCollectRewards();

            public Builder setDelegatorAddress(String v) { m.delegatorAddress = v; return this; }

            public DirectiveCollectRewards build() { return m; }
        }
    }

    public static final class StakingMessage {
        /**
         * All three directives start null, where a protobuf-java getter would return default
         * instances.
         */
        private DirectiveDelegate delegateMessage = null;
        private DirectiveUndelegate undelegateMessage = null;
        private DirectiveCollectRewards collectRewards = null;
        private ByteString nonce = ByteString.EMPTY;
        private ByteString gasPrice = ByteString.EMPTY;
        private ByteString gasLimit = ByteString.EMPTY;

        public DirectiveDelegate getDelegateMessage() { return delegateMessage; }
        public DirectiveUndelegate getUndelegateMessage() { return undelegateMessage; }
        public DirectiveCollectRewards getCollectRewards() { return collectRewards; }
        public ByteString getNonce() { return nonce; }
        public ByteString getGasPrice() { return gasPrice; }
        public ByteString getGasLimit() { return gasLimit; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final StakingMessage m = new StakingMessage();

            public Builder setDelegateMessage(DirectiveDelegate v) { m.delegateMessage = v; return this; }
            public Builder setUndelegateMessage(DirectiveUndelegate v) { m.undelegateMessage = v; return this; }
            public Builder setCollectRewards(DirectiveCollectRewards v) { m.collectRewards = v; return this; }
            public Builder setNonce(ByteString v) { m.nonce = v; return this; }
            public Builder setGasPrice(ByteString v) { m.gasPrice = v; return this; }
            public Builder setGasLimit(ByteString v) { m.gasLimit = v; return this; }

            public StakingMessage build() { return m; }
        }
    }

    public static final class SigningInput {
        private ByteString chainId = ByteString.EMPTY;
        private ByteString privateKey = ByteString.EMPTY;
        /**
         * Null until set, unlike protobuf-java's default StakingMessage.
         */
        private StakingMessage stakingMessage = null;

        public ByteString getChainId() { return chainId; }
        public ByteString getPrivateKey() { return privateKey; }
        public StakingMessage getStakingMessage() { return stakingMessage; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SigningInput m = new SigningInput();

            public ByteString getChainId() { return m.chainId; }
            public Builder setChainId(ByteString v) { m.chainId = v; return this; }
            public ByteString getPrivateKey() { return m.privateKey; }
            /**
             * Stores null without the NullPointerException a protobuf-java setter throws.
             */
            public Builder setPrivateKey(ByteString v) { m.privateKey = v; return this; }
            public StakingMessage getStakingMessage() { return m.stakingMessage; }
            public Builder setStakingMessage(StakingMessage v) { m.stakingMessage = v; return this; }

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
