/*
 * Declares one suspending isEnabled check for implementations to answer.
 */
package kava.data

interface KavaPreferenceStore {
    suspend fun isEnabled(): Boolean
}
