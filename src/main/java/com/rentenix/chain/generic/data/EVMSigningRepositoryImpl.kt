/*
 * Prepares, signs, broadcasts and tracks EVM transactions for the user's wallets, and estimates
 * their gas. createSendTransaction and getGasLimit build TransactionParams. sendToken or
 * signAllowance then resolve the signing wallet, get a key holder from the stored wallet key and
 * PIN, fill in a fetched nonce when none is given, sign, and broadcast through the remote data
 * source. Signing takes one of two paths by chain type: web3j for Harmony and XDC, and the
 * wallet-core protobuf signer for every other chain. When the tenderly_api_service toggle is on,
 * sending and allowance calls return a simulation result instead, and status polling reports
 * success at once.
 */
package com.rentenix.chain.generic.data

import app.chain.ChainRegistry
import app.chain2.Chain
import app.chains.HarmonyChain
import app.chains.XdcChain
import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.exchange.TransactionParams
import app.review.GasSpeed
import app.toggle.ToggleService
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.util.AddressCodec
import app.wallet.util.HexCodec
import app.wallet.util.TransferCallBuilder
import app.wallet.util.bigIntegerToByteString
import app.wallet.util.bytesToByteString
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.fromNullable
import app.wallet.util.getOrNull
import app.wallet.util.hexToByteString
import app.wallet.util.hexToBytes
import app.wallet.util.isNotEmpty
import app.wallet.util.orZero
import app.wallet.util.signEthereum
import app.wallet.util.TEN
import app.wallet.util.parseOrZero
import app.wallet.util.toGweiInteger
import app.wallet.util.toHexDecimalString
import app.wallet.util.toHexGweiString
import app.wallet.util.toIntOrZero
import app.wallet.util.toScaledDecimal
import app.wallet.util.xdcToHexPrefix
import app.wallet.util.zero
import hex.hexAsBigInteger
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.delay
import org.web3j.abi.FunctionEncoder
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import transaction.model.GasEstimate
import transaction.model.NonceDataMapper
import transaction.model.NonceDataModel
import transaction.model.TransactionStatus
import walletconnect2.defaultAmount
import wallet.core.jni.proto.Ethereum
import wallet.vault.AllowanceData

/**
 * The class keeps no state beyond its injected collaborators, so one call affects the next only
 * through the wallet store and the remote data source.
 */
