/*
 * Concrete ApiResponse subclass carrying a list of HarmonyValidatorDetail values.
 */
package app.staking

import harmony.ApiResponse

class HarmonyValidatorDetailListType : ApiResponse<List<HarmonyValidatorDetail>>()
