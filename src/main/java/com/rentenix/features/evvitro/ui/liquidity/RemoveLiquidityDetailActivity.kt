/*
 * Drives a screen where the user picks a percentage of a two-token pool position to withdraw, then
 * hands that withdrawal to a transaction review screen. The position, its two tokens and the pool
 * type are read lazily from the launching intent. The slider and the percent button group both
 * lead into updateAmounts, which recomputes the withdrawn and remaining amounts, pool share and
 * total value, redraws every figure and keeps the slider and buttons in step. The remove button
 * opens a confirmation sheet, and confirming it builds a ChainSigningData from the slider's
 * current value and the amounts that updateAmounts last stored.
 */
package com.rentenix.features.evvitro.ui.liquidity

import ui.base.BaseActivity
import com.rentenix.R
import com.google.android.material.slider.Slider
import app.ui.binding.RemoveLiquidityBinding
import app.wallet.util.zero
import app.wallet.util.applyEnabledState
import app.wallet.util.one
import app.wallet.util.createStyledText
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.formatPercent
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatMinSixDigits
import app.wallet.util.formatWithOptionalScale
import app.wallet.util.getStringRes
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.referencedViews
import app.wallet.util.roundToScale
import app.wallet.util.setGroupClickListener
import app.wallet.util.toIntOrZero
import app.wallet.util.toRoundedPlainString
import app.wallet.util.truncateToScale
import app.genericlist.GenericListItemData
import app.common.listitem.ItemLogoConfig
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import liquidity.RemoveLiquidityDetailViewModel
import navigation.RemoveLiquidityDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.liquidity.data.RemoveLiquidityData
import app.navigation2.ReviewTransactionDestination
import app.liquidity.sheet.RemoveLiquidityBottomSheet
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.LiquidityData
import app.signing.ToTokenData
import app.liquidity.LiquidityToken
import java.math.BigDecimal
import android.content.Context
import app.common.listitem.SpannableText

class RemoveLiquidityDetailActivity : BaseActivity() {

    /**
     * Injected through Koin and used here only to record that a removal was started.
     */
    private val viewModel: RemoveLiquidityDetailViewModel by viewModel()

    /**
     * Read from the intent on first access, so the intent must already carry the destination when
     * setupViews first touches position or poolInfo.
     */
    private val launchParams by lazy {
        RemoveLiquidityDestination.fromIntent(intent)
    }
    private val position by lazy {
        launchParams.poolBalance
    }
    private val poolInfo by lazy { launchParams.poolType }
    /**
     * Recomputed on each access from the current slider value, so it reflects the percent at the
     * moment the transaction is built.
     */
    private val buildPreviewModel: LiquidityData
        get() = LiquidityData(
            poolInfo,
            getTokenA.decimals,
            getTokenB.decimals,
            getRemoveAmount().toRoundedPlainString()
        )
    /**
     * The slider is the single record of the selected percent; a fractional value is cut to its
     * whole part, and the sheet, the remove amount and the preview all read it here.
     */
    private val getSelectedPercent: Int get() = binding.removeLiquiditySlider.value.toInt()
    /**
     * The left text names both tickers; the right text is the pool-token amount from
     * getRemoveAmount, truncated to the pool token's contractDecimals before formatting, unlike
     * the preview model, which uses the untruncated value.
     */
    private val buildLiquidityRow: GenericListItemData
        get() = GenericListItemData(
            itemDataLeft = ItemTextConfig(
                text = createTextParts(
                    title = getString(
                        R.string.label_tokens_burnt,
                        getTokenA.tickerSymbol,
                        getTokenB.tickerSymbol
                    ),
                    key = "111"
                ),
            ),
            itemDataRight = ItemTextConfig(
                text = createTextParts(title = getRemoveAmount().truncateToScale(position.poolToken.contractDecimals).formatMinSixDigits(), key = "222")
            )
        )
    private val buildToTokenData: ToTokenData
        get() = ToTokenData(
            getTokenB.contractAddress,
            getTokenB.tickerSymbol,
            amountB.toRoundedPlainString(),
            getTokenB.logoUrl
        )
    private val getTokenA: LiquidityToken get() = position.token0
    private val getTokenB: LiquidityToken get() = position.token1
    lateinit var binding: RemoveLiquidityBinding
    private var amountA = zero
    private var amountB = zero

