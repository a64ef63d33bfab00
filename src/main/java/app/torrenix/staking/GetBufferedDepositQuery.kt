/*
 * Requests a staking contract's buff_deposit_deleg substate, narrowed to one delegator address.
 */
package app.torrenix.staking

class GetBufferedDepositQuery(
    stakingAddr: String,
    delegatorAddr: String
) : JsonRpcRequest<Any>(
    listOf(stakingAddr, "buff_deposit_deleg", listOf(delegatorAddr)),
    "GetSmartContractSubState"
)
