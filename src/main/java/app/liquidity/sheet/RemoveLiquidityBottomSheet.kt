/*
 * Shows a bottom sheet that asks the user to confirm removing part of a pool position. newInstance
 * stores the RemoveLiquidityData in the arguments Bundle. onViewCreated reads it back, scales each
 * held token balance and the pool-token quantity by the chosen percentage, derives both price
 * ratios from the two quote rates, and writes the results into the bound views. The confirm button
 * runs the callback given to setOnConfirmListener, then dismisses the sheet. onCreate sets the
 * sheet's style before any of this.
 */
package app.liquidity.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.RemoveLiquidityConfirmationBinding
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.liquidity.data.RemoveLiquidityData
import app.wallet.util.createText
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getStringRes
import app.wallet.util.parseOrZero
import app.wallet.util.safeDivide
import app.wallet.util.setImageFromState
import app.wallet.util.truncateToScale
class RemoveLiquidityBottomSheet : BottomSheetDialogFragment() {
  /**
   * Kept only in this field, so it must be set on each instance before the button is tapped; with
   * none set, confirming just closes the sheet.
   */
  private var onConfirm: (() -> Unit)? = null
  lateinit var binding: RemoveLiquidityConfirmationBinding

  companion object Factory {
    fun newInstance(params: RemoveLiquidityData): RemoveLiquidityBottomSheet {
      val args = Bundle().apply {
        putParcelable("EXTRA_PARAMS", params)
      }
      return RemoveLiquidityBottomSheet().apply {
        arguments = args
      }
    }
  }

  fun setOnConfirmListener(listener: (() -> Unit)?) {
    onConfirm = listener
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?
  ): View {
    binding = RemoveLiquidityConfirmationBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.getParcelable<RemoveLiquidityData>("EXTRA_PARAMS")?.let { params ->
      // Percentage to remove, as a fraction of the held balances
      val percentRemoval = (params.percentRemoval / 100f).toString().toBigDecimal()

      val currencyBalance0 = params.balance.token0
      val currencyBalance1 = params.balance.token1
      // Each token amount is that share of its balance, in whole tokens by the token's decimals. For
      // example, percentRemoval 25 gives 0.25, and a balance of 10 gives 2.5.
      val token0Amount =
        currencyBalance0.balance.parseOrZero().truncateToScale(currencyBalance0.decimals).multiply(percentRemoval)
      val token1Amount =
        currencyBalance1.balance.parseOrZero().truncateToScale(currencyBalance1.decimals).multiply(percentRemoval)
      // The pool tokens burnt use the same fraction of the pool-token quantity, scaled by its
      // contract decimals instead of a token's decimals.
      val tokenBurnt = params.balance.poolToken.tokenQuantity.parseOrZero().truncateToScale(params.balance.poolToken.contractDecimals).multiply(percentRemoval)

      // Both ratios come from the quote rates alone, not from the amounts: with rates 2 and 4, the
      // first is 2 / 4 = 0.5 and the second is 4 / 2 = 2.
      val token0PerToken1PriceRatio =
        currencyBalance0.quoteRate.safeDivide(currencyBalance1.quoteRate)
      val token1PerToken0PriceRatio =
        currencyBalance1.quoteRate.safeDivide(currencyBalance0.quoteRate)

      val token0Display = "${token0Amount.toRoundedPlainString()} ${currencyBalance0.tickerSymbol}"

      val token1Display = "${token1Amount.toRoundedPlainString()} ${currencyBalance1.tickerSymbol}"

      // The named arguments text and url select the private ItemLogoConfig helper below, which
      // passes them on as initial and imageUrl. The first letter of the ticker is the initial, or
      // an empty string for an empty ticker.
      binding.token0ImageView.setImageFromState(Logo.DefaultLogo(
        ItemLogoConfig(
          text = currencyBalance0.tickerSymbol.take(1),
          url = currencyBalance0.logoUrl
        )
      ))
      binding.token1ImageView.setImageFromState(Logo.DefaultLogo(
        ItemLogoConfig(
          text = currencyBalance1.tickerSymbol.take(1),
          url = currencyBalance1.logoUrl
        )
      ))
      binding.token0Value.text = token0Display
      binding.token1Value.text = token1Display

      binding.priceView.apply {
        setTitleText(TextSource.DefaultText(getStringRes(R.string.label_price)))
        setSubtitleText(
          context.createText(
              "${token0PerToken1PriceRatio.toRoundedPlainString()} ${
                getString(R.string.label_token_a_per_token_b,
                    currencyBalance0.tickerSymbol,
                    currencyBalance1.tickerSymbol
                )
              }",
              isSingleLine = false
          )

        )
        setSummaryText(
          context.createText(
              "${token1PerToken0PriceRatio.toRoundedPlainString()} ${
                getString(R.string.label_token_a_per_token_b,
                    currencyBalance1.tickerSymbol,
                    currencyBalance0.tickerSymbol
                )
              }",
              isSingleLine = false
          )
        )
      }

      // The title names both tickers, and the subtitle gives the burnt pool-token amount computed
      // above.
      binding.tokenBurntView.apply {
        setTitleText(TextSource.DefaultText(getString(
            R.string.label_tokens_burnt,
            currencyBalance0.tickerSymbol,
            currencyBalance1.tickerSymbol
        )))
        setSubtitleText(TextSource.DefaultText(tokenBurnt.formatMinSixDigits()))
      }

      binding.btnConfirmRemove.setOnClickListener {
        onConfirmClicked(it)
      }
    }
  }

  private fun onConfirmClicked(view: View) {
    onConfirm?.invoke()
    dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set here, before the dialog is built, so the style takes effect.
    setStyle(STYLE_NORMAL, R.style.BottomSheetNoKeyboardOverlapStyle)
  }
}

/** A token logo loaded from url, showing text until it loads. */
private fun ItemLogoConfig(text: String?, url: String?) = app.common.listitem.ItemLogoConfig(initial = text, imageUrl = url)
