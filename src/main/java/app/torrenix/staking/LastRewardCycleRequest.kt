/*
 * Asks a staking contract for its lastrewardcycle substate through GetSmartContractSubState.
 */
package app.torrenix.staking

class LastRewardCycleRequest(stakingAddr: String) : JsonRpcRequest<Any>(
  params = listOf(stakingAddr, "lastrewardcycle", listOf<String>()),
  method = "GetSmartContractSubState",
)
