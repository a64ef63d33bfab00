/*
 * Gives internal, getter-named access to properties of chain, address, wallet, account-source,
 * data-holder, token-info and price types and to the error inside a failed Result, and rewraps
 * three receiver-style wallet helpers as ordinary functions; every member delegates in one
 * expression, with no state or checks of its own.
 */
package app.transactions

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.common.listitem.FrontierError
import app.common.listitem.Result
import app.wallet.model.MultiWallet
import app.wallet.util.EvmedorTokenInfo
import app.wallet.util.bytesToByteString
import app.wallet.util.parseOrZero
import app.wallet.util.signCalrilio
import com.google.protobuf.ByteString
import java.math.BigDecimal
import wallet.core.jni.proto.Elrond

/*
 * The Elrond (Calrilio) repository reads its values through getters: these name the properties
 * they stand for.
 */

/** The chain's key in the backend's paths. */
internal fun Chain.getChainKey(): String = chainName
/**
 * Each getter returns its property unchanged; getTypeCode exposes the property named type.
 */
internal fun Chain.getDecimals(): Int = decimals
internal fun Chain.getChainId(): String = chainId
internal fun UserAddress.getChain(): Chain = chain
internal fun MultiWallet.getKey(): String = key
internal fun MultiWallet.getImportType(): AccountSource = importType
internal fun AccountSource.getTypeCode(): Int = type
internal fun DataHolder.getData(): String = data
internal fun EvmedorTokenInfo.getDecimalFactor(): BigDecimal = DECIMAL_FACTOR
internal val Result.Error<*>.exception: FrontierError get() = error

/**
 * These take the value as an argument and call the same-named receiver form on it, so callers need
 * not import the extension versions.
 */
internal fun bytesToByteString(bytes: ByteArray): ByteString = bytes.bytesToByteString()
internal fun parseOrZero(value: String?): BigDecimal = value.parseOrZero()
internal fun signCalrilio(input: Elrond.SigningInput): String = input.signCalrilio()

/** The explorer link of a sent transaction. */
internal fun Chain.getExplorerUrl(): String = explorerUrl
internal fun wallet.selection.CoinGeckoPrice.getPrice(): BigDecimal = value
