/*
 * Builds a JSON-RPC request listing delegations for one delegator address.
 */
package app.staking.rpc

class DelegationsByDelegatorRequest(address: String) :
    JsonRpcRequest<String>(params = listOf(address), method = "hmyv2_getDelegationsByDelegator")
