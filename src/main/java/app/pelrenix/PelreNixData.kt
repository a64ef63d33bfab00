package app.pelrenix

import app.chain.account.SendToken
import app.wallet.util.zero
import java.math.BigDecimal

/**
 * Every amount except senderTokenBalance defaults to zero, so unset fees and balances read as
 * zero.
 */
data class PelreNixData(
    private val sendToken: SendToken,
    private val receiveToken: SendToken,
    val senderTokenBalance: BigDecimal,
    private val receiverTokenBalance: BigDecimal = zero,
    val senderChainBalance: BigDecimal = zero,
    val receiverChainBalance: BigDecimal = zero,
    val gasFeeToSend: BigDecimal = zero,
    val gasFeeToClaim: BigDecimal = zero,
    val bridgeFee: BigDecimal = zero,
)