    /**
     * Kept as a single instance so updateAmounts can remove and re-add this exact listener.
     */
    private val sliderListener = Slider.OnChangeListener { _, value, _ ->
        updateAmounts(value.toInt())
    }

    private fun setupViews() {
        // The toolbar title joins the pool type's title and the screen title with a dash.
        setupToolbar("${launchParams.poolType.title} - ${getString(R.string.screen_title_remove_liquidity)}")
        viewModel.trackTransactionInitiated(poolInfo.title)

        binding.token0View.apply {
            setTitleAligned(true)
            setPrimaryImage(
                Logo.DefaultLogo(
                    itemLogoConfig = ItemLogoConfig(
                        text = getTokenA.tickerSymbol.take(1),
                        avatarUrl = getTokenA.logoUrl
                    )
                )
            )
            // Shows only the ticker until updateAmounts replaces it with the amount and the
            // ticker.
            setTitleText(text = createStyledText(getTokenA.tickerSymbol, textStyle = 2))
        }

        binding.token1View.apply {
            setTitleAligned(true)
            setPrimaryImage(
                Logo.DefaultLogo(
                    itemLogoConfig = ItemLogoConfig(
                        text = getTokenB.tickerSymbol.take(1),
                        avatarUrl = getTokenB.logoUrl
                    )
                )
            )
            setTitleText(text = createStyledText(getTokenB.tickerSymbol, textStyle = 2))
        }

        binding.pooledTokenView.apply {
            setTitleText(text = createText(getString(R.string.label_pooled_token, getTokenA.tickerSymbol), textSize = 0))
            setSubtitleText(text = createText(getString(R.string.label_pooled_token, getTokenB.tickerSymbol), textSize = 0))
        }

        binding.poolSharedView.apply {
            setTitleText(text = createText(getStringRes(R.string.label_pool_share), textSize = 0))
            setSubtitleText(text = createText(getStringRes(R.string.label_total_value), textSize = 0))
        }

        binding.removeLiquidityButton.setOnClickListener { showConfirmDialog() }
        // Each button's tag is parsed as its percent, so a button tagged "50" selects 50; the tag
        // text goes through toIntOrZero.
        binding.percentButtonGroup.setGroupClickListener { view ->
            updateAmounts(view.tag?.toString().toIntOrZero())
        }

        // Fills every derived figure and syncs the buttons with the slider's starting value, so
        // nothing shows stale text before the first user change.
        updateAmounts(getSelectedPercent)
    }

    private fun showConfirmDialog() {
        // The sheet receives the position and the percent read at the moment of the click.
        val sheet = RemoveLiquidityBottomSheet.newInstance(RemoveLiquidityData(position, getSelectedPercent))
        sheet.setOnConfirmListener { submitRemoval() }
        sheet.show(supportFragmentManager, DIALOG_TAG)
    }

    private fun submitRemoval() {
        ReviewTransactionDestination(chainSigningData = buildTransaction()).start(this)
    }

    private fun getRemoveAmount(): BigDecimal {
        // Pool-token quantity times the selected fraction; for example a quantity of 10 at 25
        // percent gives 10 × 0.25 = 2.50.
        return position.poolToken.tokenQuantity.parseOrZero() * (getSelectedPercent / 100f).toBigDecimal()
    }

