/*
 * Signs and submits transitions to a staking proxy contract over an HTTP JSON-RPC provider. The
 * constructor converts the proxy address to bech32, loads the private key from
 * frontierSecureChannel into a Wallet and binds a Contract to the proxy with that wallet as
 * signer. Every public method follows the same steps: it derives the sender address and public key
 * from the key, reads the account nonce from the balance query and builds call parameters with
 * nonce + 1. It then names the transition arguments, calls the transition and returns the
 * transaction ID. delegateStake is the only one that attaches a non-zero amount.
 */
package app.staking.contract

import com.firestack.laksaj.account.Wallet
import com.firestack.laksaj.contract.CallParams
import com.firestack.laksaj.contract.Contract
import com.firestack.laksaj.contract.ContractFactory
import com.firestack.laksaj.contract.Value
import com.firestack.laksaj.crypto.KeyTools
import com.firestack.laksaj.jsonrpc.HttpProvider
import com.firestack.laksaj.utils.Bech32
import com.firestack.laksaj.utils.Validation
import app.common.listitem.DataHolder

class StakingContractClient(api: String, private val chainId: Int, private val frontierSecureChannel: DataHolder, stakingProxyAddress: String) {
    private val contract: Contract
    private val proxyAddress: String
    private val provider: HttpProvider
    private val wallet: Wallet

    init {
        // Non-bech32 input is converted with Bech32.toBech32Address; an address that is already
        // bech32 is kept unchanged.
        this.proxyAddress =
            if (!Validation.isBech32(stakingProxyAddress)) Bech32.toBech32Address(stakingProxyAddress) else stakingProxyAddress

        this.provider = HttpProvider(api)
        this.wallet = Wallet()
        // The wallet signs every call made through contract, so the key held here must belong to
        // the account whose nonce the methods read.
        this.wallet.addByPrivateKey(frontierSecureChannel.data)
        this.wallet.setProvider(this.provider)
        // With an empty init list and empty code strings, the Contract is used only to send
        // transitions to proxyAddress.
        val init = listOf<Value>()
        this.contract = ContractFactory.builder().provider(this.provider).signer(this.wallet).build().atContract(
            proxyAddress, "",
            init.toTypedArray(), ""
        )
    }

    fun withdrawStakeRewards(ssnAddr: String): String {
        val privateKey = frontierSecureChannel.data
        val address = KeyTools.getAddressFromPrivateKey(privateKey)
        val publicKey = KeyTools.getPublicKeyFromPrivateKey(privateKey, true)
        // The nonce comes from the balance result, so each method makes a blocking network call
        // before it submits anything.
        val balances = provider.getBalance(address).result as HttpProvider.BalanceResult
        val nonce = balances.nonce.toInt()

        val callParams = CallParams.builder()
            .nonce((nonce + 1).toString())
            .version(Wallet.pack(chainId, 1).toString())
            .gasPrice("2000000000")
            .gasLimit("30000")
            .senderPubKey(publicKey)
            .amount("0")
            .build()

        val transitionParams = arrayListOf<Value>()
        // The vname and type must match the contract transition's parameter exactly; ByStr20 takes
        // the node address as given.
        transitionParams.add(Value.builder().value(ssnAddr).vname("ssnaddr").type("ByStr20").build())

        val call = contract.call("WithdrawStakeRewards", transitionParams.toTypedArray(), callParams, 1, 10)

        // Returns the ID of the submitted transaction.
        return call.getID()
    }

    fun completeWithdrawal(): String {
        val privateKey = frontierSecureChannel.data
        val address = KeyTools.getAddressFromPrivateKey(privateKey)
        val publicKey = KeyTools.getPublicKeyFromPrivateKey(privateKey, true)
        val balances = provider.getBalance(address).result as HttpProvider.BalanceResult
        val nonce = balances.nonce.toInt()

        val callParams = CallParams.builder()
            .nonce((nonce + 1).toString())
            .version(Wallet.pack(chainId, 1).toString())
            .gasPrice("2000000000")
            .gasLimit("30000")
            .senderPubKey(publicKey)
            .amount("0")
            .build()

        // CompleteWithdrawal takes no parameters, so an empty array is sent.
        val transitionParams = arrayListOf<Value>()

        val call = contract.call("CompleteWithdrawal", transitionParams.toTypedArray(), callParams, 1, 10)

        return call.getID()
    }

