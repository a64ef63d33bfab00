/*
 * Holds typed references to the views of the apps item layout, so callers reach each child through
 * a field instead of repeated id lookups. inflate builds the layout tree and hands its root to
 * bind, which looks up every required child in a fixed order and passes them all to the private
 * constructor. If any lookup comes back null, bind stops there and throws with the resource name
 * of the id that failed, so a binding object never exists with a null field. All fields are final
 * and point into the one view tree whose root getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppsItemViewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; container below is set from the same rootView, so both refer
   * to one object.
   */
  private final ConstraintLayout root;

  public final Barrier barrierDivider;

  public final Barrier barrierImage;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final Guideline guideVertical;

  public final CircleImageView imageOne;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same object.
   */
  public final ConstraintLayout container;

  public final TextView textMessage;

  public final GenericTextView textRowOneTitle;

  public final TextView textRowTwoTitleOne;

  public final TextView textRowTwoTitleThree;

  public final TextView textRowTwoTitleTwo;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private AppsItemViewBinding(ConstraintLayout root, Barrier barrierDivider, Barrier barrierImage,
      Guideline guideEnd, Guideline guideStart, Guideline guideVertical,
      CircleImageView imageOne, ConstraintLayout container, TextView textMessage,
      GenericTextView textRowOneTitle, TextView textRowTwoTitleOne, TextView textRowTwoTitleThree,
      TextView textRowTwoTitleTwo) {
    this.root = root;
    this.barrierDivider = barrierDivider;
    this.barrierImage = barrierImage;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideVertical = guideVertical;
    this.imageOne = imageOne;
    this.container = container;
    this.textMessage = textMessage;
    this.textRowOneTitle = textRowOneTitle;
    this.textRowTwoTitleOne = textRowTwoTitleOne;
    this.textRowTwoTitleThree = textRowTwoTitleThree;
    this.textRowTwoTitleTwo = textRowTwoTitleTwo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AppsItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs, while parent still supplies the root's layout parameters. Attaching is done
    // by hand afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_apps_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AppsItemViewBinding.bind(root);
  }

  public static AppsItemViewBinding bind(View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, and
    // control falls to the throw below; only a full pass reaches the return. A view found under an
    // id but of another type fails its assignment with a ClassCastException instead.
    missingId: {
      id = R.id.barrierDivider;
      Barrier barrierDivider = ViewBindings.findChildViewById(rootView, id);
      if (barrierDivider == null) {
        break missingId;
      }

      id = R.id.barrierImage;
      Barrier barrierImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierImage == null) {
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

      id = R.id.guideVertical;
      Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.imageOne;
      CircleImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Cast of the root itself, so no null check is needed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textRowOneTitle;
      GenericTextView textRowOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowOneTitle == null) {
        break missingId;
      }

      id = R.id.textRowTwoTitleOne;
      TextView textRowTwoTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (textRowTwoTitleOne == null) {
        break missingId;
      }

      id = R.id.textRowTwoTitleThree;
      TextView textRowTwoTitleThree = ViewBindings.findChildViewById(rootView, id);
      if (textRowTwoTitleThree == null) {
        break missingId;
      }

      id = R.id.textRowTwoTitleTwo;
      TextView textRowTwoTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (textRowTwoTitleTwo == null) {
        break missingId;
      }

      return new AppsItemViewBinding((ConstraintLayout) rootView, barrierDivider, barrierImage,
          guideEnd, guideStart, guideVertical, imageOne, container, textMessage, textRowOneTitle,
          textRowTwoTitleOne, textRowTwoTitleThree, textRowTwoTitleTwo);
    }
    // getResourceName turns the failed numeric id back into its package:type/name form, so a
    // missing textMessage is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
