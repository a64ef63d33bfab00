/*
 * Builds a GetBlockchainInfo JSON-RPC request with a fixed one-element parameter list.
 */
package app.torrenix.staking

class GetBlockchainInfoQuery : JsonRpcRequest<String>(listOf(""), "GetBlockchainInfo")
