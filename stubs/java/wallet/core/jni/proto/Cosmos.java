// Stand-in for Trust Wallet Core (not served by any registry): the Cosmos signing messages,
// plain classes with the builders and getters the app uses (AnySigner signs them).
package wallet.core.jni.proto;

import com.google.protobuf.ByteString;
import java.util.ArrayList;
import java.util.List;

/**
 * Cosmos amounts, fees, message variants and signing input and output, each a mutable holder
 * filled by a chained builder whose build() returns that same holder, so setters used afterwards
 * still change the built message, unlike protobuf-java's immutable result. Setters here store null
 * without a check, where protobuf-java setters throw NullPointerException.
 */
public final class Cosmos {
    private Cosmos() {}

    public enum SigningMode { JSON, Protobuf }

    public static final class Amount {
        private String denom = "";
        private String amount = "";

        public String getDenom() { return denom; }
        public String getAmount() { return amount; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Amount m = new Amount();

            public Builder setDenom(String v) { m.denom = v; return this; }
            public Builder setAmount(String v) { m.amount = v; return this; }

            public Amount build() { return m; }
        }
    }

    public static final class Fee {
        private final List<Amount> amounts = new ArrayList<>();
        private long gas = 0;

        /**
         * Hands out the live backing list, so callers can still add to a built Fee; protobuf-java
         * returns an unmodifiable list from a built message.
         */
        public List<Amount> getAmountsList() { return amounts; }
        public long getGas() { return gas; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Fee m = new Fee();

            public Builder addAmounts(Amount v) { m.amounts.add(v); return this; }
            public Builder setGas(long v) { m.gas = v; return this; }

            public Fee build() { return m; }
        }
    }

    /** One message of a transaction: the field that is set picks its kind. */
    public static final class Message {
        /**
         * Each variant field stays null until set, unlike protobuf-java getters, which return the
         * default instance for an unset message field.
         */
        private Send sendCoinsMessage = null;
        private Delegate stakeMessage = null;
        private Undelegate unstakeMessage = null;
        private BeginRedelegate restakeMessage = null;
        private WithdrawDelegationReward withdrawStakeRewardMessage = null;
        private RawJSON rawJsonMessage = null;

        public Send getSendCoinsMessage() { return sendCoinsMessage; }
        public Delegate getStakeMessage() { return stakeMessage; }
        public Undelegate getUnstakeMessage() { return unstakeMessage; }
        public BeginRedelegate getRestakeMessage() { return restakeMessage; }
        public WithdrawDelegationReward getWithdrawStakeRewardMessage() { return withdrawStakeRewardMessage; }
        public RawJSON getRawJsonMessage() { return rawJsonMessage; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Message m = new Message();

            public Send getSendCoinsMessage() { return m.sendCoinsMessage; }
            public Builder setSendCoinsMessage(Send v) { m.sendCoinsMessage = v; return this; }
            public Delegate getStakeMessage() { return m.stakeMessage; }
            public Builder setStakeMessage(Delegate v) { m.stakeMessage = v; return this; }
            public Undelegate getUnstakeMessage() { return m.unstakeMessage; }
            public Builder setUnstakeMessage(Undelegate v) { m.unstakeMessage = v; return this; }
            public BeginRedelegate getRestakeMessage() { return m.restakeMessage; }
            public Builder setRestakeMessage(BeginRedelegate v) { m.restakeMessage = v; return this; }
            public WithdrawDelegationReward getWithdrawStakeRewardMessage() { return m.withdrawStakeRewardMessage; }
            public Builder setWithdrawStakeRewardMessage(WithdrawDelegationReward v) { m.withdrawStakeRewardMessage = v; return this; }
            public RawJSON getRawJsonMessage() { return m.rawJsonMessage; }
            public Builder setRawJsonMessage(RawJSON v) { m.rawJsonMessage = v; return this; }

            public Message build() { return m; }
        }

        public static final class Send {
            private String fromAddress = "";
            private String toAddress = "";
            private final List<Amount> amounts = new ArrayList<>();

            public String getFromAddress() { return fromAddress; }
            public String getToAddress() { return toAddress; }
            /**
             * The same live, mutable list that addAmounts appends to, as with Fee.
             */
            public List<Amount> getAmountsList() { return amounts; }

            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder {
                private final Send m = new Send();

                public Builder setFromAddress(String v) { m.fromAddress = v; return this; }
                public Builder setToAddress(String v) { m.toAddress = v; return this; }
                public Builder addAmounts(Amount v) { m.amounts.add(v); return this; }

                public Send build() { return m; }
            }
        }

        public static final class Delegate {
            private String delegatorAddress = "";
            private String validatorAddress = "";
            /**
             * Null until set, where protobuf-java would give the default Amount.
             */
            private Amount amount = null;

            public String getDelegatorAddress() { return delegatorAddress; }
            public String getValidatorAddress() { return validatorAddress; }
            public Amount getAmount() { return amount; }

            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder {
                private final Delegate m = new Delegate();

                public Builder setDelegatorAddress(String v) { m.delegatorAddress = v; return this; }
                public Builder setValidatorAddress(String v) { m.validatorAddress = v; return this; }
                public Builder setAmount(Amount v) { m.amount = v; return this; }

                public Delegate build() { return m; }
            }
        }

