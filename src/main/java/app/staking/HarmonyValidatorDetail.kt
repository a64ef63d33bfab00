/*
 * Models a Harmony validator detail that Gson fills from a JSON object with validator and lifetime
 * keys, splitting identity data into Info and earnings data into LifeTime. The outer class parcels
 * by hand: each child writes its own fields straight into the same Parcel, and the children are
 * read back by calling their CREATOR directly. No type marker separates the two parts, so Info
 * must come first on both the write and the read side. All three classes define value equality and
 * hashing over every property.
 */
package app.staking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class HarmonyValidatorDetail(
  @SerializedName("validator") val info: Info,
  @SerializedName("lifetime") val lifeTime: LifeTime
) : Parcelable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HarmonyValidatorDetail) return false

    if (info != other.info) return false
    if (lifeTime != other.lifeTime) return false

    return true
  }

  override fun hashCode(): Int {
    var result = info.hashCode()
    result = 31 * result + lifeTime.hashCode()
    return result
  }

  override fun toString(): String {
    return "HarmonyValidatorDetail(info=$info, lifeTime=$lifeTime)"
  }

  /**
   * Reads Info and then LifeTime, the same order writeToParcel uses; swapping either side would
   * make every field land in the wrong property.
   */
  constructor(parcel: Parcel) : this(
    Info.createFromParcel(parcel),
    LifeTime.createFromParcel(parcel)
  )

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    info.writeToParcel(out, flags)
    lifeTime.writeToParcel(out, flags)
  }

  companion object CREATOR : Parcelable.Creator<HarmonyValidatorDetail> {
    override fun createFromParcel(parcel: Parcel): HarmonyValidatorDetail {
      return HarmonyValidatorDetail(parcel)
    }

    override fun newArray(size: Int): Array<HarmonyValidatorDetail?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Validator identity fields taken from the JSON keys address, bls-public-keys, name, details and
   * min-self-delegation; minSelfDelegation stays a string.
   */
  class Info(
    @SerializedName("address") val operatorAddress: String,
    @SerializedName("bls-public-keys") val consensusPubkey: List<String>,
    @SerializedName("name") val name: String,
    @SerializedName("details") val description: String,
    @SerializedName("min-self-delegation") val minSelfDelegation: String
  ) : Parcelable {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Info) return false

      if (operatorAddress != other.operatorAddress) return false
      if (consensusPubkey != other.consensusPubkey) return false
      if (name != other.name) return false
      if (description != other.description) return false
      if (minSelfDelegation != other.minSelfDelegation) return false

      return true
    }

    override fun hashCode(): Int {
      var result = operatorAddress.hashCode()
      result = 31 * result + consensusPubkey.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + description.hashCode()
      result = 31 * result + minSelfDelegation.hashCode()
      return result
    }

    /**
     * The key list is written with writeStringList and rebuilt as an ArrayList by
     * createStringArrayList. List equality compares elements in order, so the rebuilt copy equals
     * the original. Every other read asserts non-null and throws on a null string.
     */
    constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.createStringArrayList()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(operatorAddress)
      out.writeStringList(consensusPubkey)
      out.writeString(name)
      out.writeString(description)
      out.writeString(minSelfDelegation)
    }

    companion object CREATOR : Parcelable.Creator<Info> {
      override fun createFromParcel(parcel: Parcel): Info {
        return Info(parcel)
      }

      override fun newArray(size: Int): Array<Info?> {
        return arrayOfNulls(size)
      }
    }

    override fun toString(): String {
      return "Info(operatorAddress=$operatorAddress, consensusPubkey=$consensusPubkey, name=$name, description=$description, minSelfDelegation=$minSelfDelegation)"
    }
  }

  /**
   * Lifetime earnings, with apr read as BigDecimal and the reward-accumulated value as a Double.
   */
  class LifeTime(
    @SerializedName("apr") val apr: BigDecimal,
    @SerializedName("reward-accumulated") val totalReward: Double
  ) : Parcelable {
    /**
     * apr compares with BigDecimal.equals, which includes scale, so 12.5 and 12.50 make two
     * instances unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LifeTime) return false

      if (apr != other.apr) return false
      if (totalReward != other.totalReward) return false

      return true
    }

    override fun hashCode(): Int {
      var result = apr.hashCode()
      result = 31 * result + totalReward.hashCode()
      return result
    }

    constructor(parcel: Parcel) : this(
      parcel.readSerializable() as BigDecimal,
      parcel.readDouble()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // apr goes through Java serialization, so the constructor must read it with readSerializable
      // before reading the double.
      out.writeSerializable(apr)
      out.writeDouble(totalReward)
    }

    companion object CREATOR : Parcelable.Creator<LifeTime> {
      override fun createFromParcel(parcel: Parcel): LifeTime {
        return LifeTime(parcel)
      }

      override fun newArray(size: Int): Array<LifeTime?> {
        return arrayOfNulls(size)
      }
    }

    override fun toString(): String {
      return "LifeTime(apr=$apr, totalReward=$totalReward)"
    }
  }
}
