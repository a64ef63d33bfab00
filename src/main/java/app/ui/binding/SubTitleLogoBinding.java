/*
 * Binds an existing ConstraintLayout-rooted view with eight required children: a Guideline, a
 * plain View, two TextViews labelled secondary and sub, two ImageViews, a LinearLayout and a title
 * TextView. There is no inflate method, so callers must pass an already built view to bind. bind
 * resolves the children in field order and aborts with a NullPointerException naming the first
 * missing id.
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

/** Class that implements {@link ViewBinding}. */
public final class SubTitleLogoBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final Guideline guideLogo;

  /**
   * Typed as plain View, so any view class with this id passes the lookup without a cast failure.
   */
  @NonNull public final View iconBack;

  @NonNull public final TextView secondaryLabel;

  @NonNull public final ImageView secondaryLogo;

  @NonNull public final TextView subTitle;

  @NonNull public final ImageView subTitleLogo;

  /**
   * A LinearLayout found as a child of root, separate from root itself; a view with this id of
   * another class throws ClassCastException.
   */
  @NonNull public final LinearLayout subTitleRoot;

  @NonNull public final TextView title;

  /**
   * Private so every instance comes from bind, with all eight views already found.
   */
  private SubTitleLogoBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideLogo,
      @NonNull View iconBack, @NonNull TextView secondaryLabel, @NonNull ImageView secondaryLogo, @NonNull TextView subTitle,
      @NonNull ImageView subTitleLogo, @NonNull LinearLayout subTitleRoot,
      @NonNull TextView title) {
    this.root = root;
    this.guideLogo = guideLogo;
    this.iconBack = iconBack;
    this.secondaryLabel = secondaryLabel;
    this.secondaryLogo = secondaryLogo;
    this.subTitle = subTitle;
    this.subTitleLogo = subTitleLogo;
    this.subTitleRoot = subTitleRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static SubTitleLogoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order from guideLogo to title. id is set before each one, so the
    // exception names the earliest missing child.
    missingId: {
      id = R.id.guideLogo;
      Guideline guideLogo = ViewBindings.findChildViewById(rootView, id);
      if (guideLogo == null) {
        break missingId;
      }

      id = R.id.iconBack;
      View iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.secondaryLogo;
      ImageView secondaryLogo = ViewBindings.findChildViewById(rootView, id);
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

      // A root of any class other than ConstraintLayout throws ClassCastException here, after all
      // eight children are found.
      return new SubTitleLogoBinding((ConstraintLayout) rootView, guideLogo, iconBack, secondaryLabel, secondaryLogo, subTitle, subTitleLogo, subTitleRoot, title);
    }
    // Reached only through a break. For example, if secondaryLogo is absent, the three earlier
    // lookups succeed and this names secondaryLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
