/*
 * Closed set of WalletConnect URI versions that a scanned string is sorted into.
 */
package walletconnect4

sealed class UriType {
    object VersionOne : UriType()
    object VersionTwo : UriType()
    object Unknown : UriType()
}
