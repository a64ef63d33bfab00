/*
 * Requests a staking contract's withdrawal_pending substate for one delegator, the key
 * TorrenixUnDelegationMap deserializes.
 */
package app.torrenix.staking

class GetUndelegationQuery(
    stakingAddr: String,
    delegatorAddr: String
) : JsonRpcRequest<Any>(
    listOf(
        stakingAddr,
        "withdrawal_pending",
        listOf(delegatorAddr)
    ),
    "GetSmartContractSubState"
)
