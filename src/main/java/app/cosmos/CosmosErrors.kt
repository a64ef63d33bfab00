/*
 * Shared not-found failure results for transaction flows, each built once at load by
 * notFoundResponse with a fixed message for missing account info, private key or wallet.
 */
package app.cosmos

import app.common.listitem.Result
import app.wallet.util.notFoundResponse
import com.rentenix.chain.generic.data.TransactionResponse

val accountInfoNotFoundError: Result<TransactionResponse> = notFoundResponse("Account info not found")
val privateKeyNotFoundError: Result<TransactionResponse> = notFoundResponse("Private key not found")
val walletNotFoundError: Result<TransactionResponse> = notFoundResponse("Wallet not found")
