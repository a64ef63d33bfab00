/*
 * A sealed set of four asset-loading states, letting when checks be exhaustive.
 */
package app.chain2

sealed class AssetLoadState {
    object Failed : AssetLoadState()
    object Empty : AssetLoadState()
    object Loaded : AssetLoadState()
    object Loading : AssetLoadState()
}
