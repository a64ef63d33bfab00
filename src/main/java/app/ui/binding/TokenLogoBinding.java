/*
 * Holds typed references to the views of a token-logo layout: two guidelines, four images, a
 * tooltip text, and a secondary logo shown in a CircleImageView inside a LinearLayout. bind
 * resolves each child id in order and throws with the first absent id's resource name. Otherwise
 * it builds the binding through the private constructor. rootLayout is the root itself, so getRoot
 * and rootLayout return one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TokenLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageSelection;

  @NonNull
  public final ImageView imageToolTip;

  @NonNull
  public final LinearLayout layoutSecondaryLogo;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView secondaryLogo;

  @NonNull
  public final TextView toolTipText;

  private TokenLogoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView iconBack,
      @NonNull ImageView imageBackground, @NonNull ImageView imageSelection,
      @NonNull ImageView imageToolTip, @NonNull LinearLayout layoutSecondaryLogo,
      @NonNull ConstraintLayout rootLayout, @NonNull CircleImageView secondaryLogo,
      @NonNull TextView toolTipText) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.iconBack = iconBack;
    this.imageBackground = imageBackground;
    this.imageSelection = imageSelection;
    this.imageToolTip = imageToolTip;
    this.layoutSecondaryLogo = layoutSecondaryLogo;
    this.rootLayout = rootLayout;
    this.secondaryLogo = secondaryLogo;
    this.toolTipText = toolTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, except rootLayout, which needs none. The first absent id ends the
   * search, so if both iconBack and toolTipText are absent, only iconBack is reported.
   */
  @NonNull
  public static TokenLogoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.imageSelection;
      ImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = R.id.imageToolTip;
      ImageView imageToolTip = ViewBindings.findChildViewById(rootView, id);
      if (imageToolTip == null) {
        break missingId;
      }

      id = R.id.layoutSecondaryLogo;
      LinearLayout layoutSecondaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryLogo == null) {
        break missingId;
      }

      // Cast between lookups: a root of another type throws ClassCastException here, before
      // secondaryLogo and toolTipText are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.secondaryLogo;
      // The assignment casts to CircleImageView, so a plain ImageView carrying this id throws
      // ClassCastException rather than producing the missing-view message.
      CircleImageView secondaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLogo == null) {
        break missingId;
      }

      id = R.id.toolTipText;
      TextView toolTipText = ViewBindings.findChildViewById(rootView, id);
      if (toolTipText == null) {
        break missingId;
      }

      return new TokenLogoBinding((ConstraintLayout) rootView, guideEnd, guideStart, iconBack,
          imageBackground, imageSelection, imageToolTip, layoutSecondaryLogo, rootLayout,
          secondaryLogo, toolTipText);
    }
    // Reached only through break, so id names the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
