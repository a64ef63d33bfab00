/*
 * Lists the three action kinds, each paired with its lowercase string form.
 */
package analytics

enum class ProtocolActionType(val action: String) {
    STAKE("stake"),
    UNSTAKE("unstake"),
    CLAIM("claim")
}
