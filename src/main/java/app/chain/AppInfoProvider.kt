/*
 * Contract for reading a version name string and an on/off flag.
 */
package app.chain

interface AppInfoProvider {
    fun getVersionName(): String
    fun isEnabled(): Boolean
}