class EVMSigningRepositoryImpl(
    val evmSigningRemoteDataSource: EVMSigningRemoteDataSource,
    private val walletsCacheDataStore: WalletRepository,
    private val frontierToggleService: ToggleService,
    private val frontierChainConfiguration: ChainRegistry,
    val nonceDataMapper: NonceDataMapper,
    private val walletCoreServiceProvider: WalletCoreService,
) : EVMSigningRepository {

    /**
     * Shared by both broadcast helpers; the remote Result is returned unchanged, so a failure
     * surfaces as whatever the data source reports.
     */
    suspend fun broadcastTransaction(
        chain: String,
        signedTx: String,
    ): Result<String> = evmSigningRemoteDataSource.broadcastTransaction(chain, signedTx)

    private suspend fun broadcastAllowanceTransaction(
        signedTx: String,
        chain: Chain,
    ): Result<String> {
        // Every branch handed to dispatchByChain makes the same broadcast call with the chain's
        // network key. The outcome is therefore the same whichever branch the registry picks for
        // this chain.
        return chain.networkKey().let { chainName ->
            frontierChainConfiguration.dispatchByChain(
                chain,
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
            )
        }
    }

    private suspend fun broadcastSendTransaction(
        signedTx: String,
        chain: Chain,
    ): Result<String> {
        // Same shape as the allowance broadcast: all branches are identical, so a send is
        // broadcast with the chain's network key on every chain.
        return chain.networkKey().let { chainName ->
            frontierChainConfiguration.dispatchByChain(
                chain,
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
                { broadcastTransaction(chainName, signedTx) },
            )
        }
    }

    /**
     * Turns a recipient into 0x form. The xdc pattern takes 43 characters (prefix, any one
     * character, then 39 alphanumerics), and a match only has its prefix swapped. A 42-character
     * 0x string passes unchanged. Anything else goes to AddressCodec.bech32ToHex. The patterns
     * check shape only and accept non-hex letters.
     */
    private fun getAddressInHexFormat(address: String): String {
        return when {
            Regex("^(xdc).[a-zA-Z0-9]{39}$").matches(address) -> address.xdcToHexPrefix()
            Regex("^(0x).[a-zA-Z0-9]{39}$").matches(address) -> address
            else -> AddressCodec.bech32ToHex(address)
        }
    }

    /**
     * Only xdc-prefixed contracts are converted. Unlike getAddressInHexFormat, a bech32 or any
     * other string is returned as given.
     */
    private fun getContractAddress(address: String): String {
        return if (Regex("^(xdc).[a-zA-Z0-9]{39}$").matches(address)) {
            address.xdcToHexPrefix()
        } else {
            address
        }
    }

    /**
     * The hex gas price becomes an integer and is scaled down by 10^18. For example, 0x3b9aca00
     * (1,000,000,000) becomes 0.000000001. When getOrNull yields nothing, the result is null.
     */
    suspend fun getGasPrice(chain: String): BigDecimal? {
        return evmSigningRemoteDataSource.getGasPrice(chain)
            .getOrNull()?.hexAsBigInteger()
            ?.let { BigDecimal(it).divideByPowerOfTenScaled(18) }
    }

    /**
     * Gives null when the nonce request yields nothing, and callers treat that as a hard stop.
     */
    suspend fun getNonce(address: String, chain: String): NonceDataModel? {
        return evmSigningRemoteDataSource.getNonceResponse(address, chain).getOrNull()
    }

    /**
     * The elvis applies to the whole expression. The selected wallet is used both when
     * signingChain is null and when no wallet exists for that chain, so callers read the chain
     * from the returned wallet rather than assuming it equals signingChain.
     */
    suspend fun getSigningSimpleWallet(signingChain: Chain?): SimpleWallet? {
        return signingChain?.let { walletsCacheDataStore.getWalletForChain(it) }
            ?: walletsCacheDataStore.getSelectedSimpleWallet()
    }

    /**
     * A single remote toggle switches sendToken, signAllowance and waitForTransactionToGenerate
     * between real and simulated behaviour.
     */
    private suspend fun isTenderlyApiToggleEnabled(): Boolean =
        frontierToggleService.fetchToggleEnabled("tenderly_api_service")

    suspend fun sendAllowanceTransaction(
        params: AllowanceData,
        frontierSecureChannel: DataHolder,
        fromAddress: String,
        chain: Chain,
    ): String? {
        // The nonce is fetched even when params.nonce is set, so a failed lookup returns null in
        // both cases.
        val getNonceResponse = getNonce(fromAddress, chain.networkKey()) ?: return null
        // A missing gas value becomes a zero gas limit, which is passed on to signing as is.
        val gasLimit: BigDecimal = BigDecimal(params.gas.orZero())
        // gasPriceGwei is read as a decimal gwei string; without it the shared defaultAmount is
        // used.
        val gWei: BigDecimal =
            params.gasPriceGwei?.let { BigDecimal(it) } ?: defaultAmount
        // An allowance moves no value: the contract is the recipient, and the call data comes from
        // params.
        return signEVMTransaction(
            toAddress = params.contract,
            gweiValue = gWei,
            gasLimitValue = gasLimit,
            amount = zero,
            data = params.data,
            nonce = params.nonce ?: getNonceResponse.nonce,
            chain = chain,
            frontierSecureChannel = frontierSecureChannel
        )
    }

    suspend fun sendTransaction(
        params: TransactionParams,
        frontierSecureChannel: DataHolder,
        fromAddress: String,
        chain: Chain,
    ): String? {
        // A missing recipient stops here with null, before any network call.
        val toAddress = params.to ?: return null
        val getNonceResponse = getNonce(fromAddress, chain.networkKey()) ?: return null
        // value is read as a decimal string in base units; BigDecimal throws on text that is not a
        // number.
        val amount = BigDecimal(params.value.orZero())
        val gasLimit: BigDecimal = BigDecimal(params.gasLimit.orZero())
        val gWei: BigDecimal =
            params.gasPrice?.let { BigDecimal(it) } ?: defaultAmount
        // A nonce supplied in params takes precedence over the fetched one.
        return signEVMTransaction(
            toAddress = toAddress,
            gweiValue = gWei,
            gasLimitValue = gasLimit,
            amount = amount,
            data = params.data,
            nonce = params.nonce ?: getNonceResponse.nonce,
            chain = chain,
            frontierSecureChannel = frontierSecureChannel
        )
    }

    private fun signEVMTransaction(
        toAddress: String,
        amount: BigDecimal,
        nonce: BigDecimal,
        gasLimitValue: BigDecimal,
        gweiValue: BigDecimal,
        data: String? = null,
        chain: Chain,
        frontierSecureChannel: DataHolder
    ): String {
        // Harmony and XDC chains are signed through web3j; every other chain goes through the
        // wallet-core protobuf signer.
        return when (chain) {
            is HarmonyChain, is XdcChain -> {
                signTransactionViaWeb3(
                    toAddress = toAddress,
                    amount = amount,
                    nonce = nonce,
                    gasLimitValue = gasLimitValue,
                    gweiValue = gweiValue,
                    data = data,
                    chain = chain,
                    frontierSecureChannel = frontierSecureChannel
                )
            }

            else -> {
                signTransaction(
                    toAddress = toAddress,
                    amount = amount,
                    nonce = nonce,
                    gasLimitValue = gasLimitValue,
                    gweiValue = gweiValue,
                    data = data,
                    chain = chain,
                    frontierSecureChannel = frontierSecureChannel
                )
            }
        }

    }

    private fun signTransaction(
        toAddress: String,
        amount: BigDecimal,
        nonce: BigDecimal,
        gasLimitValue: BigDecimal,
        gweiValue: BigDecimal,
        data: String? = null,
        chain: Chain,
        frontierSecureChannel: DataHolder
    ): String {
        // Each number is turned into a hex string and then into bytes for the protobuf byte
        // fields. Gas price goes through toHexGweiString, and the other values through
        // toHexDecimalString.
        val amountToSend = amount.toHexDecimalString()
        val gasLimit = gasLimitValue.toHexDecimalString()
        val gWei = gweiValue.toHexGweiString()
        val nonceValue = nonce.toHexDecimalString()
        // Plain transfers and contract calls share one ContractGeneric shape, a value plus call
        // data; a null data string is still passed to hexToByteString.
        val contractGeneric = Ethereum.Transaction.ContractGeneric.newBuilder()
            .setAmount(amountToSend.hexToByteString()).setData(data.hexToByteString())
        val transaction =
            Ethereum.Transaction.newBuilder().setContractGeneric(contractGeneric).build()
        // The DataHolder's data holds the private key as hex.
        val key2 = frontierSecureChannel.data.hexToBytes()
        // chainId is a numeric string made into a BigInteger so that the signature is bound to
        // that chain; signEthereum returns the signed transaction as a string that is then
        // broadcast.
        return Ethereum.SigningInput.newBuilder()
            .setToAddress(toAddress)
            .setGasLimit(gasLimit.hexToByteString())
            .setGasPrice(gWei.hexToByteString())
            .setPrivateKey(key2.bytesToByteString())
            .setChainId(BigInteger(chain.chainId).bigIntegerToByteString())
            .setNonce(nonceValue.hexToByteString())
            .setTransaction(transaction).build().signEthereum()
    }

    private fun signTransactionViaWeb3(
        toAddress: String,
        amount: BigDecimal,
        nonce: BigDecimal,
        gasLimitValue: BigDecimal,
        gweiValue: BigDecimal,
        data: String? = null,
        chain: Chain,
        frontierSecureChannel: DataHolder
    ): String {
        // Builds a legacy transaction with a single gas price. toBigInteger drops any fractional
        // part, so nonce, limit and amount must already be whole base units; the gas price goes
        // through toGweiInteger.
        val transaction = RawTransaction.createTransaction(
            nonce.toBigInteger(),
            gweiValue.toGweiInteger(),
            gasLimitValue.toBigInteger(),
            toAddress,
            amount.toBigInteger(),
            data
        )
        val privateKey =
            Credentials.create(ECKeyPair.create(frontierSecureChannel.data.hexToBytes()))
        // Passing the chain id makes signMessage produce an EIP-155 signature, so the signed bytes
        // are valid only on that chain.
        val encoded = TransactionEncoder.signMessage(transaction, chain.chainId.toLong(), privateKey)
        return HexCodec.bytesToHex(encoded)
    }

    private suspend fun simulateTransaction(tenderlyRequest: TenderlyRequest) =
        evmSigningRemoteDataSource.simulateTransaction(tenderlyRequest)

    override suspend fun createSendTransaction(
        sendAmount: String,
        sendAddress: String,
        fromAddress: String,
        contractAddress: String,
        decimals: Int,
        chain: Chain,
    ): TransactionParams {
        /*
         * Native transfer: the transaction goes to the recipient, the amount is given in the
         * smallest unit (amount * 10^decimals) and the data is empty.
         *
         * Token (ERC20) transfer: the transaction goes to the contract, the amount is zero
         * and the data holds the encoded transfer call.
         */
        val amountParsed: BigInteger = sendAmount.toBigDecimal().multiply(TEN.pow(decimals))
            .toBigInteger()
        // sendAmount times 10^decimals, truncated; for example, 1.5 with 18 decimals gives
        // 1500000000000000000. Any address the chain does not report as its native one is treated
        // as a token contract.
        val isContractTransfer: Boolean = !chain.isNativeAddress(contractAddress)
        // The recipient is normalised to 0x form both for a native transfer's target and for the
        // token transfer call.
        val parsedTransferAddress = getAddressInHexFormat(sendAddress)
        val parsedContractAddress =
            if (isContractTransfer) getContractAddress(contractAddress) else parsedTransferAddress
        val parsedAmount = if (isContractTransfer) BigInteger.ZERO else amountParsed
        // The encoded transfer call carries the recipient and the full base-unit amount, while the
        // transaction's own value stays zero.
        val parsedData = if (isContractTransfer) {
            FunctionEncoder.encode(
                TransferCallBuilder.createTransferCall(parsedTransferAddress, amountParsed)
            )
        } else {
            ""
        }
        // The estimate uses contractAddress as given, the payload (or 0x when empty) and the value
        // actually sent, on the chain's network key.
        val getGasLimit = evmSigningRemoteDataSource.getGasLimit(
            contractAddress,
            parsedData.ifEmpty { "0x" },
            parsedAmount.toString(),
            fromAddress,
            "send",
            chain.networkKey()
        )
        // A gas limit that cannot be parsed becomes "0".
        val gasLimit = getGasLimit.parseOrZero().toString()
        val value = parsedAmount.toString()
        // nonce stays null so that sendTransaction fetches a fresh one at signing time.
        return TransactionParams(
            from = fromAddress,
            to = parsedContractAddress,
            gasLimit = gasLimit,
            value = value,
            data = parsedData,
            allowanceData = null,
            nonce = null,
        )
    }

    override suspend fun estimateGasFeeETHForInterChainTransfer(
        gasLimit: BigDecimal,
        gasSpeed: GasSpeed
    ): Result<BigDecimal?> {
        // Always priced on the default chain, whatever chains the transfer spans.
        val chain = Chain.defaultChain().networkKey()
        // The nonce endpoint is queried for a fixed address, and only the gas prices in its mapped
        // response are used.
        val gasPrices =
            getNonce("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", chain)
        // Fee = the scaled gas price for the chosen speed × gasLimit. For example, a price of
        // 0.00000002 and a limit of 21000 give 0.00042.
        val nativeCurrencyValue =
            gasPrices?.let { nonceDataMapper.map(it).gasPrices.forSpeed(gasSpeed).toScaledDecimal() * gasLimit }
        // A failed lookup leaves null, which fromNullable turns into the returned Result.
        return nativeCurrencyValue.fromNullable()
    }

    /**
     * Missing fields fall back to an empty to and from address, "0x" data and a value of "0"
     * before the estimate request.
     */
    override suspend fun getGasLimit(params: TransactionParams, signingChain: Chain): String = evmSigningRemoteDataSource.getGasLimit(
        params.to.orEmpty(), params.data.orEmpty().ifEmpty { "0x" }, params.value ?: "0", params.from.orEmpty(), "send", signingChain.networkKey()
    )

    override suspend fun getNonceResponse(
        signingChain: Chain,
    ): GasEstimate? {
        // Uses the resolved wallet's own address and chain, which may differ from signingChain
        // after the fallback.
        val signingSimpleWallet = getSigningSimpleWallet(signingChain) ?: return null
        val nonceResponse =
            getNonce(
                signingSimpleWallet.displayAddress,
                signingSimpleWallet.chain.networkKey()
            ) ?: return null
        return nonceDataMapper.map(nonceResponse)
    }

    override suspend fun getPerByteGasFee(
        signingChain: Chain
    ): BigDecimal? {
        val signingSimpleWallet = getSigningSimpleWallet(signingChain) ?: return null
        val chain = signingSimpleWallet.chain
        val chainName = chain.networkKey()
        // Only the first four branches return a price. The first asks for the default chain's gas
        // price and the next three ask for this chain's own; every later branch gives null.
        return frontierChainConfiguration.dispatchByChain(
            chain,
            { getGasPrice(Chain.defaultChain().networkKey()) },
            { getGasPrice(chainName) },
            { getGasPrice(chainName) },
            { getGasPrice(chainName) },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
            { null },
        )
    }

    override suspend fun getSigningWallet(signingChain: Chain): SimpleWallet? {
        return getSigningSimpleWallet(signingChain)
    }

    override suspend fun sendToken(
        params: TransactionParams,
        pincode: String,
        signingChain: Chain,
    ): Result<String> {
        // Every failure on the real path returns this same error code, so callers cannot tell
        // which step failed.
        val error = Result.Error<String>(1111)
        // With the toggle on, no key is derived and nothing is signed or broadcast. The simulation
        // result is returned as-is.
        if (isTenderlyApiToggleEnabled()) {
            // The simulation gets the gas price as a decimal string, from params.gasPrice or
            // defaultAmount.
            val gasPrice = params.gasPrice?.let { BigDecimal(it) } ?: defaultAmount
            val networkId = signingChain.networkId
            val sourceAddress = params.from ?: ""
            val destinationAddress = params.to ?: ""
            val transactionData = params.data ?: ""
            // A gas limit that is missing or not an integer is sent to the simulation as zero.
            val gasLimit = params.gasLimit.toIntOrZero()
            val value = gasPrice.toString()
            val request = TenderlyRequest(
                networkId = networkId,
                from = sourceAddress,
                to = destinationAddress,
                input = transactionData,
                gas = gasLimit,
                gasPrice = value,
            )
            return simulateTransaction(request)
        }

        // The wallet is resolved only after the toggle check, so a simulation needs no wallet.
        val simpleWallet = getSigningSimpleWallet(signingChain) ?: return error
        // Shadows the parameter, so the wallet's chain is used for key creation, signing and
        // broadcast.
        val signingChain = simpleWallet.chain
        val fromAddress = simpleWallet.displayAddress
        val wallet =
            walletsCacheDataStore.getWalletById(simpleWallet.walletId) ?: return error
        // The stored key, PIN and import type produce the key holder used for signing; a null
        // result stops here with the error.
        val privateKey =
            walletCoreServiceProvider.createWalletEntry(
                wallet.key,
                pincode,
                wallet.importType,
                signingChain
            )
                ?: return error

        // Returns null when params has no recipient or the nonce lookup fails.
        val signedTx =
            sendTransaction(params, frontierSecureChannel = privateKey, fromAddress, signingChain)
                ?: return error
        return broadcastSendTransaction(signedTx, signingChain) ?: error
    }

    override suspend fun signAllowance(
        params: AllowanceData,
        pinCode: String,
        signingChain: Chain,
    ): Result<String> {
        val error = Result.Error<String>(1111)

        // Here the wallet is resolved before the toggle check, unlike sendToken, so with no wallet
        // the simulation is never reached.
        val simpleWallet = getSigningSimpleWallet(signingChain) ?: return error
        val chain = simpleWallet.chain
        val address = simpleWallet.displayAddress
        if (isTenderlyApiToggleEnabled()) {
            val gasPrice = params.gasPriceGwei?.let { BigDecimal(it) } ?: defaultAmount
            val networkId = chain.networkId
            // The contract address is the simulated recipient, and the allowance data is its
            // input.
            val transactionData = params.contract
            val input = params.data ?: ""
            val gasLimit = params.gas.toIntOrZero()
            val value = gasPrice.toString()
            val request = TenderlyRequest(
                networkId = networkId,
                from = address,
                to = transactionData,
                input = input,
                gas = gasLimit,
                gasPrice = value,
            )
            return simulateTransaction(request)
        }

        val wallet = walletsCacheDataStore.getWalletById(simpleWallet.walletId) ?: return error
        val privateKey = walletCoreServiceProvider.createWalletEntry(
            wallet.key,
            pinCode,
            wallet.importType,
            chain,
        ) ?: return error
        val signedTx = sendAllowanceTransaction(
            params,
            frontierSecureChannel = privateKey,
            fromAddress = address,
            chain
        ) ?: return error
        return broadcastAllowanceTransaction(signedTx, chain) ?: error
    }

    override suspend fun waitForTransactionToGenerate(
        txHash: String,
        waitMillis: Long,
        signingChain: Chain,
    ): Int {
        // Result: 1 = success, -1 = failed or unknown, 0 = still pending when the wait time ran out
        if (isTenderlyApiToggleEnabled()) {
            // With the toggle on, success is reported without looking up txHash.
            return STATE_TX_SUCCESS
        }
        // Should break out of the loop after max wait time
        val maxWaitTime = (System.currentTimeMillis() + waitMillis)
        // A zero or negative waitMillis returns pending before any status request is made.
        if (System.currentTimeMillis() >= maxWaitTime)
            return STATE_TX_PENDING

        var signingSimpleWallet = getSigningSimpleWallet(signingChain)
        while (true) {
            // Falls back to the "ethereum" network key when no wallet resolves.
            val networkKey = signingSimpleWallet?.chain?.networkKey() ?: "ethereum"
            // Poll the transaction status until the network reports one.
            val generatedTx = evmSigningRemoteDataSource.getTransactionStatus(txHash, networkKey)
                ?: return STATE_TX_FAILED
            // An empty status means the transaction is not yet known. Any non-empty status other
            // than SUCCESS, compared case-insensitively, counts as failed.
            if (generatedTx.status.isNotEmpty()) {
                return if (generatedTx.status.equals(
                        TransactionStatus.SUCCESS.status,
                        true
                    )
                ) STATE_TX_SUCCESS else STATE_TX_FAILED
            }
            // The deadline is checked only after each delay, so the total wait can exceed
            // waitMillis by one request plus one delay.
            delay(TX_WAIT_TIME_MILLS_BETWEEN_CALLS)
            if (System.currentTimeMillis() >= maxWaitTime)
                return STATE_TX_PENDING
            else {
                // The wallet is re-read on every round, so the network key follows any change in
                // the wallet store between polls.
                signingSimpleWallet = getSigningSimpleWallet(signingChain)
            }
        }
    }

}
