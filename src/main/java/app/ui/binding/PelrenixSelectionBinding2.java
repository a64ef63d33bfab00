/*
 * Binds the fragment_pelrenix_selection layout to sixteen typed fields. These are an alert, two
 * buttons, a pair of from/to layouts with their label and value texts, an error view, three
 * Guidelines, an image and two nested shimmer bindings. inflate inflates the layout and passes its
 * root to bind. bind resolves each child by id in alphabetical field order, builds a separate
 * ShimmerPlaceholderBinding2 for each shimmer id, and then calls the constructor. If any id has no
 * matching descendant, bind throws a NullPointerException naming it and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.InlineAlertView;

/**
 * Typed references to every view in the pelrenix selection layout, whose root is a ScrollView.
 * All fields are resolved once in bind and never change after that.
 */
public final class PelrenixSelectionBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final InlineAlertView alertView;

  /**
   * bindButton and nextButton share a type and are told apart only by their ids.
   */
  @NonNull
  public final Button bindButton;

  /**
   * fromLayout, fromValue and labelFrom pair with toLayout, toValue and labelTo; each side is a
   * separate set of views under its own ids.
   */
  @NonNull
  public final ConstraintLayout fromLayout;

  @NonNull
  public final TextView fromValue;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView labelFrom;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final Button nextButton;

  /**
   * shimmer1 and shimmer2 use the same binding class but are built from two different included
   * roots, so they are independent objects.
   */
  @NonNull
  public final ShimmerPlaceholderBinding2 shimmer1;

  @NonNull
  public final ShimmerPlaceholderBinding2 shimmer2;

  @NonNull
  public final ImageView swapIcon;

  @NonNull
  public final ConstraintLayout toLayout;

  @NonNull
  public final TextView toValue;

  /**
   * Many parameters share a type (four TextViews, three Guidelines, two Buttons, two
   * ConstraintLayouts, two shimmer bindings), so swapped arguments compile silently; the order
   * must match the return in bind.
   */
  private PelrenixSelectionBinding2(@NonNull ScrollView rootView,
      @NonNull InlineAlertView alertView, @NonNull Button bindButton,
      @NonNull ConstraintLayout fromLayout, @NonNull TextView fromValue,
      @NonNull GenericErrorView genericErrorView, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull TextView labelFrom,
      @NonNull TextView labelTo, @NonNull Button nextButton,
      @NonNull ShimmerPlaceholderBinding2 shimmer1, @NonNull ShimmerPlaceholderBinding2 shimmer2,
      @NonNull ImageView swapIcon, @NonNull ConstraintLayout toLayout, @NonNull TextView toValue) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.bindButton = bindButton;
    this.fromLayout = fromLayout;
    this.fromValue = fromValue;
    this.genericErrorView = genericErrorView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.labelFrom = labelFrom;
    this.labelTo = labelTo;
    this.nextButton = nextButton;
    this.shimmer1 = shimmer1;
    this.shimmer2 = shimmer2;
    this.swapIcon = swapIcon;
    this.toLayout = toLayout;
    this.toValue = toValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PelrenixSelectionBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if both shimmer2 and toValue are absent, the break happens at shimmer2 because it
    // comes first alphabetically, so the message names shimmer2 and toValue is never looked up.
    missingId: {
      id = R.id.alertView;
      // findChildViewById searches below rootView only and returns null when no descendant has the
      // id, which sends control to the throw.
      InlineAlertView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.bindButton;
      Button bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.fromLayout;
      ConstraintLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.fromValue;
      TextView fromValue = ViewBindings.findChildViewById(rootView, id);
      if (fromValue == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      // Guidelines are ConstraintLayout helpers that draw nothing, but bind still fails if any of
      // the three is absent.
      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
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

      id = R.id.labelFrom;
      TextView labelFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.labelTo;
      TextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.shimmer1;
      // Taken as a plain View because it is the root of an included layout; typed access comes
      // from the nested binding.
      View shimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer1 == null) {
        break missingId;
      }
      // Bound straight after its own null check, so ShimmerPlaceholderBinding2.bind never receives
      // null.
      ShimmerPlaceholderBinding2 binding_shimmer1 = ShimmerPlaceholderBinding2.bind(shimmer1);

      id = R.id.shimmer2;
      View shimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer2 == null) {
        break missingId;
      }
      // A second, separate nested binding; reusing the first would leave both fields pointing at
      // one subtree.
      ShimmerPlaceholderBinding2 binding_shimmer2 = ShimmerPlaceholderBinding2.bind(shimmer2);

      id = R.id.swapIcon;
      ImageView swapIcon = ViewBindings.findChildViewById(rootView, id);
      if (swapIcon == null) {
        break missingId;
      }

      id = R.id.toLayout;
      ConstraintLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = R.id.toValue;
      TextView toValue = ViewBindings.findChildViewById(rootView, id);
      if (toValue == null) {
        break missingId;
      }

      // The cast requires a ScrollView root and throws ClassCastException for any other type, even
      // after all sixteen lookups pass.
      return new PelrenixSelectionBinding2((ScrollView) rootView, alertView, bindButton,
          fromLayout, fromValue, genericErrorView, guideBottom, guideEnd, guideStart, labelFrom,
          labelTo, nextButton, binding_shimmer1, binding_shimmer2, swapIcon, toLayout, toValue);
    }
    // Turns the failed id into its resource name, so the message reads like "Missing required view
    // with ID: …:id/shimmer2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PelrenixSelectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the inflater is told not to attach.
    View root = inflater.inflate(R.layout.fragment_pelrenix_selection, parent, false);
    // parent is dereferenced only on this branch, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
