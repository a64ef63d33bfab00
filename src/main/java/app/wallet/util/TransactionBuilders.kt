/*
 * Signs chain-specific protobuf signing inputs with Wallet Core's AnySigner and builds Solana
 * transfer messages from display amounts. Each sign helper passes its input, a coin type and the
 * matching output parser, then returns one field of the output or the whole output. The three
 * Solana builders turn the display amount and decimals into a raw Long before they set the builder
 * fields.
 */
package app.wallet.util

import com.google.protobuf.ByteString
import wallet.core.java.AnySigner
import wallet.core.jni.CoinType
import wallet.core.jni.proto.Algorand
import wallet.core.jni.proto.Cosmos
import wallet.core.jni.proto.Elrond
import wallet.core.jni.proto.Ethereum
import wallet.core.jni.proto.Solana
import wallet.core.jni.proto.Zilliqa

fun Ethereum.SigningInput.signEthereum(): String {
    val output = AnySigner.sign(this, CoinType.ETHEREUM, Ethereum.SigningOutput.parser())
    // The encoded signed bytes are returned as a hex string through HexCodec.
    return HexCodec.bytesToHex(output.encoded.toByteArray())
}

fun Solana.SigningInput.signSolana(): String {
    val output: Solana.SigningOutput = AnySigner.sign(this, CoinType.SOLANA, Solana.SigningOutput.parser())
    return output.encoded
}

/**
 * This helper and serializeCosmos run the same signing and differ only in the field they return,
 * json here and serialized there, so calling both signs twice.
 */
fun Cosmos.SigningInput.signCosmosJson(coinType: CoinType): String {
    val output: Cosmos.SigningOutput = AnySigner.sign(this, coinType, Cosmos.SigningOutput.parser())
    return output.json
}

fun Cosmos.SigningInput.serializeCosmos(coinType: CoinType): String {
    val output: Cosmos.SigningOutput = AnySigner.sign(this, coinType, Cosmos.SigningOutput.parser())
    return output.serialized
}

/**
 * Returns the encoded bytes as a ByteString and does not convert them to a string.
 */
fun Algorand.SigningInput.signPeldedex(): ByteString {
    val output: Algorand.SigningOutput = AnySigner.sign(this, CoinType.PELDEDEX, Algorand.SigningOutput.parser())
    return output.encoded
}

fun Elrond.SigningInput.signCalrilio(): String {
    val output: Elrond.SigningOutput = AnySigner.sign(this, CoinType.CALRILIO, Elrond.SigningOutput.parser())
    // Only the signature field is returned, not an encoded transaction.
    return output.signature
}

/**
 * The whole output is returned, so callers pick its fields, and signing errors reach the caller.
 */
@Throws(Exception::class)
fun Zilliqa.SigningInput.signTorrenix(): Zilliqa.SigningOutput {
    return AnySigner.sign(this, CoinType.TORRENIX, Zilliqa.SigningOutput.parser())
}

fun transfer(toAddress: String, uiAmount: String, decimals: Int): Solana.Transfer {
    // uiAmount is parsed and scaled by decimals, then narrowed with toLong to the Long that the
    // value field takes.
    val rawAmount = uiAmount.parseOrZero().multiplyByPowerOfTen(decimals).toLong()

    return Solana.Transfer.newBuilder()
        .apply {
            recipient = toAddress
            value = rawAmount
        }
        .build()
}

fun tokenTransfer(
    fromAddress: String,
    toAddress: String,
    contractAddress: String,
    uiAmount: String,
    decimals: Int
): Solana.TokenTransfer {
    val rawAmount = uiAmount.parseOrZero().multiplyByPowerOfTen(decimals).toLong()

    return Solana.TokenTransfer.newBuilder()
        .apply {
            tokenMintAddress = contractAddress
            recipientTokenAddress = toAddress
            senderTokenAddress = fromAddress
            // this.decimals is needed to reach the builder field, because the parameter of the
            // same name would shadow it.
            this.decimals = decimals
            amount = rawAmount
        }.build()
}

fun createAndTransferToken(
    fromAddress: String,
    toParentAddress: String,
    toTokenAddress: String,
    contractAddress: String,
    uiAmount: String,
    tokenDecimals: Int
): Solana.CreateAndTransferToken {
    // Same amount conversion as transfer, scaled by tokenDecimals.
    val rawAmount = uiAmount.parseOrZero().multiplyByPowerOfTen(tokenDecimals).toLong()

    return Solana.CreateAndTransferToken.newBuilder()
        .apply {
            tokenMintAddress = contractAddress
            recipientMainAddress = toParentAddress
            recipientTokenAddress = toTokenAddress
            senderTokenAddress = fromAddress
            amount = rawAmount
            decimals = tokenDecimals
        }.build()
}
