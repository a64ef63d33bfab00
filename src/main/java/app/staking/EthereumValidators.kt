/*
 * Models validator records that Gson fills from JSON under the SerializedName keys, held in
 * EthereumValidators, an ArrayList of EthereumValidatorsItem. Each item moves through an Android
 * Parcel in one way. writeToParcel writes its fields in one fixed order, and the Parcel
 * constructor, called by the CREATOR companion, reads them back in that same order. Parceling the
 * outer list writes and reads a single int and rebuilds a new empty list. Items define value
 * equality, hashing and text output over all twenty-four fields.
 */
package app.staking

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
class EthereumValidators : ArrayList<EthereumValidators.EthereumValidatorsItem>(), Parcelable {
  /**
   * Returns 0 because the parcel carries no file descriptors or other special objects.
   */
  override fun describeContents(): Int {
    return 0
  }

  // Only a marker value is written; the list items are not parceled.
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  /**
   * One validator record whose url and logoUrl are the only nullable properties, so only their
   * parcel reads skip the non-null assertion.
   */
  class EthereumValidatorsItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("owner") val owner: String,
    @SerializedName("signer") val signer: String,
    @SerializedName("activationEpoch") val activationEpoch: String,
    @SerializedName("url") val url: String?,
    @SerializedName("logoUrl") val logoUrl: String?,
    @SerializedName("apr") val apr: BigDecimal,
    @SerializedName("commissionPercent") val commissionPercent: BigDecimal,
    @SerializedName("status") val status: String,
    @SerializedName("uptimePercent") val uptimePercent: String,
    @SerializedName("selfStake") val selfStake: Double,
    @SerializedName("delegatedStake") val delegatedStake: BigDecimal,
    @SerializedName("totalReward") val totalReward: Double,
    @SerializedName("claimedReward") val claimedReward: Double,
    @SerializedName("signatureMissCount") val signatureMissCount: Double,
    @SerializedName("isInAuction") val isInAuction: Boolean,
    @SerializedName("auctionAmount") val auctionAmount: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("contractAddress") val contractAddress: String,
    @SerializedName("signerPublicKey") val signerPublicKey: String,
    @SerializedName("active_stake") val activeStake: Boolean
  ) : Parcelable {

    /**
     * Compares field by field after an identity shortcut and a type check, and returns false at
     * the first mismatch. BigDecimal fields use BigDecimal.equals, which counts scale, so an apr
     * of 5.0 on one item and 5.00 on another make the two items unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EthereumValidatorsItem) return false

      if (id != other.id) return false
      if (name != other.name) return false
      if (description != other.description) return false
      if (owner != other.owner) return false
      if (signer != other.signer) return false
      if (activationEpoch != other.activationEpoch) return false
      if (url != other.url) return false
      if (logoUrl != other.logoUrl) return false
      if (apr != other.apr) return false
      if (commissionPercent != other.commissionPercent) return false
      if (status != other.status) return false
      if (uptimePercent != other.uptimePercent) return false
      if (selfStake != other.selfStake) return false
      if (delegatedStake != other.delegatedStake) return false
      if (totalReward != other.totalReward) return false
      if (claimedReward != other.claimedReward) return false
      if (signatureMissCount != other.signatureMissCount) return false
      if (isInAuction != other.isInAuction) return false
      if (auctionAmount != other.auctionAmount) return false
      if (createdAt != other.createdAt) return false
      if (updatedAt != other.updatedAt) return false
      if (contractAddress != other.contractAddress) return false
      if (signerPublicKey != other.signerPublicKey) return false
      if (activeStake != other.activeStake) return false

      return true
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names and reordering either side shifts every later value. A null string read for any
     * non-null field throws through the !! assertion. The serializable reads are cast to
     * BigDecimal, and the two booleans come back from ints where any nonzero value means true.
     */
    @SuppressLint("ParcelCreator")
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString(),
      parcel.readString(),
      parcel.readSerializable() as BigDecimal,
      parcel.readSerializable() as BigDecimal,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readDouble(),
      parcel.readSerializable() as BigDecimal,
      parcel.readDouble(),
      parcel.readDouble(),
      parcel.readDouble(),
      parcel.readInt() != 0,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt() != 0
    )

    /**
     * Writes all fields in constructor order. BigDecimal values go through Java serialization, and
     * booleans are stored as 1 or 0 so the constructor can test them against zero.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(name)
      out.writeString(description)
      out.writeString(owner)
      out.writeString(signer)
      out.writeString(activationEpoch)
      out.writeString(url)
      out.writeString(logoUrl)
      out.writeSerializable(apr)
      out.writeSerializable(commissionPercent)
      out.writeString(status)
      out.writeString(uptimePercent)
      out.writeDouble(selfStake)
      out.writeSerializable(delegatedStake)
      out.writeDouble(totalReward)
      out.writeDouble(claimedReward)
      out.writeDouble(signatureMissCount)
      out.writeInt(if (isInAuction) 1 else 0)
      out.writeString(auctionAmount)
      out.writeString(createdAt)
      out.writeString(updatedAt)
      out.writeString(contractAddress)
      out.writeString(signerPublicKey)
      out.writeInt(if (activeStake) 1 else 0)
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Folds each field into an Int with the 31 multiplier, starting from id and letting the
     * arithmetic wrap on overflow. For example, with id 2 and a name hashing to 5, the result
     * after the second step is 31 * 2 + 5 = 67. Booleans add 1 or 0 and the nullable urls add 0
     * when null, which keeps equal items on equal hashes.
     */
    override fun hashCode(): Int {
      var result = id
      result = 31 * result + name.hashCode()
      result = 31 * result + description.hashCode()
      result = 31 * result + owner.hashCode()
      result = 31 * result + signer.hashCode()
      result = 31 * result + activationEpoch.hashCode()
      result = 31 * result + (url?.hashCode() ?: 0)
      result = 31 * result + (logoUrl?.hashCode() ?: 0)
      result = 31 * result + apr.hashCode()
      result = 31 * result + commissionPercent.hashCode()
      result = 31 * result + status.hashCode()
      result = 31 * result + uptimePercent.hashCode()
      result = 31 * result + selfStake.hashCode()
      result = 31 * result + delegatedStake.hashCode()
      result = 31 * result + totalReward.hashCode()
      result = 31 * result + claimedReward.hashCode()
      result = 31 * result + signatureMissCount.hashCode()
      result = 31 * result + (if (isInAuction) 1 else 0)
      result = 31 * result + auctionAmount.hashCode()
      result = 31 * result + createdAt.hashCode()
      result = 31 * result + updatedAt.hashCode()
      result = 31 * result + contractAddress.hashCode()
      result = 31 * result + signerPublicKey.hashCode()
      result = 31 * result + (if (activeStake) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "EthereumValidatorsItem(id=$id, name=$name, description=$description, owner=$owner, signer=$signer, activationEpoch=$activationEpoch, url=$url, logoUrl=$logoUrl, apr=$apr, commissionPercent=$commissionPercent, status=$status, uptimePercent=$uptimePercent, selfStake=$selfStake, delegatedStake=$delegatedStake, totalReward=$totalReward, claimedReward=$claimedReward, signatureMissCount=$signatureMissCount, isInAuction=$isInAuction, auctionAmount=$auctionAmount, createdAt=$createdAt, updatedAt=$updatedAt, contractAddress=$contractAddress, signerPublicKey=$signerPublicKey, activeStake=$activeStake)"
    }

    /**
     * The companion named CREATOR supplies the static field that the Android Parcelable mechanism
     * looks up to rebuild items and typed arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<EthereumValidatorsItem> {
      override fun createFromParcel(parcel: Parcel): EthereumValidatorsItem {
        return EthereumValidatorsItem(parcel)
      }

      override fun newArray(size: Int): Array<EthereumValidatorsItem?> {
        return arrayOfNulls(size)
      }
    }

  }

  /**
   * Consumes the single int written by writeToParcel so the parcel position stays aligned for
   * whatever follows, then returns a new empty list.
   */
  companion object CREATOR : Parcelable.Creator<EthereumValidators> {
    override fun createFromParcel(parcel: Parcel): EthereumValidators {
      parcel.readInt()
      return EthereumValidators()
    }

    override fun newArray(size: Int): Array<EthereumValidators?> {
      return arrayOfNulls(size)
    }
  }
}
