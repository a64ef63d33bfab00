/*
 * Gives typed access to every required view of a details screen: text views, two images, a video
 * player view, three RecyclerView lists, six dividers, four guidelines, two barriers and a
 * toolbar. inflate builds activity_nft_details and hands the root to bind. bind looks up 36
 * children one by one, stops at the first absent one and throws with its resource name. Otherwise
 * it passes them all, in a fixed order, to the private constructor. The resulting object only
 * holds references and changes no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.potyvideo.library.AndExoPlayerView;

public final class NftDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is bound from the id barrierTopView, not barrierTop. Because the field and id names
   * differ, searching the layout for one will not find the other.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final LineDividerView dividerButtonBottom;

  @NonNull
  public final LineDividerView dividerButtonTop;

  @NonNull
  public final LineDividerView dividerDescription;

  @NonNull
  public final LineDividerView dividerLastSalePrice;

  @NonNull
  public final LineDividerView dividerTags;

  @NonNull
  public final LineDividerView dividerTitle;

  /**
   * Guidelines and barriers draw nothing, but they are still required: if one is removed from the
   * layout, bind throws just as it would for a visible child.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideBottomClose;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * imageClose, imageExpand and videoExpand are typed as TextView, so code that uses them as
   * images would need a different type here and in bind.
   */
  @NonNull
  public final TextView imageClose;

  @NonNull
  public final TextView imageExpand;

  @NonNull
  public final TextView nftDescription;

  @NonNull
  public final ImageView nftImageDetail;

  @NonNull
  public final ImageView nftImageDetailBg;

  @NonNull
  public final TextView nftImagePlaceHolder;

  @NonNull
  public final TextView nftLastSalePrice;

  @NonNull
  public final TextView nftTitle;

  @NonNull
  public final AndExoPlayerView nftVideoView;

  @NonNull
  public final RecyclerView propertiesList;

  @NonNull
  public final TextView propertiesTitle;

  /**
   * Held apart from rootView: the root is cast directly in bind, while this view is found by id
   * among the root's descendants. The layout therefore needs an inner view with this id.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final RecyclerView rvQuickAction;

  @NonNull
  public final TextView showLessText;

  @NonNull
  public final Barrier showMoreLessBarrier;

  /**
   * This field is typed as plain View, so only View methods are available without a cast. The same
   * holds for viewBottomHeight and viewTopHeight.
   */
  @NonNull
  public final View showMoreLessEmptyContainer;

  @NonNull
  public final TextView showMoreText;

  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final TextView tagsTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtLastSalePrice;

  @NonNull
  public final TextView videoExpand;

  @NonNull
  public final View viewBottomHeight;

  @NonNull
  public final View viewTopHeight;

  /**
   * The arguments are positional, and many share a type: six LineDividerView, four Guideline,
   * three RecyclerView and thirteen TextView. Swapping two same-typed arguments in the call from
   * bind still compiles but binds the wrong views. Keep that call's order matched to this
   * parameter list whenever a view is added or removed.
   */
  private NftDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTop,
      @NonNull LineDividerView dividerButtonBottom, @NonNull LineDividerView dividerButtonTop,
      @NonNull LineDividerView dividerDescription, @NonNull LineDividerView dividerLastSalePrice,
      @NonNull LineDividerView dividerTags, @NonNull LineDividerView dividerTitle,
      @NonNull Guideline guideBottom, @NonNull Guideline guideBottomClose,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull TextView imageClose,
      @NonNull TextView imageExpand, @NonNull TextView nftDescription,
      @NonNull ImageView nftImageDetail, @NonNull ImageView nftImageDetailBg,
      @NonNull TextView nftImagePlaceHolder, @NonNull TextView nftLastSalePrice,
      @NonNull TextView nftTitle, @NonNull AndExoPlayerView nftVideoView,
      @NonNull RecyclerView propertiesList, @NonNull TextView propertiesTitle,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull RecyclerView rvQuickAction,
      @NonNull TextView showLessText, @NonNull Barrier showMoreLessBarrier,
      @NonNull View showMoreLessEmptyContainer, @NonNull TextView showMoreText,
      @NonNull RecyclerView tagsList, @NonNull TextView tagsTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtDescription, @NonNull TextView txtLastSalePrice,
      @NonNull TextView videoExpand, @NonNull View viewBottomHeight, @NonNull View viewTopHeight) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.dividerButtonBottom = dividerButtonBottom;
    this.dividerButtonTop = dividerButtonTop;
    this.dividerDescription = dividerDescription;
    this.dividerLastSalePrice = dividerLastSalePrice;
    this.dividerTags = dividerTags;
    this.dividerTitle = dividerTitle;
    this.guideBottom = guideBottom;
    this.guideBottomClose = guideBottomClose;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imageClose = imageClose;
    this.imageExpand = imageExpand;
    this.nftDescription = nftDescription;
    this.nftImageDetail = nftImageDetail;
    this.nftImageDetailBg = nftImageDetailBg;
    this.nftImagePlaceHolder = nftImagePlaceHolder;
    this.nftLastSalePrice = nftLastSalePrice;
    this.nftTitle = nftTitle;
    this.nftVideoView = nftVideoView;
    this.propertiesList = propertiesList;
    this.propertiesTitle = propertiesTitle;
    this.rootConstraintLayout = rootConstraintLayout;
    this.rvQuickAction = rvQuickAction;
    this.showLessText = showLessText;
    this.showMoreLessBarrier = showMoreLessBarrier;
    this.showMoreLessEmptyContainer = showMoreLessEmptyContainer;
    this.showMoreText = showMoreText;
    this.tagsList = tagsList;
    this.tagsTitle = tagsTitle;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtLastSalePrice = txtLastSalePrice;
    this.videoExpand = videoExpand;
    this.viewBottomHeight = viewBottomHeight;
    this.viewTopHeight = viewTopHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object that inflate produced or that bind received, cast to ConstraintLayout. It
    // is the view a caller places on screen.
    return rootView;
  }

  @NonNull
  public static NftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. The root's own layout attributes are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so any attaching happens through addView before bind
    // runs. bind therefore sees the same view tree either way.
    View root = inflater.inflate(R.layout.activity_nft_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NftDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on a break it still holds the id of the view that
    // was not found. The exception after the block builds its message from that value.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure. For example, if both
      // barrierTopView and toolbar are missing, the message names only barrierTopView.
      id = R.id.barrierTopView;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.dividerButtonBottom;
      LineDividerView dividerButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerButtonBottom == null) {
        break missingId;
      }

      id = R.id.dividerButtonTop;
      LineDividerView dividerButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerButtonTop == null) {
        break missingId;
      }

      id = R.id.dividerDescription;
      LineDividerView dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.dividerLastSalePrice;
      LineDividerView dividerLastSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerLastSalePrice == null) {
        break missingId;
      }

      id = R.id.dividerTags;
      LineDividerView dividerTags = ViewBindings.findChildViewById(rootView, id);
      if (dividerTags == null) {
        break missingId;
      }

      id = R.id.dividerTitle;
      LineDividerView dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideBottomClose;
      Guideline guideBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomClose == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.imageClose;
      TextView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageExpand;
      TextView imageExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.nftDescription;
      TextView nftDescription = ViewBindings.findChildViewById(rootView, id);
      if (nftDescription == null) {
        break missingId;
      }

      id = R.id.nftImageDetail;
      ImageView nftImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (nftImageDetail == null) {
        break missingId;
      }

      id = R.id.nftImageDetailBg;
      ImageView nftImageDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (nftImageDetailBg == null) {
        break missingId;
      }

      id = R.id.nftImagePlaceHolder;
      TextView nftImagePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (nftImagePlaceHolder == null) {
        break missingId;
      }

      id = R.id.nftLastSalePrice;
      TextView nftLastSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (nftLastSalePrice == null) {
        break missingId;
      }

      id = R.id.nftTitle;
      TextView nftTitle = ViewBindings.findChildViewById(rootView, id);
      if (nftTitle == null) {
        break missingId;
      }

      id = R.id.nftVideoView;
      // As with every lookup here, the generic result is cast on assignment. A view with this id
      // but a different class throws ClassCastException at this line instead of taking the
      // missing-id path.
      AndExoPlayerView nftVideoView = ViewBindings.findChildViewById(rootView, id);
      if (nftVideoView == null) {
        break missingId;
      }

      id = R.id.propertiesList;
      RecyclerView propertiesList = ViewBindings.findChildViewById(rootView, id);
      if (propertiesList == null) {
        break missingId;
      }

      id = R.id.propertiesTitle;
      TextView propertiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertiesTitle == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      // This is a lookup among the root's children, so it never yields rootView itself, even if
      // the root carried the same id.
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.rvQuickAction;
      RecyclerView rvQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickAction == null) {
        break missingId;
      }

      id = R.id.showLessText;
      TextView showLessText = ViewBindings.findChildViewById(rootView, id);
      if (showLessText == null) {
        break missingId;
      }

      id = R.id.showMoreLessBarrier;
      Barrier showMoreLessBarrier = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLessBarrier == null) {
        break missingId;
      }

      id = R.id.showMoreLessEmptyContainer;
      View showMoreLessEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLessEmptyContainer == null) {
        break missingId;
      }

      id = R.id.showMoreText;
      TextView showMoreText = ViewBindings.findChildViewById(rootView, id);
      if (showMoreText == null) {
        break missingId;
      }

      id = R.id.tagsList;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.tagsTitle;
      TextView tagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, so a layout using a platform or other toolbar
      // class under this id fails the assignment cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtLastSalePrice;
      TextView txtLastSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSalePrice == null) {
        break missingId;
      }

      id = R.id.videoExpand;
      TextView videoExpand = ViewBindings.findChildViewById(rootView, id);
      if (videoExpand == null) {
        break missingId;
      }

      id = R.id.viewBottomHeight;
      View viewBottomHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomHeight == null) {
        break missingId;
      }

      id = R.id.viewTopHeight;
      View viewTopHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewTopHeight == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeed. The root is cast here, so a root that is not a
      // ConstraintLayout throws ClassCastException only after every child was found.
      return new NftDetailsBinding((ConstraintLayout) rootView, barrierTop, dividerButtonBottom,
          dividerButtonTop, dividerDescription, dividerLastSalePrice, dividerTags, dividerTitle,
          guideBottom, guideBottomClose, guideEnd, guideStart, imageClose, imageExpand,
          nftDescription, nftImageDetail, nftImageDetailBg, nftImagePlaceHolder, nftLastSalePrice,
          nftTitle, nftVideoView, propertiesList, propertiesTitle, rootConstraintLayout,
          rvQuickAction, showLessText, showMoreLessBarrier, showMoreLessEmptyContainer,
          showMoreText, tagsList, tagsTitle, toolbar, txtDescription, txtLastSalePrice, videoExpand,
          viewBottomHeight, viewTopHeight);
    }
    // Reached only by a break. The message carries the full resource name of the first absent
    // view, which shows which layout entry went missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
