/*
 * Holds typed references to the children of the activity_compound_token_asset layout so callers
 * need no id lookups of their own. inflate builds the view tree and hands its root to bind, which
 * can also be called on a root inflated elsewhere. bind resolves each required child by id and
 * either returns an instance with every field set or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CompoundTokenAssetBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button bClaimCompound;

  public final View bottomView;

  public final LineDividerView divider;

  public final View greyDivider;

  public final CircleImageView logoImage;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final GenericListItemView accruedCompound;

  public final GenericListItemView accruedCompoundValue;

  public final TextView claimRewards;

  private CompoundTokenAssetBinding(ConstraintLayout rootView, Button claimButton, View bottomView,
      LineDividerView divider, View greyDivider, CircleImageView logoImage,
      ProgressBar progressBar, Toolbar toolbar, GenericListItemView accruedCompound,
      GenericListItemView accruedCompoundValue, TextView claimRewards) {
    this.rootView = rootView;
    this.bClaimCompound = claimButton;
    this.bottomView = bottomView;
    this.divider = divider;
    this.greyDivider = greyDivider;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.accruedCompound = accruedCompound;
    this.accruedCompoundValue = accruedCompoundValue;
    this.claimRewards = claimRewards;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no container layout params and the caller attaches it,
   * for example as an activity content view.
   */
  public static CompoundTokenAssetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CompoundTokenAssetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to addView below, so root is the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_compound_token_asset, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CompoundTokenAssetBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out past the return with id still naming that view; if only
    // R.id.toolbar is absent, the six lookups before it pass and the message names the toolbar id.
    missingId: {
      id = R.id.bClaimCompound;
      Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Ids and fields differ here and below (divider2 to divider, greyBigDivider1 to greyDivider,
      // ivLogoImage to logoImage), so renaming an id in the layout means editing this lookup.
      id = R.id.divider2;
      LineDividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.greyBigDivider1;
      View greyDivider = ViewBindings.findChildViewById(rootView, id);
      if (greyDivider == null) {
        break missingId;
      }

      id = R.id.ivLogoImage;
      CircleImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccruedCompound;
      GenericListItemView accruedCompound = ViewBindings.findChildViewById(rootView, id);
      if (accruedCompound == null) {
        break missingId;
      }

      id = R.id.tvAccruedCompoundValue;
      GenericListItemView accruedCompoundValue = ViewBindings.findChildViewById(rootView, id);
      if (accruedCompoundValue == null) {
        break missingId;
      }

      id = R.id.tvClaimRewards;
      TextView claimRewards = ViewBindings.findChildViewById(rootView, id);
      if (claimRewards == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout; any other type throws
      // ClassCastException even when all ten children were found.
      return new CompoundTokenAssetBinding((ConstraintLayout) rootView, claimButton, bottomView,
          divider, greyDivider, logoImage, progressBar, toolbar, accruedCompound,
          accruedCompoundValue, claimRewards);
    }
    // getResourceName yields the package:type/entry form, so a missing bottomView gives a message
    // ending in id/bottomView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
