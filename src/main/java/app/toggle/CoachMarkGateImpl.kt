/*
 * Answers the coach-mark contract by delegating to PreferencesHelper, inverting the stored flag
 * where the meanings differ.
 */
package app.toggle

import android.os.Build
import app.currency.PreferencesHelper

class CoachMarkGateImpl(private val preferences: PreferencesHelper) : CoachMarkGate {

    override fun isAboveMarshmallow(): Boolean {
        // The check is strictly greater, so Marshmallow itself (API 23) returns false.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M
    }

    override fun isCoachMarkShown(coachMarkScreen: String): Boolean {
        // A screen counts as shown once preferences say its coach mark should no longer be shown.
        return !preferences.shouldShowCoachMark(coachMarkScreen)
    }

    override fun setCoachMarkShown(coachMarkScreen: String) {
        preferences.markCoachMarkShown(coachMarkScreen)
    }

    override val isOnboardingDone: Boolean
        get() = preferences.isFreshBuild()

    override fun resetCoachMarks() {
        // Writes through markNotFreshBuild, the same preference that backs isOnboardingDone.
        preferences.markNotFreshBuild()
    }


}
