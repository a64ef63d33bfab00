/*
 * JSON-RPC response type whose result holds a balance payload.
 */
package app.torrenix.staking

class BalanceResult : JsonRpcResponse<TorrenixBalanceData>()
