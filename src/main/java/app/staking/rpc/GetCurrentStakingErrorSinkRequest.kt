/*
 * Builds a parameterless JSON-RPC request for the current staking error sink.
 */
package app.staking.rpc

class GetCurrentStakingErrorSinkRequest : JsonRpcRequest<String>(
    params = listOf(),
    method = "hmyv2_getCurrentStakingErrorSink"
)
