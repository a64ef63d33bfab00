/*
 * Provides typed access to the views of the activity_send_nft layout, including a nested binding
 * for its toolbar subtree. Either inflate overload builds the tree and passes it to bind; the
 * one-argument form calls the three-argument form with no parent and no attaching. bind checks
 * each child by id in a fixed order and builds the nested toolbar binding from the container it
 * finds. Only then does it construct the instance, so either every field is set or bind throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SendNftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineDividerView dividerHeader;

  /**
   * Bound from the id dividerInputValueView; nftImage below is likewise bound from nftImg, so a
   * rename on either side needs a matching change in bind.
   */
  @NonNull
  public final LineDividerView dividerInputValue;

  @NonNull
  public final HelperEditText enterTransferAddress;

  @NonNull
  public final Guideline guideCenterHorizontal;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView nftDescription;

  @NonNull
  public final CircleImageView nftImage;

  @NonNull
  public final TextView nftTitle;

  @NonNull
  public final LinearLayout nftTitleDescription;

  @NonNull
  public final Button sendNft;

  /**
   * Holds a nested binding rather than a view; the underlying view is found under the
   * toolbarContainer id and wrapped by GenericDividerToolbarBinding.bind.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  /**
   * Private, so bind is the only caller; every argument has already been checked for null there.
   */
  private SendNftBinding(@NonNull ConstraintLayout rootView, @NonNull LineDividerView dividerHeader,
      @NonNull LineDividerView dividerInputValue, @NonNull HelperEditText enterTransferAddress,
      @NonNull Guideline guideCenterHorizontal, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull TextView nftDescription,
      @NonNull CircleImageView nftImage, @NonNull TextView nftTitle,
      @NonNull LinearLayout nftTitleDescription, @NonNull Button sendNft,
      @NonNull GenericDividerToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dividerHeader = dividerHeader;
    this.dividerInputValue = dividerInputValue;
    this.enterTransferAddress = enterTransferAddress;
    this.guideCenterHorizontal = guideCenterHorizontal;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.nftDescription = nftDescription;
    this.nftImage = nftImage;
    this.nftTitle = nftTitle;
    this.nftTitleDescription = nftTitleDescription;
    this.sendNft = sendNft;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendNftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and attachToParent
    // false keeps addView from being called on that null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendNftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; attaching, when
    // asked, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_nft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendNftBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one breaks out with its id.
    int id;
    // A break from any check below lands after this block with id naming the first view not found;
    // later lookups are skipped.
    missingId: {
      id = R.id.dividerHeader;
      LineDividerView dividerHeader = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.dividerInputValueView;
      LineDividerView dividerInputValue = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerInputValue == null) {
        break missingId;
      }

      id = R.id.enterTransferAddress;
      HelperEditText enterTransferAddress = (HelperEditText) ViewBindings.findChildViewById(rootView, id);
      if (enterTransferAddress == null) {
        break missingId;
      }

      id = R.id.guideCenterHorizontal;
      Guideline guideCenterHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.nftDescription;
      TextView nftDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nftDescription == null) {
        break missingId;
      }

      id = R.id.nftImg;
      CircleImageView nftImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (nftImage == null) {
        break missingId;
      }

      id = R.id.nftTitle;
      TextView nftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nftTitle == null) {
        break missingId;
      }

      id = R.id.nftTitleDescription;
      LinearLayout nftTitleDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nftTitleDescription == null) {
        break missingId;
      }

      id = R.id.sendNft;
      Button sendNft = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendNft == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Looked up as a plain View because only its subtree is bound here; the null check covers
      // the container itself before the nested bind runs on it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after every earlier lookup succeeded, and the toolbar field receives this
      // nested binding rather than the raw container view.
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new SendNftBinding((ConstraintLayout) rootView, dividerHeader, dividerInputValue,
          enterTransferAddress, guideCenterHorizontal, guideEnd, guideStart, nftDescription,
          nftImage, nftTitle, nftTitleDescription, sendNft, binding_toolbar);
    }
    // Names the id actually searched, not the field: if the image is missing, id is R.id.nftImg,
    // so the message names nftImg rather than nftImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
