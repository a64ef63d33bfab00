/*
 * Wraps one raw staking transaction string as the only JSON-RPC parameter.
 */
package app.staking.rpc

class SendRawStakingTransactionRequest(rawTx: String) : JsonRpcRequest<String>(
    params = listOf(rawTx),
    method = "hmyv2_sendRawStakingTransaction"
)
