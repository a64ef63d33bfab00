/*
 * Models a Gson-parsed response that lists pool balances, each made of one pool and its assets,
 * and turns them into SpannableText lists for display. Every nested type is Parcelable, so the
 * whole tree can be written to and rebuilt from a Parcel. Each writeToParcel writes fields in the
 * same order that the matching CREATOR reads them. Parents hand the same Parcel to their
 * children's writers and creators. The display getters build their results again on every access
 * from the parsed fields.
 */
package app.balances

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.divideAmounts
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercent
import app.wallet.util.parseOrZero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BalancerResponse(
	@SerializedName("data") val result: Result,
	@SerializedName("error") private val error: Boolean
) : Parcelable {
	/**
	 * The four metadata strings are private and are used only when parcelling. Only balancer is
	 * exposed.
	 */
	data class Result(
		@SerializedName("address") private val address: String,
		@SerializedName("updated_at") private val updatedAt: String,
		@SerializedName("next_update_at") private val nextUpdateAt: String,
		@SerializedName("quote_currency") private val quoteCurrency: String,
		@SerializedName("balancer") val balancer: Balancer,
	) : Parcelable {
		data class Balancer(@SerializedName("balances") val balances: List<Balance>) : Parcelable {
			data class Balance(
				@SerializedName("pool") val pool: Pool,
				@SerializedName("assets") val assets: List<Asset?>
			) : Parcelable {
				data class Pool(
					@SerializedName("balance") private val tokenQuantity: String,
					@SerializedName("contract_address") private val contractAddress: String,
					@SerializedName("logo_url") private val logoUrl: String,
					@SerializedName("contract_ticker_symbol") private val contractTickerSymbol: String,
					@SerializedName("contract_decimals") private val contractDecimals: Int,
					@SerializedName("quote") val tokenCurrencyValue: BigDecimal,
					@SerializedName("quote_rate") private val tokenCurrencyRate: Double,
					@SerializedName("total_supply") private val totalSupply: String,
					@SerializedName("swap_fee") private val swapFee: Double
				) : Parcelable {
					/**
					 * Recomputed on each access, with the parsed token quantity as the first
					 * argument to divideAmounts and the parsed total supply as the second.
					 */
					val shareOfSupply get() = divideAmounts(tokenQuantity.parseOrZero(), totalSupply.parseOrZero())

					/**
					 * Gives a "Share" label followed by the rounded share value. The two items use
					 * the color strings "222" and "111".
					 */
					val shareDisplayItems
						get() = listOf(
							SpannableText(textString = "Share", color = "222", addSpaceAfter = true),
							SpannableText(shareOfSupply.toRoundedPlainString(), color = "111", addSpaceAfter = true)
						)

					/**
					 * Gives a single item: the pool's quote value, formatted with the currency
					 * symbol the caller passes in.
					 */
					fun toDisplayItems(currencySymbol: String) = listOf(
						SpannableText(text = tokenCurrencyValue.formatCurrencyWithMinimum(currencySymbol))
					)

					companion object {
						@JvmField
                        val CREATOR: Parcelable.Creator<Pool> =
                            object : Parcelable.Creator<Pool> {
                                // Reads the fields in exactly the order writeToParcel writes them.
                                // Each !! throws if a null string was written. The quote comes
                                // back through Serializable, while the rate is read as a Double.
                                override fun createFromParcel(parcel: Parcel): Pool =
                                    Pool(
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readInt(),
                                        parcel.readSerializable() as BigDecimal,
                                        parcel.readDouble(),
                                        parcel.readString()!!,
                                        parcel.readDouble()
                                    )

                                override fun newArray(size: Int): Array<Pool?> = arrayOfNulls(size)
                            }
					}

					override fun describeContents() = 0

					/**
					 * Any change to this order must be mirrored in CREATOR.createFromParcel above,
					 * or later fields will be read from the wrong bytes.
					 */
					override fun writeToParcel(out: Parcel, flags: Int) {
						out.writeString(tokenQuantity)
						out.writeString(contractAddress)
						out.writeString(logoUrl)
						out.writeString(contractTickerSymbol)
						out.writeInt(contractDecimals)
						out.writeSerializable(tokenCurrencyValue)
						out.writeDouble(tokenCurrencyRate)
						out.writeString(totalSupply)
						out.writeDouble(swapFee)
					}
				}

				data class Asset(
					@SerializedName("balance") private val tokenQuantity: String,
					@SerializedName("contract_address") private val contractAddress: String,
					@SerializedName("logo_url") val logoUrl: String,
					@SerializedName("contract_ticker_symbol") val contractTickerSymbol: String,
					@SerializedName("contract_decimals") private val contractDecimals: Int,
					@SerializedName("quote") private val tokenCurrencyValue: BigDecimal,
					@SerializedName("quote_rate") private val tokenCurrencyRate: BigDecimal,
					@SerializedName("weight") private val weight: Double
				) : Parcelable {
					/**
					 * Fixed content that uses none of the asset's fields.
					 */
					val placeholderItems
						get() = listOf(
							SpannableText(text = "/", color = "222", addSpaceAfter = true),
							SpannableText(text = "...", color = "111", addSpaceAfter = true)
						)

					val tickerDisplayItems
						get() = listOf(
							SpannableText(text = "/", color = "222", addSpaceAfter = true),
							SpannableText(text = contractTickerSymbol, color = "111", addSpaceAfter = true),
						)

					/**
					 * Gives three items: the weight as a percent, the ticker, and the quote
					 * divided by the quote rate. The division result is turned into text with
					 * toString(), with no rounding or currency formatting, unlike the pool's
					 * display getters.
					 */
					val displayItems
						get() = listOf(
							SpannableText(
								text = weight.formatPercent(),
								color = "222",
								addSpaceAfter = true
							),
							SpannableText(text = contractTickerSymbol, color = "222", addSpaceAfter = true),
							SpannableText(
								text = divideAmounts(tokenCurrencyValue, tokenCurrencyRate).toString(),
								color = "111",
								addSpaceAfter = true
							),
						)

					companion object {
						@JvmField
                        val CREATOR: Parcelable.Creator<Asset> =
                            object : Parcelable.Creator<Asset> {
                                // Unlike Pool, the asset's quote rate is a BigDecimal. So here
                                // both the quote and the rate go through Serializable.
                                override fun createFromParcel(parcel: Parcel): Asset =
                                    Asset(
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readInt(),
                                        parcel.readSerializable() as BigDecimal,
                                        parcel.readSerializable() as BigDecimal,
                                        parcel.readDouble()
                                    )

                                override fun newArray(size: Int): Array<Asset?> = arrayOfNulls(size)
                            }
					}

					override fun describeContents() = 0

					override fun writeToParcel(out: Parcel, flags: Int) {
						out.writeString(tokenQuantity)
						out.writeString(contractAddress)
						out.writeString(logoUrl)
						out.writeString(contractTickerSymbol)
						out.writeInt(contractDecimals)
						out.writeSerializable(tokenCurrencyValue)
						out.writeSerializable(tokenCurrencyRate)
						out.writeDouble(weight)
					}
				}

				companion object {
					@JvmField
                    val CREATOR: Parcelable.Creator<Balance> =
                        object : Parcelable.Creator<Balance> {
                            // The pool is read inline with no presence flag, which matches
                            // writeToParcel. Then come an asset count and, for each asset, a flag
                            // followed by its fields if present.
                            override fun createFromParcel(parcel: Parcel): Balance =
                                Balance(
                                    Pool.CREATOR.createFromParcel(parcel),
                                    mutableListOf<Asset?>().apply {
                                        // The count written by writeToParcel sets how many
                                        // flag-and-asset entries follow.
                                        val size = parcel.readInt()
                                        for (i in 0 until size) {
                                            // Each asset is preceded by a presence flag (0 means null)
                                            add(if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel))
                                        }
                                    }
                                )

                            override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
                        }
				}

				override fun describeContents() = 0

				/**
				 * Layout: the pool fields, then the asset count, then for each asset an int flag
				 * and, if the flag is 1, its fields. For example, assets [a, null] write 2, 1, a's
				 * fields, 0.
				 */
				override fun writeToParcel(out: Parcel, flags: Int) {
					pool.writeToParcel(out, flags)
					out.writeInt(assets.size)
					assets.forEach {
						if (it == null) {
							out.writeInt(0)
						} else {
							out.writeInt(1)
							it.writeToParcel(out, flags)
						}
					}
				}
			}

			companion object {
				@JvmField
                val CREATOR: Parcelable.Creator<Balancer> =
                    object : Parcelable.Creator<Balancer> {
                        // Reads a count followed by that many balances. Balances carry no presence
                        // flag because the list's element type is non-null.
                        override fun createFromParcel(parcel: Parcel): Balancer =
                            Balancer(mutableListOf<Balance>().apply {
                                val size = parcel.readInt()
                                for (i in 0 until size) {
                                    add(Balance.CREATOR.createFromParcel(parcel))
                                }
                            })

                        override fun newArray(size: Int): Array<Balancer?> = arrayOfNulls(size)
                    }
			}

			/**
			 * Sums every pool's quote value, starting from zero. For example, pools worth 10.5 and
			 * 4.5 fold to 15, and an empty list folds to 0. The sum is then formatted without
			 * passing a currency symbol.
			 */
			val totalValue
				get() = (balances.fold(0L.toBigDecimal()) { acc, balance ->
					acc + balance.pool.tokenCurrencyValue
				}).formatCurrencyWithMinimum()

			override fun describeContents() = 0

			/**
			 * The balance count goes first so the creator knows how many balances to read.
			 */
			override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeInt(balances.size)
				balances.forEach { it.writeToParcel(out, flags) }
			}
		}

		companion object {
			@JvmField
            val CREATOR: Parcelable.Creator<Result> =
                object : Parcelable.Creator<Result> {
                    // Reads the four metadata strings in declaration order, then the nested
                    // Balancer. This mirrors writeToParcel below.
                    override fun createFromParcel(parcel: Parcel): Result =
                        Result(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            Balancer.CREATOR.createFromParcel(parcel)
                        )

                    override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
                }
		}

		override fun describeContents() = 0

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(address)
			out.writeString(updatedAt)
			out.writeString(nextUpdateAt)
			out.writeString(quoteCurrency)
			balancer.writeToParcel(out, flags)
		}
	}

	companion object {
		@JvmField
        val CREATOR: Parcelable.Creator<BalancerResponse> =
            object : Parcelable.Creator<BalancerResponse> {
                // The nested result is read before the flag because it was written first. Any
                // nonzero int becomes true.
                override fun createFromParcel(parcel: Parcel): BalancerResponse =
                    BalancerResponse(
                        Result.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<BalancerResponse?> = arrayOfNulls(size)
            }
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		result.writeToParcel(out, flags)
		// The flag is written after the whole result tree, matching the read order in CREATOR.
		out.writeInt(if (error) 1 else 0)
	}
}
