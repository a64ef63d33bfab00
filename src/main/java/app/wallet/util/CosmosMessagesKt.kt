/*
 * Turns CosmosCoin amounts and addresses into Cosmos message protos for send, delegate,
 * undelegate, redelegate and reward withdrawal, then signs one message at a time. Both signers
 * decode the hex private key held in the DataHolder. They fill a SigningInput with the account's
 * number and sequence, the chain id, the memo and the fee from buildFee, and add the receiver
 * message as its only message. The legacy path parses the signed JSON and converts it per chain.
 * The protobuf path sets the protobuf signing mode and parses the serialized result directly.
 */
package app.wallet.util

import app.chain2.Chain
import app.chains.EvmedorChain
import app.chains.KavaChain
import app.chains.TerraChain
import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.cosmos.CosmosAccountValue
import app.cosmos.CosmosCoin
import app.cosmos2.CosmosBroadcast
import app.cosmos2.CosmosBroadcastParser
import app.cosmos2.CosmosBroadcastProtoBuf
import com.rentenix.chain.generic.data.TransactionResponse
import wallet.core.jni.CoinType
import wallet.core.jni.proto.Cosmos

/**
 * Gas is always 750000. A fee amount is attached only for Kava, Evmedor and Terra, so other
 * chains get a gas-only fee.
 */
fun Chain.buildFee() : Cosmos.Fee {
  val fee = Cosmos.Fee.newBuilder().setGas(750000)
  val isKava = this is KavaChain
  val isEvmedor = this is EvmedorChain
  val isTerra = this is TerraChain

  // The chain's feeRate is passed through multiplyByPowerOfTen with its decimals and cut to a
  // Long, so any fractional base units are dropped.
  val baseFee = (baseFee?.multiplyByPowerOfTen(decimals)).orZero().toLong()
  // Kava always pays a fixed amount of 2000 whatever its feeRate is, while the denom comes from
  // the chain in every case.
  val amountText = if (isKava) "2000" else baseFee.toString()
  val amount = Cosmos.Amount.newBuilder()
    .setAmount(amountText)
    .setDenom(denom).build()

  if (isEvmedor || isKava || isTerra) {
    fee.addAmounts(amount)
  }

  return fee.build()
}

/**
 * Wraps the message in an error Result with code 404.
 */
fun notFoundResponse(message: String) : Result<TransactionResponse> = Result.Error(404, message)

fun Cosmos.Message.signLegacyTransaction(
  chain: Chain,
  account: CosmosAccountValue,
  frontierSecureChannel: DataHolder,
  memo: String,
  coinType: CoinType) : CosmosBroadcast {
  // The channel's data is read as a hex string and used as the raw signing key.
  val key = frontierSecureChannel.data.hexToBytes()
  val input = Cosmos.SigningInput.newBuilder().apply {
    accountNumber = account.accountNumber
    sequence = account.sequence
    chainId = chain.chainId
    this.memo = memo
    fee = chain.buildFee()
    privateKey = key.bytesToByteString()
    // The labelled this refers to the message receiver, not to the SigningInput builder in scope.
    addMessages(this@signLegacyTransaction)
  }.build()

  // The signed JSON is parsed into CosmosBroadcastParser and then shaped for the given chain.
  val output = input.signCosmosJson(coinType).fromJson(CosmosBroadcastParser::class.java)
  return output.toCosmosBroadcast(chain)
}

fun Cosmos.Message.signProtobufTransaction(
  chain: Chain,
  account: CosmosAccountValue,
  frontierSecureChannel: DataHolder,
  memo: String,
  coinType: CoinType
): CosmosBroadcastProtoBuf {
  val key = frontierSecureChannel.data.hexToBytes()
  val input = Cosmos.SigningInput.newBuilder().apply {
    accountNumber = account.accountNumber
    sequence = account.sequence
    chainId = chain.chainId
    this.memo = memo
    fee = chain.buildFee()
    privateKey = key.bytesToByteString()
    signingMode = Cosmos.SigningMode.Protobuf
    addMessages(this@signProtobufTransaction)
  }.build()

  return input.serializeCosmos(coinType).fromJson(CosmosBroadcastProtoBuf::class.java)
}

/**
 * The amount is truncated to a whole number, so a value like 1500.9 is sent as 1500.
 */
fun CosmosCoin.toCosmosAmount() : Cosmos.Amount =
  Cosmos.Amount.newBuilder()
    .setDenom(denom)
    .setAmount(amount.toBigDecimal().toBigInteger().toString())
    .build()

/**
 * Reward withdrawal carries no coin, so unlike the other message builders it is a plain function
 * rather than a CosmosCoin extension.
 */
fun withdrawRewardMessage(myAddress: String, validatorAddress: String): Cosmos.Message {
  val reward = Cosmos.Message.WithdrawDelegationReward.newBuilder()
    .setDelegatorAddress(myAddress)
    .setValidatorAddress(validatorAddress)
    .build()

  return Cosmos.Message.newBuilder().apply {
    withdrawStakeRewardMessage = reward
  }.build()
}

fun CosmosCoin.delegateMessage(myAddress: String, validatorAddress: String): Cosmos.Message {
  val amount = toCosmosAmount()
  val delegate = Cosmos.Message.Delegate.newBuilder()
    .setDelegatorAddress(myAddress)
    .setValidatorAddress(validatorAddress)
    .setAmount(amount).build()

  return Cosmos.Message.newBuilder().apply {
    stakeMessage = delegate
  }.build()
}

fun CosmosCoin.redelegateMessage(
  myAddress: String,
  sourceValidatorAddress: String,
  destValidatorAddress: String
): Cosmos.Message {
  val amount = toCosmosAmount()
  val redelegate = Cosmos.Message.BeginRedelegate.newBuilder()
    .setDelegatorAddress(myAddress)
    .setValidatorSrcAddress(sourceValidatorAddress)
    .setValidatorDstAddress(destValidatorAddress)
    .setAmount(amount)
    .build()

  return Cosmos.Message.newBuilder().apply {
    restakeMessage = redelegate
  }.build()
}

fun CosmosCoin.sendMessage(
  myAddress: String,
  toAddress: String
): Cosmos.Message {
  val amount = toCosmosAmount()
  val send = Cosmos.Message.Send.newBuilder()
    .setFromAddress(myAddress)
    .setToAddress(toAddress)
    .addAmounts(amount).build()

  return Cosmos.Message.newBuilder().apply {
    sendCoinsMessage = send
  }.build()
}

fun CosmosCoin.undelegateMessage(
  myAddress: String,
  validatorAddress: String
): Cosmos.Message {
  val amount = toCosmosAmount()
  val undelegate = Cosmos.Message.Undelegate.newBuilder()
    .setDelegatorAddress(myAddress)
    .setValidatorAddress(validatorAddress)
    .setAmount(amount)
    .build()

  return Cosmos.Message.newBuilder().apply {
    unstakeMessage = undelegate
  }.build()
}

/**
 * Private alias, read only by buildFee.
 */
private val Chain.baseFee get() = feeRate
