/*
 * Shows the details of one liquidity pool that arrives in the launching intent, and lets the user
 * pick it. initView reads the navigation arguments, then fills the toolbar, the two images and the
 * text fields from that pool. The button records an analytics event and then opens the
 * confirmation screen with the pool, its chain and the event's mapped protocols.
 */
package com.rentenix.ui.evvitro.ui.zap

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.rentenix.R
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.SegmentPropertyEvent
import com.rentenix.core.analytics.ZapSelectedEvent
import com.rentenix.core.navigation.ExploreZapScreenNavigation
import com.rentenix.core.navigation.ZapConfirmationScreenNavigation
import com.rentenix.ui.base.BaseActivity
import com.rentenix.ui.protocols.lending.LendingActionMapper
import com.rentenix.util.SpannableUtils
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.loadImage
import k.h.b.a.a
import k.h.b.a.c
import androidx.appcompat.widget.Toolbar
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.koin.android.ext.android.inject

class ExploreZapActivity : BaseActivity() {

    /**
     * The arguments are parsed from the intent once, on first use, which happens in initView after
     * the intent is set.
     */
    val args by lazy {
        ExploreZapScreenNavigation.fromIntent(intent)
    }

    private val segmentAnalytics: SegmentAnalytics by inject()
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val useThisZapButton get() = findViewById<Button>(R.id.useThisZapButton)
    private val zapImage get() = findViewById<ImageView>(R.id.zapImage)
    private val graphImage get() = findViewById<ImageView>(R.id.graphImage)
    private val zapDescription get() = findViewById<TextView>(R.id.zapDescription)
    private val valueContractTextValue get() = findViewById<TextView>(R.id.valueContractTextValue)
    private val deployedThroughTextValue get() = findViewById<TextView>(R.id.deployedThroughTextValue)
    private val walletInteractionTextValue get() = findViewById<TextView>(R.id.walletInteractionTextValue)
    private val zapImageHint get() = findViewById<TextView>(R.id.zapImageHint)
    private val zapProtocols get() = findViewById<TextView>(R.id.zapProtocols)

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            // This generic title is replaced a few lines later by the pool's name.
            title = getString(R.string.title_explore_zaps_activity)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        val liquidityPool = args.liquidityPool()
        supportActionBar?.title = liquidityPool.name()
        // The event is tracked before navigating. Its protocols() result, mapped by
        // LendingActionMapper, becomes the confirmation screen's action list.
        useThisZapButton.setOnClickListener {
            val event: SegmentPropertyEvent = ZapSelectedEvent(
                liquidityPool.name(),
                args.walletAddress()
            )

            segmentAnalytics.track(event)

            ZapConfirmationScreenNavigation(
                liquidityPool,
                args.chain(),
                LendingActionMapper.map(event.protocols())
            ).navigate(this)
        }
        // The initials are the last character of the pool's name. For example, a pool named "Ether
        // Pool" gets "l".
        val imageOptions = c(
            shape = a.ROUND,
            initials = liquidityPool.name().takeLast(1),
            size = 54
        )

        // The icon file is named after the part of the contract value before the first dot
        val iconUri =
            "https://api.defi-app.example/images/DefiZapCircles/PNG/LightMode/${
                liquidityPool.contractAddress().split(".")[0]
            }.png"
        // The pool icon and the graph use the same image options. If the contract value has no
        // dot, split returns the whole value for the file name.
        loadImage(zapImage, iconUri, imageOptions)
        loadImage(graphImage, liquidityPool.graphImageUrl(), imageOptions)

        zapDescription.setText(SpannableUtils.formatDescription(liquidityPool.description()))
        valueContractTextValue.text = liquidityPool.contractAddress()
        // The deployment value is formatted with formatCurrencyWithMinimum and then given an "
        // ETH" suffix.
        deployedThroughTextValue.text = "${liquidityPool.stats().deploymentValue().formatCurrencyWithMinimum()} ETH"
        walletInteractionTextValue.text = "${liquidityPool.stats().interactionCount()}"

        // The protocols and hint texts are built as spannables. TextUtils.concat below keeps their
        // spans when joining them after the colored label.
        val sb = SpannableUtils.buildSpannable(liquidityPool.protocols(), this)
        val hint = SpannableUtils.buildSpannable(liquidityPool.hint(), this)
        zapImageHint.setText(hint)
        zapProtocols.setText(
            TextUtils.concat(
                SpannableUtils.coloredLabel(
                    "Protocols : ",
                    ContextCompat.getColor(this, R.color.secondaryTextColor)
                ),
                sb
            )
        )

    }

    /**
     * This layout supplies every view that the getters above look up.
     */
    override fun layoutId() = R.layout.activity_explore_zaps

}
