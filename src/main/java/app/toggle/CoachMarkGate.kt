/*
 * Tracks which screens have shown their coach mark, onboarding state and an Android SDK check.
 */
package app.toggle

interface CoachMarkGate {

    fun isAboveMarshmallow(): Boolean

    fun isCoachMarkShown(coachMarkScreen: String): Boolean

    fun setCoachMarkShown(coachMarkScreen: String)

    val isOnboardingDone: Boolean

    fun resetCoachMarks()
}
