/*
 * Shows the details of one NFT passed in the launch intent: its image, video or a text
 * placeholder, its title and description, and the properties, tags, last sale price and quick
 * actions that arrive from NftDetailsViewModel. setupScreen reads the intent, picks the media path
 * and binds the text first, then registers the LiveData observers and asks the view model for the
 * selected wallet. When that wallet arrives, the quick actions are built from its chain and the
 * view is tracked. The video path can switch the root ConstraintLayout into a black full-screen
 * layout and back, using the saved detailsLayout as the only record of the detail layout.
 */
package com.rentenix.features.ethereum.nft.presentation

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import app.chains.EthereumChain
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.nft.NftData
import app.nft.animationUrl
import app.nft.collectionName
import app.nft.description
import app.nft.imageUrl
import app.nft.name
import app.nft.permalink
import app.nft2.NftDetailsViewModel
import app.nft2.NftPropertyItem
import app.nft2.NftTagItem
import app.navigation2.PinchToZoomImageDestination
import app.navigation2.SendNftIntent
import app.swap.ui.WalletDetailsFragment
import app.ui.binding.NftDetailsBinding
import app.wallet.SimpleWallet
import app.wallet.util.getColorCompat
import app.wallet.util.hideView
import app.wallet.util.isNotEmpty
import app.wallet.util.loadImage
import app.wallet.util.openCustomTab
import app.wallet.util.showView
import com.bumptech.glide.Glide
import com.github.florent37.glidepalette.GlidePalette
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseActivity
import ui.list.ImageButtonItem
import ui.list.QuickActionsItem
import app.listadapter.ItemAdapter

class NftDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Descriptions longer than this many characters start cut down, with a show-more toggle.
         */
        private const val MAX_DESCRIPTION_LENGTH = 300
    }

    private val viewModel: NftDetailsViewModel by viewModel()
    lateinit var binding: NftDetailsBinding

    /**
     * Set only on the image path; null otherwise, so onStop has nothing to cancel then.
     */
    private var handler: Handler? = null
    private lateinit var runnable: Runnable

    /**
     * These adapters are only ever appended to here, so each observer emission adds rows after any
     * already shown.
     */
    private val propertiesAdapter = ItemAdapter()
    private val quickActionAdapter = ItemAdapter()
    private val tagsAdapter = ItemAdapter()

    private var nftData: NftData? = null
    // The detail layout as full screen found it, put back when full screen closes.
    private val detailsLayout = ConstraintSet()
    /**
     * The wallet last emitted by selectedWallet; null until then, which makes the receive action
     * do nothing.
     */
    private var nftMedia: SimpleWallet? = null

    override fun setupScreen() {
        inflateBinding()
        setupToolbar()

        // With no extras no media or text is bound, but the observers are still registered and the
        // wallet is still requested.
        intent.extras?.let { bundle ->
            nftData = bundle.getParcelable("EXTRA_NFT_DATA")
            val imageTransitionName = bundle.getString("EXTRA_IMAGE_TRANSITION_NAME")

            val animationUrl = nftData?.animationUrl
            val isVideo = animationUrl.isNotEmpty()
            val imageUrl = nftData?.imageUrl
            val nftTitle = nftData?.name
            val description = nftData?.description

            // Exactly one media path runs: video when an animation URL is present, else the image,
            // else the title as a text placeholder.
            if (isVideo) {
                setupVideoPlayer()
                binding.nftVideoView.setSource(animationUrl)
            } else {
                val transparent = ContextCompat.getColor(this, R.color.transparent)
                val primaryColor = ContextCompat.getColor(this, R.color.primaryText)

                if (imageUrl.isNotEmpty()) {
                    setupImageExpand(imageUrl as String)
                    // The palette callback tints the backdrop behind the image once Glide has
                    // loaded it.
                    Glide.with(this)
                        .load(imageUrl)
                        .listener(
                            GlidePalette.with(imageUrl)
                                .intoCallBack { palette ->
                                    applyPaletteGradient(primaryColor, transparent, palette)
                                }
                        )
                        .into(binding.nftImageDetail)

                    binding.nftImageDetail.transitionName = imageTransitionName

                    // Load the image into the detail view again once the transition has settled
                    handler = Handler()
                    runnable = Runnable { binding.nftImageDetail.loadImage(imageUrl) }
                    // The reload runs 2000 ms after setup; onStop cancels it if the activity stops
                    // first.
                    handler?.postDelayed(runnable, 2000L)
                } else {
                    showPlaceholderText(nftTitle)
                }
            }

            binding.nftTitle.text = nftTitle
            bindDescription(description)
            // The view model is populated before observeViewModel registers, which still works
            // because LiveData delivers its latest value to a newly active observer.
            bindNftData(nftData)
        }

        observeViewModel()
        fetchNftDetails()
    }

    override fun getLayoutId(): Int = R.layout.activity_nft_details

    override fun onStop() {
        super.onStop()
        // Removes a still-pending delayed reload so it doesn't touch the views after the activity
        // has stopped.
        handler?.removeCallbacks(runnable)
    }

    private fun inflateBinding() {
        binding = NftDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun bindNftData(nft: NftData?) {
        // Each list is set up only when the binding has it, so the view model is populated even
        // without them.
        binding.propertiesList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = propertiesAdapter
        }

        binding.tagsList?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tagsAdapter
        }

        viewModel.populate(nft)
    }

    private fun fetchNftDetails() {
        viewModel.loadSelectedWallet()
    }

    private fun setupQuickActions() {
        binding.rvQuickAction.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = quickActionAdapter
        }
    }

    /**
     * The order of buttons is fixed: Send only for an Ethereum wallet, the marketplace link only
     * when the NFT has a permalink, and Receive always. A non-Ethereum wallet with a permalink
     * gets two buttons: marketplace, then Receive.
     */
    private fun buildQuickActions(isEthereumChain: Boolean): QuickActionsItem {
        val permalink = nftData?.permalink
        val actionsList = mutableListOf<ImageButtonItem>()

        if (isEthereumChain) {
            actionsList.add(
                ImageButtonItem(
                    Logo.DrawableResLogo(R.drawable.ic_send),
                    TextSource.DefaultText(getString(R.string.send)),
                    { launchSend() }
                )
            )
        }

        if (permalink.isNotEmpty()) {
            actionsList.add(
                ImageButtonItem(
                    Logo.DrawableResLogo(R.drawable.ic_view_opensae),
                    TextSource.DefaultText(getString(R.string.view_on_open_sea)),
                    {
                        openCustomTab(permalink)
                    }
                )
            )
        }

        actionsList.add(
            ImageButtonItem(
                Logo.DrawableResLogo(R.drawable.ic_receive),
                TextSource.DefaultText(getString(R.string.text_label_receive)),
                { showReceiveSheet() }
            )
        )

        return QuickActionsItem(actionsList)
    }

    /**
     * Builds a four-stop top-to-bottom gradient: light vibrant, vibrant, dark vibrant, then
     * dominant. A missing vibrant swatch falls back to transparent and a missing dominant one to
     * the primary text colour. A null palette leaves the backdrop as it was.
     */
    private fun applyPaletteGradient(
        primaryColor: Int,
        transparentColor: Int,
        palette: Palette?
    ) {
        if (palette != null) {
            val bottomColor = palette.getDominantColor(primaryColor)
            val topColor = palette.getLightVibrantColor(transparentColor)
            val upperMiddleColor = palette.getVibrantColor(transparentColor)
            val lowerMiddleColor = palette.getDarkVibrantColor(transparentColor)

            binding.nftImageDetailBg.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(topColor, upperMiddleColor, lowerMiddleColor, bottomColor)
            ).apply { cornerRadius = 0f }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        // Each emission reveals the properties section and appends one row per name/value pair.
        nftDetails.observe(this@NftDetailsActivity, Observer {
            it?.let { nftProperties ->
                binding.apply {
                    showView(dividerTitle)
                    showView(propertiesTitle)
                    showView(propertiesList)
                }
                nftProperties.forEach { detail ->
                    propertiesAdapter.add(
                        NftPropertyItem(detail.name, detail.value)
                    )
                }
            }
        })

        collectionNames.observe(this@NftDetailsActivity, Observer {
            it?.let { nftTags ->
                binding.apply {
                    showView(tagsTitle)
                    showView(dividerTags)
                    showView(tagsList)
                }
                nftTags.forEach { name ->
                    tagsAdapter.add(NftTagItem(name))
                }
            }
        })

        // This value is shown as the last sale price, and its section is revealed only once a
        // non-null value arrives.
        nftTitle.observe(this@NftDetailsActivity, Observer {
            it?.let { title ->
                binding.apply {
                    showView(txtLastSalePrice)
                    showView(dividerLastSalePrice)
                    nftLastSalePrice.apply {
                        showView(this)
                        text = title
                    }
                }
            }
        })

        // Wallet arrival drives three things in order: it is stored for the receive sheet, the
        // quick actions are built from its chain, and the view is tracked.
        selectedWallet.observe(this@NftDetailsActivity, Observer {
            it?.let { wallet ->
                nftMedia = wallet
                populateQuickActions(wallet.chain is EthereumChain)
                onDownloadClick(wallet)
            }
        })
    }

    private fun setupImageExpand(imageUrl: String) {
        binding.apply {
            showView(nftImageDetail)
            hideView(nftImagePlaceHolder)
            hideView(videoExpand)
            imageExpand.apply {
                showView(this)
                setOnClickListener {
                    PinchToZoomImageDestination(imageUrl).start(this@NftDetailsActivity)
                }
            }
        }
    }

    private fun showPlaceholderText(nftTitle: String?) {
        binding.apply {
            hideView(nftImageDetail)
            showView(nftImagePlaceHolder)
            nftImagePlaceHolder.text = nftTitle
        }
    }

    /**
     * Hides every image view and shows the video. The Close view and the expand view are wired to
     * the two layout switches.
     */
    private fun setupVideoPlayer() {
        binding.apply {
            hideView(nftImageDetailBg)
            hideView(nftImageDetail)
            hideView(nftImagePlaceHolder)
            hideView(imageExpand)
            showView(nftVideoView)

            imageClose.setOnClickListener {
                expandVideo()
            }

            videoExpand.apply {
                showView(this)
                setOnClickListener {
                    collapseVideo()
                }
            }
        }
    }

    private fun bindDescription(description: String?) {
        val fullDescription = description.orEmpty()
        // For a 450-character description this holds its first 300 characters plus "...". It is
        // only displayed when the text is longer than the limit.
        val shortDescription = description?.take(MAX_DESCRIPTION_LENGTH) + "..."

        val nftDescriptionTextView = binding.nftDescription

        // A description of exactly 300 characters is shown in full with no toggle.
        if (fullDescription.length > MAX_DESCRIPTION_LENGTH) {
            nftDescriptionTextView.text = shortDescription
            showView(binding.showMoreText)
        } else {
            nftDescriptionTextView.text = fullDescription
            hideView(binding.showMoreText)
        }

        // Show-less starts hidden; the two toggles below swap each other's visibility along with
        // the text.
        hideView(binding.showLessText)

        binding.showMoreText.setOnClickListener {
            showView(binding.showLessText)
            hideView(binding.showMoreText)
            nftDescriptionTextView.text = fullDescription
        }

        binding.showLessText.setOnClickListener {
            showView(binding.showMoreText)
            hideView(binding.showLessText)
            nftDescriptionTextView.text = shortDescription
        }
    }

    /**
     * Restores the detail layout as it was before full screen (detailsLayout: each view's
     * constraints and visibility), the background transparent and the toolbar back.
     */
    private fun expandVideo() {
        binding.apply {
            rootConstraintLayout.setBackgroundColor(
                getColorCompat(this@NftDetailsActivity, R.color.transparent)
            )
            showView(toolbar)
            // Applying the saved set also restores each child's visibility, which brings back the
            // views hidden by collapseVideo.
            detailsLayout.applyTo(rootConstraintLayout)
        }
    }

    /**
     * Keeps the detail layout in detailsLayout, hides every view but the video and its Close,
     * switches the background to black and stretches the video down to the parent's bottom edge
     * (the root fills the scroll view once its content is hidden).
     */
    private fun collapseVideo() {
        binding.apply {
            // Must run before anything is hidden, otherwise the saved set would record the
            // full-screen state and expandVideo could not restore the details.
            detailsLayout.clone(rootConstraintLayout)
            hideView(toolbar)
            // Every direct child except the video and Close is hidden, including those that were
            // already visible.
            rootConstraintLayout.children.forEach { it.isVisible = it == nftVideoView || it == imageClose }

            rootConstraintLayout.setBackgroundColor(
                getColorCompat(this@NftDetailsActivity, R.color.black)
            )

            // Cloned from the current state so that the only change applied is the video's bottom
            // constraint.
            ConstraintSet().apply {
                clone(rootConstraintLayout)
                connect(
                    R.id.nftVideoView,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    0
                )
                applyTo(rootConstraintLayout)
            }
        }
    }

    /**
     * Called on every wallet emission; each call resets the layout manager and adapter and appends
     * a freshly built row of actions.
     */
    private fun populateQuickActions(isEthereumChain: Boolean) {
        setupQuickActions()
        quickActionAdapter.add(buildQuickActions(isEthereumChain))
    }

    private fun launchSend() {
        // Nothing is launched when the intent carried no NFT data.
        nftData?.let { data ->
            SendNftIntent(data).start(this)
        }
    }

    private fun showReceiveSheet() {
        // Returns without showing a sheet until a wallet has been emitted.
        val fragment = WalletDetailsFragment.newInstance(nftMedia ?: return)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    private fun onDownloadClick(media: SimpleWallet) {
        nftData?.let { data ->
            val mediaType = if (data.animationUrl.isNotEmpty()) "mp4" else "image"
            viewModel.trackNftViewed(media, data.collectionName ?: "", mediaType)
        }
    }
}
