/*
 * Holds one NFT record whose fields Gson fills from the JSON keys named in @SerializedName, and
 * lets Android carry it between components as a Parcelable. All 25 fields are private, nullable
 * and default to null; ten of them are readable through getters, which the top-level extension
 * properties mirror. equals, hashCode and toString cover every field, so two records match only
 * when all 25 agree. writeToParcel and NftDataCreator.createFromParcel must keep the same field
 * order and the same presence-flag layout, because a parcel holds only values in sequence, with no
 * field names.
 */
package app.nft

import android.os.Parcel
import android.os.Parcelable
import app.nft.TraitsItem
import com.google.gson.annotations.SerializedName
import app.nft.LastSale

/**
 * Every parameter is a private val, so values get in only through this constructor, Gson's key
 * mapping or the parcel reader. The JSON keys are snake_case except "contractAddress", and each
 * key must match the incoming payload exactly as written.
 */
class NftData(
    @SerializedName("top_bid")
    private val topBid: String? = null,
    @SerializedName("traits")
    private val traits: List<TraitsItem?>? = null,
    @SerializedName("image_thumbnail_url")
    private val imageThumbnailUrl: String? = null,
    @SerializedName("image_preview_url")
    private val imagePreviewUrl: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("contractAddress")
    private val contractAddress: String? = null,
    @SerializedName("last_sale")
    private val lastSale: LastSale? = null,
    @SerializedName("token_id")
    private val tokenId: String? = null,
    @SerializedName("transfer_fee_payment_token")
    private val transferFeePaymentToken: String? = null,
    @SerializedName("id")
    private val id: Int? = null,
    @SerializedName("auctions")
    private val auctions: String? = null,
    @SerializedName("is_presale")
    private val isPresale: Boolean? = null,
    @SerializedName("animation_url")
    private val animationUrl: String? = null,
    @SerializedName("num_sales")
    private val numSales: Int? = null,
    @SerializedName("image_url")
    private val imageUrl: String? = null,
    @SerializedName("image_original_url")
    private val imageOriginalUrl: String? = null,
    @SerializedName("external_link")
    private val externalLink: String? = null,
    @SerializedName("transfer_fee")
    private val transferFee: String? = null,
    @SerializedName("background_color")
    private val backgroundColor: String? = null,
    @SerializedName("animation_original_url")
    private val animationOriginalUrl: String? = null,
    @SerializedName("decimals")
    private val decimals: Int? = null,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("collection_name")
    private val collectionName: String? = null,
    @SerializedName("permalink")
    private val permalink: String? = null,
    @SerializedName("listing_date")
    private val listingDate: String? = null
) : Parcelable {
    // Only these ten fields can be read from outside; the other fifteen are used only by equals,
    // hashCode, toString and the parcel code.
    fun getAnimationUrl() = animationUrl

    fun getCollectionName() = collectionName

    fun getContractAddress() = contractAddress

    fun getDescription() = description

    fun getImageUrl() = imageUrl

    fun getLastSale() = lastSale

    fun getName() = name

    fun getPermalink() = permalink

    fun getTokenId() = tokenId

    fun getTraits() = traits

    // Returning 0 declares that no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Compares all 25 fields in declaration order and stops at the first difference; traits uses
    // List equality, so element equality, and lastSale's comparison, depend on TraitsItem's and
    // LastSale's own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NftData) return false
        if (topBid != other.topBid) return false
        if (traits != other.traits) return false
        if (imageThumbnailUrl != other.imageThumbnailUrl) return false
        if (imagePreviewUrl != other.imagePreviewUrl) return false
        if (description != other.description) return false
        if (contractAddress != other.contractAddress) return false
        if (lastSale != other.lastSale) return false
        if (tokenId != other.tokenId) return false
        if (transferFeePaymentToken != other.transferFeePaymentToken) return false
        if (id != other.id) return false
        if (auctions != other.auctions) return false
        if (isPresale != other.isPresale) return false
        if (animationUrl != other.animationUrl) return false
        if (numSales != other.numSales) return false
        if (imageUrl != other.imageUrl) return false
        if (imageOriginalUrl != other.imageOriginalUrl) return false
        if (externalLink != other.externalLink) return false
        if (transferFee != other.transferFee) return false
        if (backgroundColor != other.backgroundColor) return false
        if (animationOriginalUrl != other.animationOriginalUrl) return false
        if (decimals != other.decimals) return false
        if (name != other.name) return false
        if (collectionName != other.collectionName) return false
        if (permalink != other.permalink) return false
        if (listingDate != other.listingDate) return false
        return true
    }

    // Folds the same 25 fields as equals with the usual multiply-by-31 step, counting a null as 0,
    // so equal records always hash equally. Example: if only listingDate is set, with hash h,
    // every earlier step yields 0 and the result is h.
    override fun hashCode(): Int {
        var result = topBid?.hashCode() ?: 0
        result = 31 * result + (traits?.hashCode() ?: 0)
        result = 31 * result + (imageThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (imagePreviewUrl?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (contractAddress?.hashCode() ?: 0)
        result = 31 * result + (lastSale?.hashCode() ?: 0)
        result = 31 * result + (tokenId?.hashCode() ?: 0)
        result = 31 * result + (transferFeePaymentToken?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (auctions?.hashCode() ?: 0)
        result = 31 * result + (isPresale?.hashCode() ?: 0)
        result = 31 * result + (animationUrl?.hashCode() ?: 0)
        result = 31 * result + (numSales?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (imageOriginalUrl?.hashCode() ?: 0)
        result = 31 * result + (externalLink?.hashCode() ?: 0)
        result = 31 * result + (transferFee?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (animationOriginalUrl?.hashCode() ?: 0)
        result = 31 * result + (decimals?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (collectionName?.hashCode() ?: 0)
        result = 31 * result + (permalink?.hashCode() ?: 0)
        result = 31 * result + (listingDate?.hashCode() ?: 0)
        return result
    }

    // Prints every field, nested traits and lastSale included, through their own toString.
    override fun toString(): String {
        return "NftData(topBid=$topBid, traits=$traits, imageThumbnailUrl=$imageThumbnailUrl, imagePreviewUrl=$imagePreviewUrl, description=$description, contractAddress=$contractAddress, lastSale=$lastSale, tokenId=$tokenId, transferFeePaymentToken=$transferFeePaymentToken, id=$id, auctions=$auctions, isPresale=$isPresale, animationUrl=$animationUrl, numSales=$numSales, imageUrl=$imageUrl, imageOriginalUrl=$imageOriginalUrl, externalLink=$externalLink, transferFee=$transferFee, backgroundColor=$backgroundColor, animationOriginalUrl=$animationOriginalUrl, decimals=$decimals, name=$name, collectionName=$collectionName, permalink=$permalink, listingDate=$listingDate)"
    }

    // Strings go straight to writeString, which accepts null. Each other nullable value is
    // preceded by a presence int: 0 means null and nothing follows, 1 means the value comes next.
    // Example: id = 7 writes 1 then 7; a null id writes only 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topBid)
        // The traits layout is a list flag, the size, then a flag per element followed by that
        // element's data. Example: [A, null] writes 1, 2, 1, A's fields, 0.
        if (traits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(traits.size)
            for (item in traits) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The element writes itself inline, with no class name recorded, so the reader
                    // must call TraitsItem.CREATOR directly rather than a generic readParcelable.
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(imageThumbnailUrl)
        parcel.writeString(imagePreviewUrl)
        parcel.writeString(description)
        parcel.writeString(contractAddress)
        // Same presence-flag pattern as the traits elements; lastSale is written inline, so the
        // reader uses LastSale.CREATOR directly.
        if (lastSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastSale.writeToParcel(parcel, flags)
        }
        parcel.writeString(tokenId)
        parcel.writeString(transferFeePaymentToken)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(auctions)
        // A Boolean takes two ints: the presence flag, then 1 or 0. So false writes 1, 0, and null
        // writes only 0.
        if (isPresale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPresale) 1 else 0)
        }
        parcel.writeString(animationUrl)
        if (numSales == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numSales)
        }
        parcel.writeString(imageUrl)
        parcel.writeString(imageOriginalUrl)
        parcel.writeString(externalLink)
        parcel.writeString(transferFee)
        parcel.writeString(backgroundColor)
        parcel.writeString(animationOriginalUrl)
        if (decimals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(decimals)
        }
        // These four trailing strings close the layout. A new field has to go at the same position
        // here and in createFromParcel, or every later read shifts.
        parcel.writeString(name)
        parcel.writeString(collectionName)
        parcel.writeString(permalink)
        parcel.writeString(listingDate)
    }

    // Private, and reached only through CREATOR below; it rebuilds a record by reading back
    // exactly what writeToParcel wrote.
    private class NftDataCreator : Parcelable.Creator<NftData> {
        override fun createFromParcel(parcel: Parcel): NftData {
            // Kotlin evaluates named arguments in the order they appear at the call site, so the
            // textual order of these arguments, not the constructor's parameter order, sets the
            // read sequence. It must stay in step with writeToParcel.
            return NftData(
                topBid = parcel.readString(),
                traits = parcel.readInt().let { hasList ->
                    if (hasList == 0) {
                        null
                    } else {
                        // List(size) runs the lambda once per index in ascending order, and each
                        // run consumes one element's presence flag plus its data, which mirrors
                        // the per-item loop in writeToParcel.
                        List(parcel.readInt()) {
                            parcel.readInt().let {
                                if (it == 0) {
                                    null
                                } else {
                                    // A non-null element is parsed inline by TraitsItem's creator,
                                    // matching the writer, which recorded no class name.
                                    TraitsItem.CREATOR.createFromParcel(parcel)
                                }
                            }
                        }
                    }
                },
                imageThumbnailUrl = parcel.readString(),
                imagePreviewUrl = parcel.readString(),
                description = parcel.readString(),
                contractAddress = parcel.readString(),
                lastSale = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // Reads lastSale inline with LastSale's creator, just as it was written.
                        LastSale.CREATOR.createFromParcel(parcel)
                    }
                },
                tokenId = parcel.readString(),
                transferFeePaymentToken = parcel.readString(),
                id = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // The second int is read only when the flag was non-zero; reading it after
                        // a 0 flag would consume the next field's data.
                        parcel.readInt()
                    }
                },
                auctions = parcel.readString(),
                isPresale = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // Any non-zero stored value becomes true, so the 1 or 0 written for
                        // isPresale round-trips unchanged.
                        parcel.readInt() != 0
                    }
                },
                animationUrl = parcel.readString(),
                numSales = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                imageUrl = parcel.readString(),
                imageOriginalUrl = parcel.readString(),
                externalLink = parcel.readString(),
                transferFee = parcel.readString(),
                backgroundColor = parcel.readString(),
                animationOriginalUrl = parcel.readString(),
                decimals = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // decimals uses the same flag-then-int layout as id and numSales.
                        parcel.readInt()
                    }
                },
                name = parcel.readString(),
                collectionName = parcel.readString(),
                permalink = parcel.readString(),
                listingDate = parcel.readString()
            )
        }

        /**
         * Android uses this to allocate arrays when it unparcels collections of records; the slots
         * start as null.
         */
        override fun newArray(size: Int): Array<NftData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NftData> = NftDataCreator()
    }

}

// Kotlin callers read the fields as properties; they go through the getters above.
val NftData.animationUrl get() = getAnimationUrl()
/**
 * The backing fields are private, so outside the class these extensions are what property syntax
 * resolves to; inside the class, the private members take precedence.
 */
val NftData.collectionName get() = getCollectionName()
val NftData.contractAddress get() = getContractAddress()
val NftData.description get() = getDescription()
val NftData.imageUrl get() = getImageUrl()
val NftData.lastSale get() = getLastSale()
val NftData.name get() = getName()
val NftData.permalink get() = getPermalink()
val NftData.tokenId get() = getTokenId()
val NftData.traits get() = getTraits()
