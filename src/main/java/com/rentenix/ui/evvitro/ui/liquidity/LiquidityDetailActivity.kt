/*
 * Shows one liquidity position from the launching intent: token icons, pooled amounts, pool share,
 * net return, value, gain and fees fill list-item views, and two buttons open the add-liquidity
 * and remove-liquidity screens. The navigation arguments are parsed on first access and then
 * reused by the rendering code, both click listeners and the analytics event. After filling the
 * views, initView sends one viewed event that reuses some of the on-screen strings and formats the
 * remaining metrics separately.
 */
package com.rentenix.ui.evvitro.ui.liquidity

import com.rentenix.R
import com.rentenix.core.analytics.LiquidityDetailViewedEvent
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.data.model.liquidity.LiquidityPair
import com.rentenix.ui.base.BaseActivity
import com.rentenix.ui.evvitro.navigation.AddLiquidityDetailNavigation
import com.rentenix.ui.evvitro.navigation.LiquidityDetailNavigation
import com.rentenix.ui.evvitro.navigation.RemoveLiquidityNavigation
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatPercentage
import com.rentenix.util.loadTokenIcon
import com.rentenix.util.percentScale
import com.rentenix.util.roundTo
import com.rentenix.util.toDecimal
import com.rentenix.util.toDisplayValue
import com.rentenix.util.withCurrency
import android.widget.ImageView
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import android.widget.Button
import org.koin.android.ext.android.get

class LiquidityDetailActivity : BaseActivity() {

    /**
     * Parsed from the intent only once, on first read; later reads return the same object.
     */
    private val arguments: LiquidityDetailNavigation by lazy {
        LiquidityDetailNavigation.fromIntent(intent)
    }

    /**
     * Resolved from Koin on first use with no locking, which holds while it is read only from
     * initView.
     */
    private val segmentAnalytics by lazy(LazyThreadSafetyMode.NONE) { get<SegmentAnalytics>() }
    /**
     * These getters call findViewById on every access instead of caching the view, so they return
     * views only after the layout from layoutId is set.
     */
    private val token0ImageView get() = findViewById<ImageView>(R.id.token0ImageView)
    private val token1ImageView get() = findViewById<ImageView>(R.id.token1ImageView)
    private val pooledToken0 get() = findViewById<GenericListItemView>(R.id.pooledToken0)
    private val pooledToken1 get() = findViewById<GenericListItemView>(R.id.pooledToken1)
    private val poolShare get() = findViewById<GenericListItemView>(R.id.poolShare)
    private val netReturn get() = findViewById<GenericListItemView>(R.id.netReturn)
    private val liquidityValue get() = findViewById<GenericListItemView>(R.id.liquidityValue)
    private val poolGain get() = findViewById<GenericListItemView>(R.id.poolGain)
    private val feesEarned get() = findViewById<GenericListItemView>(R.id.feesEarned)
    private val tokenNameInfo get() = findViewById<GenericListItemView>(R.id.tokenNameInfo)
    private val addLiquidityButton get() = findViewById<Button>(R.id.addLiquidityButton)
    private val removeLiquidityButton get() = findViewById<Button>(R.id.removeLiquidityButton)

    override fun initView() {
        setToolbarTitle(
            title = arguments.poolType.displayName + " " + getString(R.string.label_liquidity)
        )
        val position = arguments.position
        val token0 = position.token0
        val token1 = position.token1
        val token0Ticker = token0.symbol
        val token1Ticker = token1.symbol
        val positionMetrics = position.metrics
        token0ImageView.loadTokenIcon(token0.iconUrl, token0.symbol, 1)
        token1ImageView.loadTokenIcon(token1.iconUrl, token1.symbol, 1)
        val pooledToken0Title = token0ImageView.resources.getString(R.string.label_pooled_token, token0Ticker)
        val pooledToken1Title = token0ImageView.resources.getString(R.string.label_pooled_token, token1Ticker)
        // Rounded to 8 decimal places; the same string feeds the tokenNameInfo subtitle and the
        // event's poolValue.
        val lpValueString = roundTo(toDecimal(positionMetrics.lpValue), 8)
        // The pooled amount strings shown here are passed unchanged to the analytics event.
        val amountToken0 = toDecimal(token0.amount).toRoundedPlainString()
        val amountToken1 = toDecimal(token1.amount).toRoundedPlainString()
        val poolValueSubtitle = getString(R.string.label_lp_value_with_suffix, lpValueString)
        pooledToken0.setTitleText(pooledToken0Title)
        pooledToken0.setSubtitleText(amountToken0)
        pooledToken1.setTitleText(pooledToken1Title)
        pooledToken1.setSubtitleText(amountToken1)
        // The percent sign is appended here rather than by formatPercentage, which gets the scale
        // from percentScale.
        poolShare.setSubtitleText(positionMetrics.poolShare.formatPercentage(percentScale()) + "%")
        netReturn.setSubtitleText(positionMetrics.netReturn.withCurrency("$"))
        liquidityValue.setSubtitleText(positionMetrics.liquidityValue.withCurrency("$"))
        // Pool gain and fees pass through toDisplayValue before the dollar prefix, while net
        // return and liquidity value are prefixed directly.
        poolGain.setSubtitleText(positionMetrics.poolGain.toDisplayValue().withCurrency("$"))
        feesEarned.setSubtitleText(positionMetrics.feesEarned.toDisplayValue().withCurrency("$"))
        tokenNameInfo.setTitleText("$token0Ticker - $token1Ticker")
        tokenNameInfo.setSubtitleText(poolValueSubtitle)
        // The add flow gets the pool type, a LiquidityPair built from the two tokens, and the
        // whole position.
        addLiquidityButton.setOnClickListener {
            AddLiquidityDetailNavigation(
                arguments.poolType,
                LiquidityPair(token0, token1),
                this.arguments.position
            ).start(this@LiquidityDetailActivity)
        }
        // The remove flow gets the pair id, pool type and position, but no LiquidityPair.
        removeLiquidityButton.setOnClickListener {
            RemoveLiquidityNavigation(this.arguments.pairId, this.arguments.poolType, position).start(this)
        }
        // Sent each time initView runs; metrics go out as plain rounded strings, not the
        // currency-prefixed display text.
        segmentAnalytics.track(
            LiquidityDetailViewedEvent(
                pairId = arguments.pairId,
                poolName = arguments.poolType.displayName,
                tradeId = position.id,
                poolValue = lpValueString,
                ticker0 = token0.symbol,
                ticker1 = token1.symbol,
                myPoolShare = positionMetrics.poolShare.toRoundedPlainString(),
                token0Amount = amountToken0,
                token1Amount = amountToken1,
                feesEarned = positionMetrics.feesEarned.toRoundedPlainString(),
                poolGain = positionMetrics.poolGain.toRoundedPlainString(),
                netReturn = positionMetrics.netReturn.toRoundedPlainString()
            )
        )
    }

    /**
     * This layout must contain every view id that the getters above look up.
     */
    override fun layoutId(): Int {
        return R.layout.activity_liquidity_detail
    }
}
