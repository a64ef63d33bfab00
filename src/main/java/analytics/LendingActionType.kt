/*
 * Names two lending actions, each paired with a lowercase string.
 */
package analytics

enum class LendingActionType(val action: String) {
    DEPOSIT("deposit"),
    WITHDRAW("withdraw"),
}
