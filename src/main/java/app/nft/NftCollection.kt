/*
 * Holds one NFT collection record decoded from JSON through Gson, where each constructor parameter
 * is bound to a snake_case key and stays null when that key is missing. Only description, name and
 * nftData can be read from outside, through getters that the extension properties at the bottom
 * wrap. Equality and hashing cover all 28 fields. The Parcelable code flattens those same fields
 * in one fixed order, and createFromParcel must read them back in exactly that order. The elements
 * of nftData are written and read through NftData's own writeToParcel and CREATOR.
 */
package app.nft

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field is private and defaults to null, so a constructor call that omits an argument leaves
 * that field null. The fee basis-point fields are kept as strings, and this class never parses
 * them as numbers.
 */
class NftCollection(
    @SerializedName("featured") private val featured: Boolean? = null,
    @SerializedName("hidden") private val hidden: Boolean? = null,
    @SerializedName("wiki_url") private val wikiUrl: String? = null,
    @SerializedName("twitter_username") private val twitterUsername: String? = null,
    @SerializedName("default_to_fiat") private val defaultToFiat: Boolean? = null,
    @SerializedName("description") private val description: String? = null,
    @SerializedName("opensea_buyer_fee_basis_points") private val openseaBuyerFeeBasisPoints: String? = null,
    @SerializedName("discord_url") private val discordUrl: String? = null,
    @SerializedName("external_url") private val externalUrl: String? = null,
    @SerializedName("large_image_url") private val largeImageUrl: String? = null,
    @SerializedName("payout_address") private val payoutAddress: String? = null,
    @SerializedName("opensea_seller_fee_basis_points") private val openseaSellerFeeBasisPoints: String? = null,
    @SerializedName("nft_data") private val nftData: List<NftData>? = null,
    @SerializedName("banner_image_url") private val bannerImageUrl: String? = null,
    @SerializedName("safelist_request_status") private val safelistRequestStatus: String? = null,
    @SerializedName("featured_image_url") private val featuredImageUrl: String? = null,
    @SerializedName("slug") private val slug: String? = null,
    @SerializedName("is_subject_to_whitelist") private val isSubjectToWhitelist: Boolean? = null,
    @SerializedName("image_url") private val imageUrl: String? = null,
    @SerializedName("dev_seller_fee_basis_points") private val devSellerFeeBasisPoints: String? = null,
    @SerializedName("medium_username") private val mediumUsername: String? = null,
    @SerializedName("telegram_url") private val telegramUrl: String? = null,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("chat_url") private val chatUrl: String? = null,
    @SerializedName("created_date") private val createdDate: String? = null,
    @SerializedName("only_proxied_transfers") private val onlyProxiedTransfers: Boolean? = null,
    @SerializedName("require_email") private val requireEmail: Boolean? = null,
    @SerializedName("dev_buyer_fee_basis_points") private val devBuyerFeeBasisPoints: String? = null
) : Parcelable {

    // These three getters are the only public read access. The other fields are used only by
    // equals, hashCode, toString and the parcel code.
    fun getDescription() = description
    fun getName() = name
    fun getNftData(): List<NftData>? = nftData

    // Returns 0, which declares that the parcelled content holds no file descriptors.
    override fun describeContents() = 0

    // Two instances are equal only when all 28 fields match. Nullable fields compare with ==, so
    // null equals only null. nftData is compared as a list, element by element, using NftData's
    // equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NftCollection) return false
        if (featured != other.featured) return false
        if (hidden != other.hidden) return false
        if (wikiUrl != other.wikiUrl) return false
        if (twitterUsername != other.twitterUsername) return false
        if (defaultToFiat != other.defaultToFiat) return false
        if (description != other.description) return false
        if (openseaBuyerFeeBasisPoints != other.openseaBuyerFeeBasisPoints) return false
        if (discordUrl != other.discordUrl) return false
        if (externalUrl != other.externalUrl) return false
        if (largeImageUrl != other.largeImageUrl) return false
        if (payoutAddress != other.payoutAddress) return false
        if (openseaSellerFeeBasisPoints != other.openseaSellerFeeBasisPoints) return false
        if (nftData != other.nftData) return false
        if (bannerImageUrl != other.bannerImageUrl) return false
        if (safelistRequestStatus != other.safelistRequestStatus) return false
        if (featuredImageUrl != other.featuredImageUrl) return false
        if (slug != other.slug) return false
        if (isSubjectToWhitelist != other.isSubjectToWhitelist) return false
        if (imageUrl != other.imageUrl) return false
        if (devSellerFeeBasisPoints != other.devSellerFeeBasisPoints) return false
        if (mediumUsername != other.mediumUsername) return false
        if (telegramUrl != other.telegramUrl) return false
        if (name != other.name) return false
        if (chatUrl != other.chatUrl) return false
        if (createdDate != other.createdDate) return false
        if (onlyProxiedTransfers != other.onlyProxiedTransfers) return false
        if (requireEmail != other.requireEmail) return false
        if (devBuyerFeeBasisPoints != other.devBuyerFeeBasisPoints) return false
        return true
    }

    // Folds the same 28 fields as equals, in the same order, counting null as 0, so equal objects
    // get equal hashes. Example: if only devBuyerFeeBasisPoints is set, every earlier step leaves
    // 0 and the result is that string's hashCode. Each earlier field is multiplied by 31 once for
    // every field after it, and Int overflow wraps.
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (featured?.hashCode() ?: 0)
        result = 31 * result + (hidden?.hashCode() ?: 0)
        result = 31 * result + (wikiUrl?.hashCode() ?: 0)
        result = 31 * result + (twitterUsername?.hashCode() ?: 0)
        result = 31 * result + (defaultToFiat?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (openseaBuyerFeeBasisPoints?.hashCode() ?: 0)
        result = 31 * result + (discordUrl?.hashCode() ?: 0)
        result = 31 * result + (externalUrl?.hashCode() ?: 0)
        result = 31 * result + (largeImageUrl?.hashCode() ?: 0)
        result = 31 * result + (payoutAddress?.hashCode() ?: 0)
        result = 31 * result + (openseaSellerFeeBasisPoints?.hashCode() ?: 0)
        result = 31 * result + (nftData?.hashCode() ?: 0)
        result = 31 * result + (bannerImageUrl?.hashCode() ?: 0)
        result = 31 * result + (safelistRequestStatus?.hashCode() ?: 0)
        result = 31 * result + (featuredImageUrl?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (isSubjectToWhitelist?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (devSellerFeeBasisPoints?.hashCode() ?: 0)
        result = 31 * result + (mediumUsername?.hashCode() ?: 0)
        result = 31 * result + (telegramUrl?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (chatUrl?.hashCode() ?: 0)
        result = 31 * result + (createdDate?.hashCode() ?: 0)
        result = 31 * result + (onlyProxiedTransfers?.hashCode() ?: 0)
        result = 31 * result + (requireEmail?.hashCode() ?: 0)
        result = 31 * result + (devBuyerFeeBasisPoints?.hashCode() ?: 0)
        return result
    }

    // Prints every field by name, with nftData shown through the list's own string form.
    override fun toString(): String {
        return "NftItem(featured=$featured, hidden=$hidden, wikiUrl=$wikiUrl, twitterUsername=$twitterUsername, defaultToFiat=$defaultToFiat, description=$description, openseaBuyerFeeBasisPoints=$openseaBuyerFeeBasisPoints, discordUrl=$discordUrl, externalUrl=$externalUrl, largeImageUrl=$largeImageUrl, payoutAddress=$payoutAddress, openseaSellerFeeBasisPoints=$openseaSellerFeeBasisPoints, nftData=$nftData, bannerImageUrl=$bannerImageUrl, safelistRequestStatus=$safelistRequestStatus, featuredImageUrl=$featuredImageUrl, slug=$slug, isSubjectToWhitelist=$isSubjectToWhitelist, imageUrl=$imageUrl, devSellerFeeBasisPoints=$devSellerFeeBasisPoints, mediumUsername=$mediumUsername, telegramUrl=$telegramUrl, name=$name, chatUrl=$chatUrl, createdDate=$createdDate, onlyProxiedTransfers=$onlyProxiedTransfers, requireEmail=$requireEmail, devBuyerFeeBasisPoints=$devBuyerFeeBasisPoints)"
    }

    // Nullable booleans and the list are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: featured = false writes 1 then 0, featured = true writes 1 then 1, and null
        // writes only 0. A null boolean therefore takes one int in the parcel and a set one takes
        // two.
        if (featured == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (featured) 1 else 0)
        }
        if (hidden == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hidden) 1 else 0)
        }
        // writeString accepts null, so string fields need no presence flag, and readString returns
        // null for them on the way back.
        out.writeString(wikiUrl)
        out.writeString(twitterUsername)
        if (defaultToFiat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (defaultToFiat) 1 else 0)
        }
        out.writeString(description)
        out.writeString(openseaBuyerFeeBasisPoints)
        out.writeString(discordUrl)
        out.writeString(externalUrl)
        out.writeString(largeImageUrl)
        out.writeString(payoutAddress)
        out.writeString(openseaSellerFeeBasisPoints)
        // The list is written as presence flag, then size, then each element in order. An empty
        // list writes 1 then 0 and is read back as an empty list, not as null.
        if (nftData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nftData.size)
            nftData.forEach {
                // Each element appends its own fields straight into this parcel with the same
                // flags. The reader must therefore consume them with NftData.CREATOR at exactly
                // this position.
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(bannerImageUrl)
        out.writeString(safelistRequestStatus)
        out.writeString(featuredImageUrl)
        out.writeString(slug)
        if (isSubjectToWhitelist == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSubjectToWhitelist) 1 else 0)
        }
        out.writeString(imageUrl)
        out.writeString(devSellerFeeBasisPoints)
        out.writeString(mediumUsername)
        out.writeString(telegramUrl)
        out.writeString(name)
        out.writeString(chatUrl)
        out.writeString(createdDate)
        if (onlyProxiedTransfers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (onlyProxiedTransfers) 1 else 0)
        }
        if (requireEmail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (requireEmail) 1 else 0)
        }
        // This is the last field written, so createFromParcel must also end with a readString to
        // leave the parcel position aligned.
        out.writeString(devBuyerFeeBasisPoints)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NftCollection> {
            override fun createFromParcel(source: Parcel): NftCollection {
                // Kotlin evaluates the named arguments in the order written here, so each readInt
                // and readString consumes the parcel in the sequence writeToParcel produced.
                // Moving any argument would shift every field after it. requireEmail tests its
                // flag with != 0 instead of == 0, but decodes the same way as the other booleans.
                return NftCollection(
                    featured = if (source.readInt() == 0) null else source.readInt() != 0,
                    hidden = if (source.readInt() == 0) null else source.readInt() != 0,
                    wikiUrl = source.readString(),
                    twitterUsername = source.readString(),
                    defaultToFiat = if (source.readInt() == 0) null else source.readInt() != 0,
                    description = source.readString(),
                    openseaBuyerFeeBasisPoints = source.readString(),
                    discordUrl = source.readString(),
                    externalUrl = source.readString(),
                    largeImageUrl = source.readString(),
                    payoutAddress = source.readString(),
                    openseaSellerFeeBasisPoints = source.readString(),
                    nftData = if (source.readInt() == 0) {
                        null
                    } else {
                        // The size is read only after a nonzero presence flag, matching the
                        // writer, which writes a size only for a non-null list.
                        val size = source.readInt()
                        List(size) {
                            // List(size) runs this once per index in ascending order, so the
                            // elements are rebuilt in the order they were written.
                            NftData.CREATOR.createFromParcel(source)
                        }
                    },
                    bannerImageUrl = source.readString(),
                    safelistRequestStatus = source.readString(),
                    featuredImageUrl = source.readString(),
                    slug = source.readString(),
                    isSubjectToWhitelist = if (source.readInt() == 0) null else source.readInt() != 0,
                    imageUrl = source.readString(),
                    devSellerFeeBasisPoints = source.readString(),
                    mediumUsername = source.readString(),
                    telegramUrl = source.readString(),
                    name = source.readString(),
                    chatUrl = source.readString(),
                    createdDate = source.readString(),
                    onlyProxiedTransfers = if (source.readInt() == 0) null else source.readInt() != 0,
                    requireEmail = if (source.readInt() != 0) source.readInt() != 0 else null,
                    devBuyerFeeBasisPoints = source.readString()
                )
            }

            // Returns an array of nulls of the requested size, for the Parcelable framework to
            // fill.
            override fun newArray(size: Int): Array<NftCollection?> {
                return arrayOfNulls(size)
            }
        }
    }
}

// Kotlin callers read these fields as properties; they go through the getters above.
val NftCollection.description get() = getDescription()
val NftCollection.name get() = getName()
/**
 * nftData stays nullable, so callers have to handle both a missing list and an empty one.
 */
val NftCollection.nftData get() = getNftData()
