/*
 * Holds an interest rate, a token balance and optional interest-bearing token details, and carries
 * them between Android components as a Parcelable. writeToParcel and createFromParcel must keep
 * the same field order: apr, the nested Balance, locked, exchange rate, ticker symbol, then
 * spender address.
 */
package app.earn2

import android.os.Parcel
import android.os.Parcelable
import com.rentenix.chain.ethereum.data.Balance

data class BalanceInterest(
    val apr: String,
    val balance: Balance,
    val locked: String = "0",
    val ibExchangeRate: String? = null,
    val ibTokenTickerSymbol: String? = null,
    val spenderAddress: String? = null
) : Parcelable {
    /** The form a staked position's deposit token is built in (ProtocolStakePosition.toTokenBalance). */
    constructor(interestRate: String, depositToken: Balance, yourInvestments: String, currentExchangeRate: String?, ibSymbol: String?) :
        this(interestRate, depositToken, yourInvestments, currentExchangeRate, ibSymbol, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(apr)
        // The Balance writes its own fields inline here, with no type tag, so createFromParcel
        // must read it back with Balance.CREATOR at this same position.
        balance.writeToParcel(out, flags)
        out.writeString(locked)
        out.writeString(ibExchangeRate)
        out.writeString(ibTokenTickerSymbol)
        out.writeString(spenderAddress)
    }

    companion object CREATOR : Parcelable.Creator<BalanceInterest> {
        override fun createFromParcel(`in`: Parcel): BalanceInterest {
            // apr and locked are read with !!, so a parcel holding null in either throws, while
            // the last three strings may come back null.
            return BalanceInterest(
                `in`.readString()!!, Balance.CREATOR.createFromParcel(`in`), `in`.readString()!!,
                `in`.readString(), `in`.readString(), `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<BalanceInterest?> = arrayOfNulls(size)
    }
}
