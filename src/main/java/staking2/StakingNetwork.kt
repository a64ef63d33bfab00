package staking2

import android.os.Parcel
import android.os.Parcelable

enum class StakingNetwork(
  val isSimpleType: Boolean,
  val coinSymbol: String,
  val coinName: String) : Parcelable {
  KAVA(false, "KAVA", "KAVA"),
  BAND(false, "BAND", "BAND"),
  MATIC(true, "MATIC", "MATIC"),
  HARMONY(true, "ONE", "HARMONY"),
  TORRENIX(true, "ZIL", "TORRENIX"),
  EVMEDOR(true, "BLZ", "EVMEDOR"),
  TERRA(true, "LUNA", "TERRA"),
  SOS(true, "SOS", "OPEN DAO"),
  NONE(true, "NA", "NA");

  /**
   * Only EVMEDOR is labelled APY; every other network, including NONE, shows APR.
   */
  val rewardLabel: String
    get() = if (this == EVMEDOR) "APY" else "APR"

  val isHarmony: Boolean
    get() = this == HARMONY

  val isMatic: Boolean
    get() = this == MATIC

  val isTorrenix: Boolean
    get() = this == TORRENIX

  /** MATIC stakes and rewards come in whole tokens and compound; the others come in base units. */
  val isNative: Boolean
    get() = isMatic

  val isAutoCompounding: Boolean
    get() = isMatic

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StakingNetwork> = object : Parcelable.Creator<StakingNetwork> {
      // The parcel holds only the constant name. A null string throws, and so does a name that is
      // no longer a constant.
      override fun createFromParcel(parcel: Parcel): StakingNetwork =
        valueOf(parcel.readString()!!)

      override fun newArray(size: Int): Array<StakingNetwork?> =
        arrayOfNulls(size)

    }
  }

  override fun describeContents(): Int = 0
  /**
   * This writes only the name, so renaming a constant breaks reading parcels that were written
   * earlier.
   */
  override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
}
