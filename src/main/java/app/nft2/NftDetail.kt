/*
 * Holds one label and value pair for an NFT detail row, built by NftDetailsViewModel.
 */
package app.nft2

class NftDetail(val name: String, val value: String)
