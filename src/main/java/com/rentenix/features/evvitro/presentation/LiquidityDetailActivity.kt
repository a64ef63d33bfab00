/*
 * Shows one liquidity pool position passed in through the launching intent and lets the user open
 * the add or remove liquidity flow for it. setupScreen inflates the binding first, then reads the
 * pool balance from the lazily parsed intent wrapper. It formats the token symbols, balances and
 * pool token figures and binds them into the header, pooled, fees, gains and net return rows. The
 * two buttons hand the same tokens and pool balance to their destinations, along with the pool
 * type and address read again from the intent.
 */
package com.rentenix.features.evvitro.presentation

import android.view.View
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.dex.data.LiquidityPoolV2
import app.liquidity.LiquidityPair
import app.liquidity.LiquidityToken
import app.navigation2.LiquidityDetailIntent
import app.ui.binding.LiquidityDetailBinding
import app.wallet.util.createText
import app.wallet.util.createTextFontIcons
import app.wallet.util.formatMinSixDigits
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.formatPercent
import app.wallet.util.formatWithCurrencySymbol
import app.wallet.util.getStringRes
import app.wallet.util.parseOrZero
import app.wallet.util.truncateToScale
import com.rentenix.R
import navigation.AddLiquidityDestination
import navigation.RemoveLiquidityDestination
import ui.base.BaseActivity

class LiquidityDetailActivity : BaseActivity() {

    /**
     * Parsed from the activity's intent on first access only, so it is not read before setupScreen
     * runs, and every later access reuses the same object.
     */
    private val detailIntent by lazy { LiquidityDetailIntent.fromIntent(intent) }

    /**
     * Set only by inflateBinding; any access before setupScreen runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LiquidityDetailBinding

    private fun addLiquidity(token0: LiquidityToken, token1: LiquidityToken, view: View) {
        // The pair is rebuilt from the two tokens, and the intent's pool balance is forwarded as
        // preExistingPoolBalance.
        AddLiquidityDestination(
            poolType = detailIntent.poolType,
            pair = LiquidityPair(token0, token1),
            preExistingPoolBalance = detailIntent.poolBalance
        ).start(this)
    }

    private fun removeLiquidity(poolBalance: LiquidityPoolV2, view: View) {
        // The pool balance comes from the argument, which setupScreen supplies from the intent,
        // while address and pool type are read from the intent directly.
        RemoveLiquidityDestination(
            address = detailIntent.address,
            poolType = detailIntent.poolType,
            poolBalance = poolBalance
        ).start(this)
    }

    override fun getLayoutId() = R.layout.activity_liquidity_detail

    /**
     * Must run before any binding view is touched, which is why setupScreen calls it first.
     */
    private fun inflateBinding() {
        binding = LiquidityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupScreen() {
        inflateBinding()
        // The title is the pool type's title, a space, then the localized label, so a title "V2"
        // with label "Liquidity" gives "V2 Liquidity".
        setupToolbar("${detailIntent.poolType.title} ${getString(R.string.label_liquidity)}")

        val poolBalance = detailIntent.poolBalance
        val token0 = poolBalance.token0
        val token1 = poolBalance.token1
        val token0Symbol = token0.tickerSymbol
        val token1Symbol = token1.tickerSymbol
        val poolToken = poolBalance.poolToken
        // One format string is filled once per token symbol, giving a separate pooled label for
        // each side of the pair.
        val token0Pooled = resources.getString(R.string.label_pooled_token, token0Symbol)
        val token1Pooled = resources.getString(R.string.label_pooled_token, token1Symbol)
        // Balances are raw units, scaled here by each token's decimals, once.
        val token0Balance = token0.balance.parseOrZero().truncateToScale(token0.decimals).formatMinSixDigits()
        val token1Balance = token1.balance.parseOrZero().truncateToScale(token1.decimals).formatMinSixDigits()

        binding.apply {
            tokenSymbolView.apply {
                setPrimaryImage(
                    Logo.DefaultLogo(
                        ItemLogoConfig(
                            initial = token0Symbol.take(1),
                            imageUrl = token0.logoUrl
                        )
                    )
                )
                setSecondaryIconPair(
                    Logo.DefaultLogo(
                        ItemLogoConfig(
                            initial = token1Symbol.take(1),
                            imageUrl = token1.logoUrl
                        )
                    )
                )
                setTitleText(
                    TextSource.CustomText(
                        textSize = 2,
                        spannableTexts = poolBalance.buildTokenPairItems()
                    )
                )
                setSubtitleText(
                    createText(
                        text = poolToken.liquidityValue.formatCurrencyAmount(),
                        textSize = 2
                    )
                )
                setSummaryText(
                    createTextFontIcons(
                        text = "${poolToken.poolSharePercentage.formatPercent()} ${getStringRes(R.string.pool_share)}",
                        textSize = 0
                    )
                )
                setTitleAligned(true)
            }

            pooledView.apply {
                // Token0's label and amount go in the title and extra slots, and token1's go in
                // the subtitle and summary slots.
                setTitleText(createTextFontIcons(text = token0Pooled, textSize = 0))
                setExtraText(createText(text = token0Balance, textSize = 2))
                setSubtitleText(createTextFontIcons(text = token1Pooled, textSize = 0))
                setSummaryText(createText(text = token1Balance, textSize = 2))
            }

            feesEarnedView.apply {
                setTitleText(createText(text = getStringRes(R.string.label_fees_earned)))
                // The currency symbol is fixed to "$" for this row and for the two rows below.
                setSubtitleText(createTextFontIcons(text = formatWithCurrencySymbol(poolToken.feesEarned, "$")))
            }

            poolGainsView.apply {
                setTitleText(createText(text = getStringRes(R.string.label_pool_gain)))
                setSubtitleText(createTextFontIcons(text = formatWithCurrencySymbol(poolToken.poolReturn, "$")))
            }

            netReturnView.apply {
                setTitleText(createText(text = getStringRes(R.string.label_net_return)))
                setSubtitleText(createText(text = formatWithCurrencySymbol(poolToken.netReturn, "$")))
            }

            // Both listeners capture the tokens and pool balance read during setup, so a click
            // passes those same objects on.
            addLiquidityButton.setOnClickListener { view -> addLiquidity(token0, token1, view) }
            removeLiquidityButton.setOnClickListener { view -> removeLiquidity(poolBalance, view) }
        }
    }
}
