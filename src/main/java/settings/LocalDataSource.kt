/*
 * Local settings: locale and theme are read-only, while the passcode flag can also be written.
 */
package settings

interface LocalDataSource {
    val locale: String
    val theme: String
    var isPasscodeEnabled: Boolean
}
