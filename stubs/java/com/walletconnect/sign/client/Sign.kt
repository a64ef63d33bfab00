// Stand-in for the WalletConnect v2 Sign SDK API these sources call (the served 2.1.0 takes a
// CoreClient in Init and needs Scarlet, java-multibase and an alpha security-crypto, none served):
// the parameter and model classes that SignClient takes and hands to the wallet delegate.
package com.walletconnect.sign.client

import android.app.Application
import java.net.URI

object Sign {
    sealed class Model {
        data class Error(val throwable: Throwable) : Model()

        data class AppMetaData(
            val name: String,
            val description: String,
            val url: String,
            val icons: List<String>,
            val redirect: String?,
        ) : Model()

        sealed class Namespace : Model() {
            data class Proposal(
                val chains: List<String>,
                val methods: List<String>,
                val events: List<String>,
            ) : Namespace()

            data class Session(
                val accounts: List<String>,
                val methods: List<String>,
                val events: List<String>,
                val extensions: List<Session>?,
            ) : Namespace()
        }

        data class SessionProposal(
            val name: String,
            val description: String,
            val url: String,
            val icons: List<URI>,
            val requiredNamespaces: Map<String, Namespace.Proposal>,
            val proposerPublicKey: String,
        ) : Model()

        data class SessionRequest(
            val topic: String,
            val chainId: String?,
            val peerMetaData: AppMetaData?,
            val request: JSONRPCRequest,
        ) : Model() {
            data class JSONRPCRequest(val id: Long, val method: String, val params: String)
        }

        data class Session(
            val topic: String,
            val expiry: Long,
            val namespaces: Map<String, Namespace.Session>,
            val metaData: AppMetaData?,
        ) : Model() {
            val redirect: String? get() = metaData?.redirect
        }

        data class DeletedSession(val topic: String, val reason: String) : Model()

        sealed class SettledSessionResponse : Model() {
            data class Result(val session: Session) : SettledSessionResponse()
            data class Error(val errorMessage: String) : SettledSessionResponse()
        }

        sealed class SessionUpdateResponse : Model() {
            data class Result(val topic: String, val namespaces: Map<String, Namespace.Session>) : SessionUpdateResponse()
            data class Error(val errorMessage: String) : SessionUpdateResponse()
        }

        data class ConnectionState(val isAvailable: Boolean) : Model()

        sealed class JsonRpcResponse : Model() {
            abstract val id: Long

            data class JsonRpcResult(override val id: Long, val result: String) : JsonRpcResponse()
            data class JsonRpcError(override val id: Long, val code: Int, val message: String) : JsonRpcResponse()
        }
    }

    sealed class Params {
        /**
         * Unlike the SDK, whose Init takes the Core client that owns the relay connection, this
         * Init carries the relay URL itself. SignClient keeps it and dials that URL only at the
         * first pairing.
         */
        data class Init(val application: Application, val relayServerUrl: String, val metadata: Model.AppMetaData) : Params()
        data class Pair(val uri: String) : Params()
        data class Approve(val proposerPublicKey: String, val namespaces: Map<String, Model.Namespace.Session>) : Params()
        data class Response(val sessionTopic: String, val jsonRpcResponse: Model.JsonRpcResponse) : Params()
        data class Disconnect(val sessionTopic: String) : Params()
    }
}
