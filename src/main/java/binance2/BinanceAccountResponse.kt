/*
 * Models a Gson-read Binance account response and turns it into the Cosmos account types.
 * toAccountInfo wraps the optional account, whose toAccountDetails builds coin totals from the
 * reported totals and converts each balance item through toBalance. Both nested classes implement
 * Parcelable by hand, so each createFromParcel must read fields in exactly the order writeToParcel
 * wrote them. The account writes its balance count before the items, so the reader knows how many
 * BalancesItem records follow.
 */
package binance2

import android.os.Parcel
import android.os.Parcelable
import app.cosmos.CoinTotal
import app.cosmos.CosmosAccountResponse
import app.cosmos.CosmosAccountResult
import app.cosmos.CosmosAccountValue
import app.cosmos.CosmosBalance
import app.wallet.util.safeDivide
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BinanceAccountResponse(
    @SerializedName("binanceAccount")
    val binanceAccount: BinanceAccount? = null,
) {
    data class BinanceAccount(
        @SerializedName("public_key")
        val publicKey: List<String>?,
        @SerializedName("account_number")
        val accountNumber: Long,
        @SerializedName("sequence")
        val sequence: Long,
        @SerializedName("balances")
        val balances: List<BalancesItem>,
        @SerializedName("address")
        val address: String,
        @SerializedName("totalBNBValue")
        val totalAmount: BigDecimal?,
        @SerializedName("totalValue")
        val totalQuote: BigDecimal?,
        @SerializedName("flags")
        val flags: Int,
        @SerializedName("pelreNixTransfer")
        val pelreNixTransfer: Boolean = false,
    ) : Parcelable {
        /**
         * Uses the free amount of the first balance whose symbol is exactly "BNB"; with no such
         * balance the null goes through orZero.
         */
        val bnbBalance: BigDecimal
            get() = balances.find { it.symbol == "BNB" }?.freeDecimal.orZero()

        /**
         * Built anew on each access from the two nullable totals, each passed through orZero.
         */
        val totals: CoinTotal
            get() = CoinTotal(
                tokenQuantity = totalAmount.orZero(),
                tokenCurrencyValue = totalQuote.orZero(),
            )

        /**
         * Every balance is converted with the fixed decimals string "8".
         */
        fun toAccountDetails(): CosmosAccountValue {
            return CosmosAccountValue(
                accountNumber = accountNumber,
                address = address,
                balances = balances.map { it.toBalance(decimals = "8") },
                sequence = sequence,
                coinTotal = totals,
                pelreNixTransfer = pelreNixTransfer
            )
        }

        override fun describeContents() = 0

        /**
         * The order here is a contract with createFromParcel: public keys, account number,
         * sequence, balance count and items, address, the two totals, flags, then the boolean.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(publicKey)
            out.writeLong(accountNumber)
            out.writeLong(sequence)
            // The count lets the reader loop the right number of times; for example, two balances
            // write 2 followed by both items' strings.
            out.writeInt(balances.size)
            balances.forEach {
                // Items are written inline into the same parcel, so the reader must call
                // BalancesItem.CREATOR directly rather than read a parcelable.
                it.writeToParcel(out, flags)
            }
            out.writeString(address)
            out.writeSerializable(totalAmount)
            out.writeSerializable(totalQuote)
            // this.flags is the account field, because the flags parameter shadows it.
            out.writeInt(this.flags)
            // The boolean is stored as an int; the reader treats any non-zero value as true.
            out.writeInt(if (pelreNixTransfer) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BinanceAccount> = BinanceAccountCreator()
        }

        private class BinanceAccountCreator : Parcelable.Creator<BinanceAccount> {
            override fun createFromParcel(parcel: Parcel): BinanceAccount {
                return BinanceAccount(
                    publicKey = parcel.createStringArrayList(),
                    accountNumber = parcel.readLong(),
                    sequence = parcel.readLong(),
                    balances = (0 until parcel.readInt()).map {
                        BalancesItem.CREATOR.createFromParcel(parcel)
                    },
                    address = parcel.readString()!!,
                    totalAmount = parcel.readSerializable() as BigDecimal?,
                    totalQuote = parcel.readSerializable() as BigDecimal?,
                    flags = parcel.readInt(),
                    pelreNixTransfer = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<BinanceAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class BalancesItem(
        @SerializedName("symbol")
        val symbol: String,
        @SerializedName("denom")
        val denom: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("value")
        val value: String,
        @SerializedName("frozen")
        val frozen: String,
        @SerializedName("free")
        val free: String,
        @SerializedName("locked")
        val locked: String,
        @SerializedName("image")
        val image: String,
    ) : Parcelable {
        /**
         * The rate is value divided by free amount; for example, value "30" and free "10" give 3.
         * Frozen and locked amounts are not part of amount.
         */
        fun toBalance(decimals: String): CosmosBalance {
            return CosmosBalance(
                tokenCurrencyRate = valueDecimal.safeDivide(freeDecimal),
                tokenCurrencyValue = valueDecimal,
                denom = denom,
                name = name,
                tickerSymbol = symbol,
                amount = freeDecimal,
                decimals = decimals,
                logoUrl = image
            )
        }

        /**
         * Parsed from the raw string on every access.
         */
        val valueDecimal: BigDecimal
            get() = value.parseOrZero()

        val freeDecimal: BigDecimal
            get() = free.parseOrZero()

        override fun describeContents() = 0

        /**
         * Eight strings in declaration order, read back in the same order by BalancesItemCreator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(symbol)
            out.writeString(denom)
            out.writeString(name)
            out.writeString(value)
            out.writeString(frozen)
            out.writeString(free)
            out.writeString(locked)
            out.writeString(image)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BalancesItem> = BalancesItemCreator()
        }

        private class BalancesItemCreator : Parcelable.Creator<BalancesItem> {
            /**
             * Each read uses !!, so a null string in the parcel throws.
             */
            override fun createFromParcel(parcel: Parcel) = BalancesItem(
                symbol = parcel.readString()!!,
                denom = parcel.readString()!!,
                name = parcel.readString()!!,
                value = parcel.readString()!!,
                frozen = parcel.readString()!!,
                free = parcel.readString()!!,
                locked = parcel.readString()!!,
                image = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<BalancesItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The result wraps a possibly null account detail when binanceAccount is absent, and the
     * second constructor argument is passed as null.
     */
    fun toAccountInfo(): CosmosAccountResponse {
        return CosmosAccountResponse(
            result = CosmosAccountResult(binanceAccount?.toAccountDetails()),
            null
        )
    }
}
