/*
 * Pairs each staking action with its string key; WITHDRAW's key is "claim".
 */
package staking2

enum class StakeType(val stakeType: String) {
  STAKE("stake"),
  UNSTAKE("unstake"),
  REWARDS("rewards"),
  WITHDRAW("claim")
}