        public static final class Undelegate {
            private String delegatorAddress = "";
            private String validatorAddress = "";
            private Amount amount = null;

            public String getDelegatorAddress() { return delegatorAddress; }
            public String getValidatorAddress() { return validatorAddress; }
            public Amount getAmount() { return amount; }

            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder {
                private final Undelegate m = new Undelegate();

                public Builder setDelegatorAddress(String v) { m.delegatorAddress = v; return this; }
                public Builder setValidatorAddress(String v) { m.validatorAddress = v; return this; }
                public Builder setAmount(Amount v) { m.amount = v; return this; }

                public Undelegate build() { return m; }
            }
        }

        public static final class BeginRedelegate {
            private String delegatorAddress = "";
            private String validatorSrcAddress = "";
            private String validatorDstAddress = "";
            private Amount amount = null;

            public String getDelegatorAddress() { return delegatorAddress; }
            public String getValidatorSrcAddress() { return validatorSrcAddress; }
            public String getValidatorDstAddress() { return validatorDstAddress; }
            public Amount getAmount() { return amount; }

            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder {
                private final BeginRedelegate m = new BeginRedelegate();

                public Builder setDelegatorAddress(String v) { m.delegatorAddress = v; return this; }
                public Builder setValidatorSrcAddress(String v) { m.validatorSrcAddress = v; return this; }
                public Builder setValidatorDstAddress(String v) { m.validatorDstAddress = v; return this; }
                public Builder setAmount(Amount v) { m.amount = v; return this; }

                public BeginRedelegate build() { return m; }
            }
        }

        public static final class WithdrawDelegationReward {
            private String delegatorAddress = "";
            private String validatorAddress = "";

            public String getDelegatorAddress() { return delegatorAddress; }
            public String getValidatorAddress() { return validatorAddress; }

            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder {
                private final WithdrawDelegationReward m = new WithdrawDelegationReward();

                public Builder setDelegatorAddress(String v) { m.delegatorAddress = v; return this; }
                public Builder setValidatorAddress(String v) { m.validatorAddress = v; return this; }

                public WithdrawDelegationReward build() { return m; }
            }
        }

        public static final class RawJSON {
            private String type = "";
            private String value = "";

            public String getType() { return type; }
            public String getValue() { return value; }

            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder {
                private final RawJSON m = new RawJSON();

                public String getType() { return m.type; }
                public Builder setType(String v) { m.type = v; return this; }
                public String getValue() { return m.value; }
                public Builder setValue(String v) { m.value = v; return this; }

                public RawJSON build() { return m; }
            }
        }
    }

    public static final class SigningInput {
        private SigningMode signingMode = SigningMode.JSON;
        private long accountNumber = 0;
        private String chainId = "";
        /**
         * Null until set; protobuf-java returns Fee's default instance instead.
         */
        private Fee fee = null;
        private String memo = "";
        private long sequence = 0;
        private final List<Message> messages = new ArrayList<>();
        private ByteString privateKey = ByteString.EMPTY;

        public SigningMode getSigningMode() { return signingMode; }
        public long getAccountNumber() { return accountNumber; }
        public String getChainId() { return chainId; }
        public Fee getFee() { return fee; }
        public String getMemo() { return memo; }
        public long getSequence() { return sequence; }
        /**
         * Returns the live list that addMessages appends to, not an unmodifiable list as
         * protobuf-java does.
         */
        public List<Message> getMessagesList() { return messages; }
        public ByteString getPrivateKey() { return privateKey; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SigningInput m = new SigningInput();

            public SigningMode getSigningMode() { return m.signingMode; }
            public Builder setSigningMode(SigningMode v) { m.signingMode = v; return this; }
            public long getAccountNumber() { return m.accountNumber; }
            public Builder setAccountNumber(long v) { m.accountNumber = v; return this; }
            public String getChainId() { return m.chainId; }
            public Builder setChainId(String v) { m.chainId = v; return this; }
            public Fee getFee() { return m.fee; }
            public Builder setFee(Fee v) { m.fee = v; return this; }
            public String getMemo() { return m.memo; }
            public Builder setMemo(String v) { m.memo = v; return this; }
            public long getSequence() { return m.sequence; }
            public Builder setSequence(long v) { m.sequence = v; return this; }
            public Builder addMessages(Message v) { m.messages.add(v); return this; }
            public ByteString getPrivateKey() { return m.privateKey; }
            public Builder setPrivateKey(ByteString v) { m.privateKey = v; return this; }

            public SigningInput build() { return m; }
        }
    }

    public static final class SigningOutput {
        private String json = "";
        private String serialized = "";

        public String getJson() { return json; }
        public String getSerialized() { return serialized; }

        public static Builder newBuilder() { return new Builder(); }

        public static OutputParser<SigningOutput> parser() { return new OutputParser<>(SigningOutput.class); }

        public static final class Builder {
            private final SigningOutput m = new SigningOutput();

            public Builder setJson(String v) { m.json = v; return this; }
            public Builder setSerialized(String v) { m.serialized = v; return this; }

            public SigningOutput build() { return m; }
        }
    }
}
