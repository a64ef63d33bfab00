/*
 * Wraps the list that Gson fills from the JSON key validators. The private setter keeps other code
 * from replacing it, and the list stays null when the key is absent.
 */
package app.staking

import com.google.gson.annotations.SerializedName

class UnifrontHarmonyValidators {
    @SerializedName("validators")
    var validators: List<UnifrontHarmonyValidator>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnifrontHarmonyValidators) return false

        if (validators != other.validators) return false

        return true
    }

    override fun hashCode(): Int {
        return validators?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UnifrontHarmonyValidators(validators=$validators)"
    }


}