    private fun updateAmounts(percent: Int) {
        // For percent 40, factor is 0.4 and remainingFactor is 0.6, so 60 percent of each balance
        // stays in the pool.
        val factor = (percent / 100f).toBigDecimal()
        val remainingFactor = one - factor

        // amountA and amountB are kept unrounded; buildFromToken and buildToTokenData read them
        // later, so they must match the slider value this method just set.
        // The balances are raw units, scaled by each token's decimals
        val balanceA = getTokenA.balance.parseOrZero().truncateToScale(getTokenA.decimals)
        val balanceB = getTokenB.balance.parseOrZero().truncateToScale(getTokenB.decimals)
        // For a balance of 100 at 25 percent, amountA becomes 25.00 and remainingA 75 after
        // rounding.
        amountA = balanceA * factor
        amountB = balanceB * factor

        // The remaining amounts are rounded only for display and are not kept in fields.
        val remainingA = (balanceA * remainingFactor).roundToScale()
        val remainingB = (balanceB * remainingFactor).roundToScale()

        val poolToken = position.poolToken
        // The current share shrinks by the kept fraction; a 2 percent share with 25 percent
        // removed shows 1.50 percent.
        val poolShare = poolToken.poolSharePercentage * remainingFactor
        // A missing liquidity value is treated as zero, so the total value shows zero instead of
        // failing.
        val totalValue = poolToken.liquidityValue.orZero() * remainingFactor

        binding.poolTokenValues.text = percent.toString().formatPercentFromString()
        // Only a button whose tag equals the percent is marked selected, so a slider value that
        // matches no button leaves all of them unselected.
        binding.percentButtonGroup.referencedViews().forEach { view ->
            view.isSelected = view.tag?.toString().toIntOrZero() == percent
        }

        // Detach the listener while the value is set programmatically
        binding.removeLiquiditySlider.apply {
            // Setting value fires the change listener, which would call updateAmounts again from
            // within itself.
            removeOnChangeListener(sliderListener)
            value = percent.toFloat()
            addOnChangeListener(sliderListener)
        }

        // A zero percent disables removal, so the confirmation sheet cannot open with nothing to
        // withdraw.
        binding.removeLiquidityButton.applyEnabledState(enable = percent > 0)

        binding.token0View.setTitleText(
            text = createStyledText(
                "${amountA.toRoundedPlainString()} ${getTokenA.tickerSymbol}",
                textStyle = 2
            )
        )
        binding.token1View.setTitleText(
            text = createStyledText(
                "${amountB.toRoundedPlainString()} ${getTokenB.tickerSymbol}",
                textStyle = 2
            )
        )
        // The pooled-token row shows the amounts of each token that stay in the pool after this
        // removal.
        binding.pooledTokenView.apply {
            setExtraText(
                text = createStyledText(
                    remainingA.toRoundedPlainString(),
                    textStyle = 2
                )
            )
            setSummaryText(
                text = createStyledText(
                    remainingB.toRoundedPlainString(),
                    textStyle = 2
                )
            )
        }
        binding.poolSharedView.apply {
            setExtraText(
                text = createStyledText(
                    poolShare.formatPercent(),
                    textStyle = 2
                )
            )
            setSummaryText(
                text = createStyledText(
                    totalValue.formatWithOptionalScale(),
                    textStyle = 2
                )
            )
        }
    }

    /**
     * Every part is built on the spot from the slider and the stored amounts; the fromScreen value
     * is passed through unchanged.
     */
    private fun buildTransaction(): ChainSigningData {
        return ChainSigningData(
            headerText = getString(R.string.removing_liquidity),
            subHeaderData = buildLiquidityRow,
            fromTokenData = buildFromToken,
            toTokenData = buildToTokenData,
            liquidityData = buildPreviewModel,
            fromScreen = 1012
        )
    }

    /**
     * Reads amountA as last set by updateAmounts, and the token address is passed by name after
     * the positional fields.
     */
    private val buildFromToken: FromTokenData
        get() = FromTokenData(
            getTokenA.logoUrl,
            getTokenA.tickerSymbol,
            amountA.toRoundedPlainString(),
            tokenAddress = getTokenA.contractAddress
        )

    override fun setupScreen() {
        // The binding must be inflated first, because setupViews and every later call use the
        // lateinit binding.
        initBinding()
        setupViews()
    }

    private fun initBinding() {
        // The view is inflated through the generated binding and set as content, independent of
        // the id that getLayoutId returns.
        binding = RemoveLiquidityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_remove_liquidity
    }

    private companion object {
        private const val DIALOG_TAG = "eth_dialog"
    }
}

// The review row, its texts and the token logos under the names this screen builds them with
private fun GenericListItemData(itemDataLeft: ItemTextConfig?, itemDataRight: ItemTextConfig?) =
    app.genericlist.GenericListItemData(rowOneTextTitle = itemDataLeft, rowOneTextSubTitle = itemDataRight)

/**
 * Wraps the text parts as the spannable texts of an item text config.
 */
private fun ItemTextConfig(text: List<SpannableText>) = app.common.listitem.ItemTextConfig(spannableTexts = text)

/**
 * The key string is forwarded as the color argument of the imported createTextParts.
 */
private fun Context.createTextParts(title: String?, key: String) = createTextParts(title, color = key)

/**
 * Maps the initial letter and the logo URL onto the config's initial and imageUrl fields.
 */
private fun ItemLogoConfig(text: String?, avatarUrl: String?) = app.common.listitem.ItemLogoConfig(initial = text, imageUrl = avatarUrl)
