/*
 * Answers isEnabled with the preferences helper's rewards-claimed flag, returned unchanged.
 */
package kava.data

import app.currency.PreferencesHelper

class KavaPreferenceStoreImpl(private val preferencesHelper: PreferencesHelper) :
    KavaPreferenceStore {
    override suspend fun isEnabled(): Boolean {
        return preferencesHelper.isRewardsClaimed()
    }
}
