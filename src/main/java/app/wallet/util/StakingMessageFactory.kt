/*
 * Builds Harmony staking protobuf messages for collecting rewards, delegating and undelegating.
 * Each builder encodes the nonce and gas limit from hex strings and the gas price by scaling the
 * gwei input with DECIMAL_FACTOR, then attaches one directive. Delegate and undelegate also encode
 * a decimal amount string. The OrDefault extensions supply gas values when a caller has none.
 */
package app.wallet.util

import com.google.protobuf.ByteString
import java.math.BigInteger
import wallet.core.jni.proto.Harmony

internal object StakingMessageFactory {
    /**
     * A null gas limit becomes "25000"; any non-null value, even an empty one, is returned
     * unchanged.
     */
    fun String?.gasLimitOrDefault(): String = this ?: "25000"

    fun String?.gasPriceOrDefault(): String = this ?: "100"

    /**
     * toBigInteger drops any fractional part of the scaled value rather than rounding it.
     */
    private fun gweiToGasPrice(gwei: String): BigInteger =
        EvmedorTokenInfo.DECIMAL_FACTOR
            .multiply(gwei.parseOrZero())
            .toBigInteger()

    fun buildCollectRewards(
        delegatorAddress: String,
        nonceHexString: String,
        gweiValue: String,
        gasLimitValue: String,
    ): Harmony.StakingMessage {
        val directive =
            Harmony.DirectiveCollectRewards.newBuilder()
                .setDelegatorAddress(delegatorAddress).build()

        return Harmony.StakingMessage.newBuilder()
            .setNonce(ByteString.copyFrom(nonceHexString.hexToBytes()))
            .setGasPrice(gweiToGasPrice(gweiValue).bigIntegerToByteString())
            .setGasLimit(gasLimitValue.hexToByteString())
            .setCollectRewards(directive)
            .build()
    }

    fun buildDelegate(
        nonceHexString: String,
        amountInput: String,
        validatorAddress: String,
        delegatorAddress: String,
        gweiValue: String,
        gasLimitValue: String,
    ): Harmony.StakingMessage {
        // BigInteger parses a decimal string and throws NumberFormatException on empty or
        // non-numeric input. toByteArray is big-endian two's complement, so 128 becomes two bytes,
        // 00 and 80, with a leading sign byte.
        val amountHex = BigInteger(amountInput).toByteArray().bytesToHex()
        val directive =
            Harmony.DirectiveDelegate.newBuilder()
                .setDelegatorAddress(delegatorAddress)
                .setValidatorAddress(validatorAddress)
                .setAmount(ByteString.copyFrom(amountHex.hexToBytes()))
                .build()

        // The nonce, gas price and gas limit are encoded the same way in all three builders, so a
        // change to one encoding must be made in each of them.
        return Harmony.StakingMessage.newBuilder()
            .setNonce(ByteString.copyFrom(nonceHexString.hexToBytes()))
            .setGasPrice(gweiToGasPrice(gweiValue).bigIntegerToByteString())
            .setGasLimit(gasLimitValue.hexToByteString())
            .setDelegateMessage(directive)
            .build()
    }

    fun buildUndelegate(
        nonceHexString: String,
        amountInput: String,
        validatorAddress: String,
        delegatorAddress: String,
        gweiValue: String,
        gasLimitValue: String,
    ): Harmony.StakingMessage {
        // The amount is encoded the same way as in buildDelegate, including the sign byte.
        val amountHex = BigInteger(amountInput).toByteArray().bytesToHex()
        val directive =
            Harmony.DirectiveUndelegate.newBuilder()
                .setDelegatorAddress(delegatorAddress)
                .setValidatorAddress(validatorAddress)
                .setAmount(ByteString.copyFrom(amountHex.hexToBytes()))
                .build()

        return Harmony.StakingMessage.newBuilder()
            .setNonce(ByteString.copyFrom(nonceHexString.hexToBytes()))
            .setGasPrice(gweiToGasPrice(gweiValue).bigIntegerToByteString())
            .setGasLimit(gasLimitValue.hexToByteString())
            .setUndelegateMessage(directive)
            .build()
    }
}