    fun reDelegateStake(fromAddress: String, toAddress: String, amount: String): String {
        val privateKey = frontierSecureChannel.data
        val address = KeyTools.getAddressFromPrivateKey(privateKey)
        val publicKey = KeyTools.getPublicKeyFromPrivateKey(privateKey, true)
        val balances = provider.getBalance(address).result as HttpProvider.BalanceResult
        val nonce = balances.nonce.toInt()

        val callParams = CallParams.builder()
            .nonce((nonce + 1).toString())
            .version(Wallet.pack(chainId, 1).toString())
            .gasPrice("2000000000")
            .gasLimit("30000")
            .senderPubKey(publicKey)
            .amount("0")
            .build()

        val transitionParams = arrayListOf<Value>()
        // ssnaddr is the node the stake leaves and to_ssn the node it moves to, while amount is a
        // Uint128 passed as a decimal string.
        transitionParams.add(Value.builder().value(fromAddress).vname("ssnaddr").type("ByStr20").build())
        transitionParams.add(Value.builder().value(toAddress).vname("to_ssn").type("ByStr20").build())
        transitionParams.add(Value.builder().value(amount).vname("amount").type("Uint128").build())
        val call = contract.call("ReDelegateStake", transitionParams.toTypedArray(), callParams, 1, 10)

        return call.getID()
    }

    fun delegateStake(ssnAddr: String, amount: String): String {
        val privateKey = frontierSecureChannel.data
        val address = KeyTools.getAddressFromPrivateKey(privateKey)
        val publicKey = KeyTools.getPublicKeyFromPrivateKey(privateKey, true)
        val balances = provider.getBalance(address).result as HttpProvider.BalanceResult
        val nonce = balances.nonce.toInt()

        val callParams = CallParams.builder()
            .nonce((nonce + 1).toString())
            .version(Wallet.pack(chainId, 1).toString())
            .gasPrice("2000000000")
            .gasLimit("30000")
            .senderPubKey(publicKey)
            .amount(amount)
            .build()

        val transitionParams = arrayListOf<Value>()
        transitionParams.add(Value.builder().value(ssnAddr).vname("ssnaddr").type("ByStr20").build())
        val call = contract.call("DelegateStake", transitionParams.toTypedArray(), callParams, 1, 10)

        return call.getID()
    }

    fun withdrawStakeAmount(ssnAddr: String, amount: String): String {
        val privateKey = frontierSecureChannel.data
        val address = KeyTools.getAddressFromPrivateKey(privateKey)
        val publicKey = KeyTools.getPublicKeyFromPrivateKey(privateKey, true)
        val balances = provider.getBalance(address).result as HttpProvider.BalanceResult
        val nonce = balances.nonce.toInt()

        val callParams = CallParams.builder()
            .nonce((nonce + 1).toString())
            .version(Wallet.pack(chainId, 1).toString())
            .gasPrice("2000000000")
            .gasLimit("30000")
            .senderPubKey(publicKey)
            .amount("0")
            .build()

        val transitionParams = arrayListOf<Value>()
        transitionParams.add(Value.builder().value(ssnAddr).vname("ssnaddr").type("ByStr20").build())
        // This transition names its amount parameter amt, while ReDelegateStake uses amount; each
        // name must match its own transition.
        transitionParams.add(Value.builder().value(amount).vname("amt").type("Uint128").build())
        val call = contract.call("WithdrawStakeAmt", transitionParams.toTypedArray(), callParams, 1, 10)

        return call.getID()
    }
}
