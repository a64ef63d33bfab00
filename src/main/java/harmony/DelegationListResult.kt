/*
 * Typed API response whose payload is a list of Harmony delegations.
 */
package harmony

class DelegationListResult : ApiResponse<List<HarmonyDelegation>>()
