/*
 * Shows one Ethereum NFT passed in the intent extras, as a video player, an image with a colour
 * gradient behind it, or a text placeholder, plus its title, description, send and details
 * actions. bindIntentExtras drives everything: it sets up the toolbar, picks the media branch,
 * hands the NFT to the view model through bindNftData, and then observes the view model's property
 * and tag LiveData, which fill two shared adapters. Video expand and collapse toggle the detail
 * views and move the player's bottom constraint. A delayed image reload is kept in handler and
 * pendingRunnable and removed in onStop.
 */
package com.rentenix.ui.home.ui.assets

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentenix.R
import com.rentenix.common.base.BaseActivity
import com.rentenix.common.items.NftPropertyItem
import com.rentenix.common.items.NftTagItem
import com.rentenix.core.customview.LineDividerView
import com.rentenix.core.dialog.NftDetailsBottomSheet
import com.rentenix.core.navigation.ImageViewerLauncher
import com.rentenix.core.navigation.NftSendLauncher
import com.rentenix.data.model.eth.NftData
import com.rentenix.ui.home.ui.assets.presentation.EthereumNftDetailsViewModel
import com.rentenix.ui.home.ui.assets.presentation.NftPropertyData
import com.rentenix.util.ResourceUtils
import app.wallet.util.hide
import app.wallet.util.isNotEmpty
import app.wallet.util.loadImage
import app.wallet.util.setVisibleOrGone
import app.wallet.util.show
import com.fueled.reclaim.ItemsViewAdapter
import com.potyvideo.library.AndExoPlayerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class EthereumNftDetailsActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin; it gets the NFT in bindNftData and supplies the property and
     * tag LiveData observed in bindIntentExtras.
     */
    private val viewModel: EthereumNftDetailsViewModel by viewModel()
    /**
     * Both adapters live as long as the activity: bindNftData attaches them to their lists and the
     * observers append items to them.
     */
    private val propertiesAdapter = ItemsViewAdapter()
    private val tagsAdapter = ItemsViewAdapter()
    /**
     * handler and pendingRunnable are assigned together, and only in the image branch, so for
     * video or placeholder NFTs both stay null.
     */
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_ethereum_nft_detail
    }

    /**
     * The adapters are attached before loadNftData, and the observers are registered after this
     * call, so emitted items land in lists that are already wired. Properties scroll vertically
     * and tags horizontally; the safe calls skip a list the layout lacks.
     */
    private fun bindNftData(nftData: NftData) {

        findViewById<RecyclerView>(R.id.propertiesList)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = propertiesAdapter
        }

        findViewById<RecyclerView>(R.id.tagsList)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = tagsAdapter
        }

        //load data into view model
        viewModel.loadNftData(nftData)
    }

    /**
     * The empty title leaves only the home/up icon in the action bar.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

    }

    //show/hide views on collapse-expand of the video
    private fun setDetailViewsVisible(isVisible: Boolean) {
        // videoExpand is included, so in expanded mode only imageClose remains to return to the
        // normal layout.
        findViewById<TextView>(R.id.nftTitle).setVisibleOrGone(isVisible)
        findViewById<TextView>(R.id.nftDescription).setVisibleOrGone(isVisible)
        findViewById<TextView>(R.id.sendNft).setVisibleOrGone(isVisible)
        findViewById<ImageView>(R.id.moreDetails).setVisibleOrGone(isVisible)
        findViewById<ImageView>(R.id.videoExpand).setVisibleOrGone(isVisible)
        findViewById<RecyclerView>(R.id.propertiesList).setVisibleOrGone(isVisible)
        findViewById<RecyclerView>(R.id.tagsList).setVisibleOrGone(isVisible)

    }

    /**
     * The expand button captures imageUrl and opens it in the image viewer, while the video expand
     * button is hidden because there is no video.
     */
    private fun showImageView(imageUrl: String) {
        findViewById<ImageView>(R.id.nftImageDetail).show()
        findViewById<TextView>(R.id.nftImagePlaceHolder).hide()
        findViewById<ImageView>(R.id.videoExpand).hide()
        findViewById<ImageView>(R.id.imageExpand).apply {
            show()
            setOnClickListener {
                ImageViewerLauncher(imageUrl).launch(this@EthereumNftDetailsActivity)
            }
        }
    }

    /**
     * Callers pass the NFT title here, so a null title leaves the placeholder without text.
     */
    private fun showImagePlaceholder(placeholder: String?) {
        findViewById<ImageView>(R.id.nftImageDetail).hide()
        findViewById<TextView>(R.id.nftImagePlaceHolder).show()
        findViewById<TextView>(R.id.nftImagePlaceHolder).text = placeholder
    }

    /**
     * Every image view is hidden, including the gradient background, and the close and expand
     * listeners are wired here once for the whole session.
     */
    private fun showVideoView() {
        findViewById<ImageView>(R.id.nftImageDetailBg).hide()
        findViewById<ImageView>(R.id.nftImageDetail).hide()
        findViewById<TextView>(R.id.nftImagePlaceHolder).hide()
        findViewById<ImageView>(R.id.imageExpand).hide()
        findViewById<AndExoPlayerView>(R.id.nftVideoView).show()

        findViewById<ImageView>(R.id.imageClose).setOnClickListener {
            collapseView()
        }
        findViewById<ImageView>(R.id.videoExpand).apply {
            show()
            setOnClickListener {
                expandView()
            }
        }

    }

    /**
     * Reverses expandView. The current constraints are cloned so that only the player's bottom
     * edge changes, and it is tied back to the bottom of viewTopHeight.
     */
    private fun collapseView() {
        setDetailViewsVisible(true)
        findViewById<ConstraintLayout>(R.id.rootConstraintLayout).setBackgroundColor(
            ResourceUtils.getColor(
                this, R.color.transparent
            )
        )
        findViewById<ImageView>(R.id.imageClose).hide()
        findViewById<Toolbar>(R.id.toolbar).show()

        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.rootConstraintLayout))
        constraintSet.connect(
            R.id.nftVideoView, ConstraintSet.BOTTOM, R.id.viewTopHeight, ConstraintSet.BOTTOM, 0
        )
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.rootConstraintLayout))
    }


    /**
     * The player's bottom is tied to the parent's bottom, so it stretches from its top constraint
     * to the screen edge over a black background.
     */
    private fun expandView() {
        findViewById<ImageView>(R.id.imageClose).show()
        findViewById<Toolbar>(R.id.toolbar).hide()
        setDetailViewsVisible(false)
        findViewById<ConstraintLayout>(R.id.rootConstraintLayout).setBackgroundColor(
            ResourceUtils.getColor(
                this, R.color.black
            )
        )

        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.rootConstraintLayout))
        constraintSet.connect(
            R.id.nftVideoView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0
        )
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.rootConstraintLayout))
    }

    /**
     * With no extras, all media and text binding is skipped, but the two observers are still
     * registered below.
     */
    override fun bindIntentExtras() {
        setupToolbar()
        val extras = intent?.extras
        extras?.let { bundle ->
            val nftData = bundle.getParcelable<NftData>("EXTRA_NFT_DATA") as NftData
            val imageTransitionName = bundle.getString("EXTRA_IMAGE_TRANSITION_NAME")
            val videoUrl = nftData.videoUrl
            // A video takes priority: when videoUrl is present the image URL is ignored entirely.
            val hasVideo: Boolean = videoUrl.isNotEmpty()
            val imageUrl: String? = nftData.imageUrl
            val title: String? = nftData.name
            val description: String? = nftData.description
            if (hasVideo) {
                showVideoView()
                findViewById<AndExoPlayerView>(R.id.nftVideoView).setSource(videoUrl)
            } else {
                // These colours are only passed as arguments inside the callback below; textColor
                // goes to the call that yields the gradient's last colour.
                val transparentColor = ContextCompat.getColor(this, R.color.transparent)
                val textColor = ContextCompat.getColor(this, R.color.primaryText)
                if (imageUrl.isNotEmpty()) {
                    val nftUrl = imageUrl as String
                    showImageView(nftUrl)
                    val request = Glide.with(this).load(nftUrl)
                    // builder is passed to Glide as the request listener at the load below, and
                    // its callback receives the palette argument used for the gradient.
                    val builder: k.h.a.a.b<Drawable> = k.h.a.a.b.j(nftUrl)
                    // tint the background with a gradient taken from the image colours
                    builder.i(object : k.h.a.a.a.b {
                        override fun a(palette: h.s.a.b?) {
                            palette?.let {
                                // This colour goes last in the array, so the TOP_BOTTOM gradient
                                // runs through three colours computed with transparent defaults
                                // and ends on it.
                                val bottom = it.g(textColor)
                                val colorsArray = intArrayOf(
                                    it.i(transparentColor),
                                    it.m(transparentColor),
                                    it.p(transparentColor),
                                    bottom
                                )
                                val gradientDrawable = GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM, colorsArray
                                )
                                gradientDrawable.cornerRadius = 0f
                                findViewById<ImageView>(R.id.nftImageDetailBg).background = gradientDrawable
                            }
                        }
                    })
                    request.listener(builder).into(findViewById<ImageView>(R.id.nftImageDetail))
                    // The transition name comes from the extras and is null if that extra is
                    // absent.
                    findViewById<ImageView>(R.id.nftImageDetail).transitionName = imageTransitionName
                    // load the image again after a short delay
                    handler = Handler()
                    pendingRunnable = Runnable {
                        findViewById<ImageView>(R.id.nftImageDetail).loadImage(nftUrl)
                    }
                    handler?.postDelayed(pendingRunnable!!, 2000)
                } else {
                    showImagePlaceholder(title)
                }
            }

            // Title and description are set whichever media branch ran.
            findViewById<TextView>(R.id.nftTitle).text = title
            findViewById<TextView>(R.id.nftDescription).text = description

            bindNftData(nftData)


            // The whole NftData is handed to the send screen.
            findViewById<TextView>(R.id.sendNft).setOnClickListener {
                NftSendLauncher(nftData).launch(this)
            }

            findViewById<ImageView>(R.id.moreDetails).setOnClickListener {
                // The bottom sheet receives the same NftData and is shown under its own fragment
                // tag.
                val bottomSheet = NftDetailsBottomSheet().withNftData(nftData)
                bottomSheet.show(supportFragmentManager, bottomSheet.getFragmentTag())
            }

        }

        //collect nft properties from view model
        viewModel.getNftProperties().observe(this, Observer<List<NftPropertyData>> { properties ->
            if (properties != null) {
                // The properties section stays in its layout state until a non-null list arrives.
                // Rows are appended without clearing, so each emission adds to the existing items.
                findViewById<LineDividerView>(R.id.dividerTitle).show()
                findViewById<TextView>(R.id.propertiesTitle).show()
                findViewById<RecyclerView>(R.id.propertiesList).show()
                properties.forEach { item ->
                    propertiesAdapter.addItem(NftPropertyItem(item.name, item.value))
                }
            }

        })

        //collect nft tags from view model
        viewModel.getNftTags().observe(this, Observer<List<String>> { tags ->
            if (tags != null) {
                // Tags follow the same rule: a null list shows nothing, and every emitted tag
                // becomes one more item in tagsAdapter.
                findViewById<TextView>(R.id.tagsTitle).show()
                findViewById<LineDividerView>(R.id.dividerTags).show()
                findViewById<RecyclerView>(R.id.tagsList).show()
                tags.forEach { tag ->
                    tagsAdapter.addItem(NftTagItem(tag))
                }
            }
        })

    }

    override fun onStop() {
        super.onStop()
        // If no image branch ran, handler is null and the safe call skips the whole call, so
        // pendingRunnable!! is never evaluated.
        handler?.removeCallbacks(pendingRunnable!!)
    }

    companion object

}
