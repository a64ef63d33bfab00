/*
 * Binds an existing ConstraintLayout header that holds a back icon, a title, a subtitle row with
 * its logo, a selection image, a circular secondary logo with its own LinearLayout, and an end
 * guideline. bind resolves nine children in a fixed order. It returns an immutable holder only
 * when every one is present; otherwise it throws, naming the first missing ID. There is no inflate
 * method, so callers must already have the header view.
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

public final class WalletHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the ConstraintLayout type rather than a plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final TextView iconBack;

  @NonNull
  public final ImageView imageSelection;

  @NonNull
  public final LinearLayout layoutSecondaryLogo;

  /**
   * The view found under this ID must be a CircleImageView or a subclass; otherwise the typed
   * assignment in bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CircleImageView secondaryLogo;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView subTitleLogo;

  @NonNull
  public final LinearLayout subTitleRoot;

  @NonNull
  public final TextView title;

  private WalletHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull TextView iconBack, @NonNull ImageView imageSelection,
      @NonNull LinearLayout layoutSecondaryLogo, @NonNull CircleImageView secondaryLogo,
      @NonNull TextView subTitle, @NonNull ImageView subTitleLogo,
      @NonNull LinearLayout subTitleRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.iconBack = iconBack;
    this.imageSelection = imageSelection;
    this.layoutSecondaryLogo = layoutSecondaryLogo;
    this.secondaryLogo = secondaryLogo;
    this.subTitle = subTitle;
    this.subTitleLogo = subTitleLogo;
    this.subTitleRoot = subTitleRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; because subTitleRoot is checked before title, a header missing
    // both reports subTitleRoot.
    int id;
    missingId: {
      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.iconBack;
      TextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.imageSelection;
      ImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = R.id.layoutSecondaryLogo;
      LinearLayout layoutSecondaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryLogo == null) {
        break missingId;
      }

      // Looked up from the root like every other child, so its nesting in the layout does not
      // matter; the first view found with this ID is used.
      id = R.id.secondaryLogo;
      CircleImageView secondaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLogo == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitleLogo;
      ImageView subTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLogo == null) {
        break missingId;
      }

      id = R.id.subTitleRoot;
      LinearLayout subTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (subTitleRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast assumes a ConstraintLayout root.
      return new WalletHeaderBinding((ConstraintLayout) rootView, guideEnd, iconBack, imageSelection,
          layoutSecondaryLogo, secondaryLogo, subTitle, subTitleLogo, subTitleRoot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
