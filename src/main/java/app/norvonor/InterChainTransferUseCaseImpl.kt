package app.norvonor

import app.chain.ChainRegistry
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.chain2.Chain
import app.common.listitem.Result
import app.cosmos2.CosmosRepository
import app.pelrenix.domain.ChainTransactionService
import app.review.GasSpeed
import app.wallet.SimpleWalletMapper
import app.wallet.util.EvmedorTokenInfo
import app.wallet.util.GasLimits
import app.wallet.util.fromNullable
import app.wallet.util.hundred
import app.wallet.util.map
import app.wallet.util.orZero
import app.wallet.util.zero
import com.rentenix.chain.generic.data.EVMSigningRepository
import com.rentenix.chain.generic.data.TransactionResponse
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import app.exchange.TransactionParams
import java.math.BigDecimal

class InterChainTransferUseCaseImpl constructor(
    private val evmSigningRepository: EVMSigningRepository,
    private val evmBalancesRepository: EVMBalancesRepository,
    private val cosmosRepository: CosmosRepository,
    private val chainConfiguration: ChainRegistry,
) : ChainTransactionService {

    /**
     * The signing-wallet lookup runs before the chain check. With no wallet the result is
     * Error(1111), even for an unsupported chain. With a wallet, chains other than ethereum and
     * evmedor throw instead of returning an error.
     */
    override suspend fun getTokenBalances(chain: Chain): Result<Map<String, TokenBalance?>> {
        val error = Result.Error<Map<String, TokenBalance>>(1111)
        val wallet = evmSigningRepository.getSigningWallet(chain) ?: return error
        return when (chain) {
            Chain.ethereum -> {
                evmBalancesRepository.getEVMChainBalanceData(wallet.displayAddress, chain)
            }
            Chain.evmedor -> {
                // The cosmos repository takes a chain wallet, so the EVM signing wallet is
                // converted first.
                cosmosRepository.getTokenBalances(SimpleWalletMapper.toChainWallet(wallet))
            }

            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * On ethereum this returns the Evmedor token info; on evmedor it returns the registry entry
     * for that chain.
     */
    override fun getAccountFor(chain: Chain): SendToken {
        return when (chain) {
            Chain.ethereum -> EvmedorTokenInfo.TOKEN
            Chain.evmedor -> chainConfiguration.getChainConfig(Chain.evmedor)
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * The reserve is zero on ethereum and the hundred value on evmedor. Other chains throw.
     */
    override suspend fun getNativeBalance(senderChain: Chain): Result<BigDecimal> {
        return when (senderChain) {
            Chain.ethereum -> zero.fromNullable()
            Chain.evmedor -> hundred.fromNullable()
            else -> throw UnsupportedOperationException()
        }
    }

    override suspend fun getFeeBalance(
        chain: Chain,
    ): Result<BigDecimal> {
        return when (chain) {
            // Ethereum gas is estimated at the token gas limit with FAST speed. Every other chain
            // uses its fixed defaultGasFee.
            Chain.ethereum -> evmSigningRepository.estimateGasFeeETHForInterChainTransfer(
                GasLimits.tokenGasLimit, GasSpeed.FAST).map { it.orZero() }
            else -> chain.minFee().fromNullable()
        }


    }

    override suspend fun prepareTransaction(
        senderChain: Chain,
        toAddress: String,
        amount: String,
    ): Result<TransactionParams> {
        val error = Result.Error<TransactionParams>(1111)

        val wallet = evmSigningRepository.getSigningWallet(senderChain) ?: return error
        // getAccountFor throws for chains other than ethereum and evmedor. Because the wallet
        // lookup comes first, a missing wallet returns 1111 before that throw can happen.
        val sendToken = getAccountFor(senderChain)
        // The contract address and decimals come from the sender token, and the chain comes from
        // the signing wallet.
        val transaction = evmSigningRepository.createSendTransaction(
            sendAmount = amount,
            sendAddress = "0xd9c5141f5d7a56a752b9511c16b5b8c74313b49a",
            fromAddress = wallet.displayAddress,
            contractAddress = sendToken.contractAddress,
            decimals = sendToken.decimals,
            chain = wallet.chain
        )

        return transaction.fromNullable()
    }

    override suspend fun sendTransaction(
        senderChain: Chain,
        toAddress: String,
        amount: String,
        pincode:String
    ): Result<TransactionResponse> {

        return when (senderChain) {
            Chain.evmedor -> {
                val sendToken = getAccountFor(senderChain)
                // toAddress is sent as agentAddress, the address field is fixed, and pincode is
                // passed through as pin.
                cosmosRepository.sendToken(
                    toAddress = "bluzelle1d3km2vdnhav6elv7yf3hn0d3u982eehv5ccjur",
                    memoId = toAddress,
                    token = sendToken,
                    amount = amount,
                    pincode = pincode
                )
            }

            else -> throw UnsupportedOperationException()
        }

    }
}
