/*
 * Requests a staking contract's deposit_amt_deleg substate for one delegator, the key
 * TorrenixDelegationMap reads.
 */
package app.torrenix.staking

class GetDelegationQuery(
    stakingAddr: String,
    delegatorAddr: String
) : JsonRpcRequest<Any>(
    listOf(stakingAddr, "deposit_amt_deleg", listOf(delegatorAddr)),
    "GetSmartContractSubState"
)
