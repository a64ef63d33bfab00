/*
 * Shows a bottom sheet that asks the user to confirm adding liquidity to a two-token pool. A
 * caller builds it with newInstance, which stores the AddLiquidityData in the arguments Bundle,
 * and registers a callback with setOnConfirmListener. onCreate sets the sheet style and
 * onCreateView inflates the binding. onViewCreated then reads the data back to fill in the logos,
 * the pool-token amount, the prices and the pool share. Tapping the confirm button runs the
 * callback and then closes the sheet.
 */
package app.liquidity.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.DialogAddLiquidityConfirmationBinding
import app.common.listitem.TextSource
import app.liquidity.data.AddLiquidityData
import app.wallet.util.createText
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatPercent
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getStringRes
import app.wallet.util.loadAvatar
class AddLiquidityBottomSheet : BottomSheetDialogFragment() {
  /**
   * Held only in this field and not in the arguments, so an instance the system recreates has no
   * callback until one is set again.
   */
  private var onConfirm: (() -> Unit)? = null
  lateinit var binding: DialogAddLiquidityConfirmationBinding

  companion object Factory {
    fun newInstance(addLiquidityData: AddLiquidityData?): AddLiquidityBottomSheet {
      val args = Bundle().apply {
        // The data may be null; then onViewCreated binds nothing and the confirm button gets no
        // click listener. The key must match the one read in onViewCreated.
        putParcelable("EXTRA_PARAMS", addLiquidityData)
      }
      return AddLiquidityBottomSheet().apply {
        arguments = args
      }
    }
  }

  fun setOnConfirmListener(listener: (() -> Unit)?) {
    onConfirm = listener
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    binding = DialogAddLiquidityConfirmationBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    arguments?.getParcelable<AddLiquidityData>("EXTRA_PARAMS")?.let { params ->
      val token0Symbol = params.token0.tickerSymbol
      val token1Symbol = params.token1.tickerSymbol
      binding.poolTokenValues.text = params.liquidityQuote.liquidityBalance.formatMinSixDigits()
      binding.token0ImageView.loadAvatar(params.token0.logoUrl, token0Symbol, 1)
      binding.addLiquidityTokenInfo.text =
              getString(R.string.label_add_lp_tokens, token0Symbol, token1Symbol)

      binding.token1ImageView.loadAvatar(params.token1.logoUrl, token1Symbol, 1)

      binding.priceView.apply {
        setTitleText(TextSource.DefaultText(getStringRes(R.string.price)))

        // Both directions are shown: price with token0 then token1 in the label, and invertPrice
        // with the symbols swapped.
        val token0PerToken1 = "${params.liquidityQuote.price.toRoundedPlainString()} ${getString(R.string.label_token_a_per_token_b, token0Symbol, token1Symbol)}"
        val token1PerToken0 = "${params.liquidityQuote.invertPrice.toRoundedPlainString()} ${getString(R.string.label_token_a_per_token_b, token1Symbol, token0Symbol)}"
        setSubtitleText(context.createText(token0PerToken1, isSingleLine = false))
        setSummaryText(context.createText(token1PerToken0, isSingleLine = false))
      }

      binding.shareOfPool.apply {
        setTitleText(TextSource.DefaultText(getStringRes(R.string.label_share_of_pool)))
        setSubtitleText(TextSource.DefaultText(params.liquidityQuote.poolShare.formatPercent()))
      }

      binding.btnConfirmSupply.setOnClickListener {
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
    // Called in onCreate because DialogFragment applies the style when it creates its dialog,
    // which happens after this point.
    setStyle(STYLE_NORMAL, R.style.BottomSheetNoKeyboardOverlapStyle)
  }
}
