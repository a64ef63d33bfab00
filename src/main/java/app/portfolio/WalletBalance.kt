package app.portfolio

import app.earn2.BalanceInterest
import app.wallet.util.valueOrDefault
import app.wallet.util.zero
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData

/**
 * When balanceData is null or has no matching contract, a zero-filled Balance is built from this
 * position's own fields.
 */
fun ProtocolStakePosition.toTokenBalance(balanceData: BalanceData?): BalanceInterest {
    val filteredBalance = balanceData?.filteredBalance
    val balance = filteredBalance?.firstOrNull {
        // Contract addresses are compared ignoring case.
        it.contractAddress.orEmpty().equals(contractAddress(), true)
    }
    // The amount and symbol always come from the position, while the other matched wallet fields
    // are kept; the amount in the token's smallest unit, as a wallet balance holds it.
    val depositBalance = balance?.copy(tokenQuantity = balanceAmount().movePointRight(decimals()).toPlainString(), contractTickerSymbol = symbol())
    return BalanceInterest(
        interestRate = apr().valueOrDefault(),
        depositToken = depositBalance ?: Balance(
            "0.0",
            contractAddress(),
            decimals(),
            name(),
            "",
            symbol(),
            logoUrl,
            "0.0",
            null,
            "0.0",
            zero,
            ""
        ),
        yourInvestments = locked().valueOrDefault(),
        currentExchangeRate = ibExchangeRate().valueOrDefault(),
        ibSymbol = ibTokenTickerSymbol()
    )
}
