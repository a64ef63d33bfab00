package app.pelrenix

import app.chain.account.SendToken
import app.wallet.util.ZERO
import java.math.BigDecimal

/**
 * Every amount except senderTokenBalance defaults to ZERO, so unset fees and balances read as
 * zero.
 */
data class PelreNixData(
    private val sendToken: SendToken,
    private val receiveToken: SendToken,
    val senderTokenBalance: BigDecimal,
    private val receiverTokenBalance: BigDecimal = ZERO,
    val senderChainBalance: BigDecimal = ZERO,
    val receiverChainBalance: BigDecimal = ZERO,
    val gasFeeToSend: BigDecimal = ZERO,
    val gasFeeToClaim: BigDecimal = ZERO,
    val bridgeFee: BigDecimal = ZERO,
)
