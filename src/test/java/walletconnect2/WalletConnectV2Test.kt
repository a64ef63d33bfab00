package walletconnect2

import android.app.Application
import android.os.Looper
import app.chain.ChainRegistry
import app.chain2.Address
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.network.OperationResult
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.model.MultiWallet
import com.google.gson.Gson
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SignMessageType
import walletconnect4.WalletConnectViewModel2
import java.lang.reflect.Proxy
import java.net.URI

/** A v2 session: pairing, the proposal approved for the wallet's EVM account, requests checked against it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletConnectV2Test {

    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    private val wallets = fake<WalletRepository> { name, _ ->
        when (name) {
            "getSelectedMultiWallet" -> MultiWallet("1", "store", "Main", listOf(UserAddress(Chain.ethereum, Address(address, ""), "1")),
                Chain.ethereum.coinId, AccountSource.CREATED, hashSetOf())
            "getSelectedSimpleWallet" -> SimpleWallet("1", "Main", "store", Chain.ethereum, Address(address, ""), AccountSource.CREATED, true, hashSetOf())
            else -> error(name)
        }
    }
    private val viewModel = WalletConnectViewModel2(
        WalletConnectV2RepositoryImpl(
            wallets, WalletConnectV2DataSourceImpl(WalletSignDelegate(), Gson()), SessionProposalMapperImpl(), fake<ChainRegistry> { _, _ -> 0 },
        )
    )
    private val chain = "eip155:${Chain.ethereum.chainId}"

    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun request(id: Long, method: String, params: String, chainId: String = chain) {
        viewModel.sessionProposal.value = null
        SignClient.receiveRequest(Sign.Model.SessionRequest("pk-1", chainId, null, Sign.Model.SessionRequest.JSONRPCRequest(id, method, params)))
        val data = (await { viewModel.sessionProposal.value } as SessionState.RequestReceived).data
        viewModel.setPendingRequest(data)
        viewModel.handleSessionRequest(data)
    }

    @Test
    fun proposalIsApprovedForTheEvmAccountAndRequestsAreCheckedAgainstIt() {
        viewModel.sessionProposal.observeForever { if (it == SessionState.ProposalReceived) viewModel.loadPeerMeta() }
        viewModel.loadSelectedWallet()
        viewModel.pair("wc:pair-1@2?relay-protocol=irn&symKey=00ff")
        assertEquals(OperationResult.success(true), await { viewModel.pairingResult.value })

        SignClient.receiveProposal("pair-1", Sign.Model.SessionProposal("Dapp", "", "https://dapp.test", listOf(URI("https://dapp.test/i.png")),
            mapOf("eip155" to Sign.Model.Namespace.Proposal(listOf(chain), listOf("personal_sign", "eth_sendTransaction"), listOf())), "pk-1"))
        assertEquals("Dapp", await { viewModel.peerMetaLiveData.value }.name)
        viewModel.approveSessionProposal()
        await { viewModel.sessionProposalResult.value as? OperationResult.Success }
        assertEquals(listOf("$chain:$address"), SignClient.getListOfSettledSessions().single().namespaces.getValue("eip155").accounts)

        request(5, "personal_sign", """["0x68656c6c6f","$address"]""")
        val message = (await { viewModel.signResult.value } as OperationResult.Success).data
        assertEquals("0x68656c6c6f" to SignMessageType.MESSAGE_TYPE_PERSONAL_HEX, message.message to message.messageType)

        viewModel.signResult.value = null
        request(6, "personal_sign", """["0x68656c6c6f","$address"]""", "eip155:56")
        assertEquals(OperationResult.ErrorCode<Any>(2503), await { viewModel.signResult.value })

        request(7, "eth_sendTransaction", """[{"from":"0x0000000000000000000000000000000000000001","to":"$address","data":"0x"}]""")
        assertEquals(OperationResult.ErrorCode<Any>(2504), await { viewModel.transactionResult.value?.takeIf { it !is OperationResult.Idle } })
    }
}
