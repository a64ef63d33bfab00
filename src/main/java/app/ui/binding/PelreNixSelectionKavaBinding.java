/*
 * Binds the fragment_pelrenix_selection_kava layout. It holds paired from and to groups, each with
 * a ConstraintLayout, a label, a GenericListItemView and a shimmer placeholder. Around them sit a
 * divider, a swap icon, three guidelines, a primary button, a progress bar and an error view.
 * inflate builds the tree and passes its root to bind. bind resolves sixteen IDs in a fixed order
 * and wraps each shimmer container in its own ShimmerPlaceholderBinding2, then builds the binding
 * only after everything is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

/**
 * Holds the views of fragment_pelrenix_selection_kava. Instances come only from bind, so every
 * field is non-null once one exists.
 */
public final class PelreNixSelectionKavaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineDividerView dividerSwap;

  /**
   * A ConstraintLayout found by ID inside the root, distinct from the root ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout fromLayout;

  @NonNull
  public final GenericListItemView fromView;

  @NonNull
  public final GenericErrorView genericErrorView;

  /**
   * Three guidelines are bound; bind fails if any of guideBottom, guideEnd or guideStart is
   * absent, even though they draw nothing.
   */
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
  public final Button primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding whose root is the view with the shimmerFromValue ID.
   */
  @NonNull
  public final ShimmerPlaceholderBinding2 shimmerFromValue;

  /**
   * A second, independent ShimmerPlaceholderBinding2 built from the shimmerToValue view; the two
   * never share an instance.
   */
  @NonNull
  public final ShimmerPlaceholderBinding2 shimmerToValue;

  @NonNull
  public final ImageView swapIcon;

  /**
   * Bound from the toLayout ID; like fromLayout, it is a separate ConstraintLayout from the root.
   */
  @NonNull
  public final ConstraintLayout toLayout;

  @NonNull
  public final GenericListItemView toView;

  private PelreNixSelectionKavaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineDividerView dividerSwap, @NonNull ConstraintLayout fromLayout,
      @NonNull GenericListItemView fromView, @NonNull GenericErrorView genericErrorView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull TextView labelFrom, @NonNull TextView labelTo, @NonNull Button primaryActionButton,
      @NonNull ProgressBar progressBar, @NonNull ShimmerPlaceholderBinding2 shimmerFromValue,
      @NonNull ShimmerPlaceholderBinding2 shimmerToValue, @NonNull ImageView swapIcon,
      @NonNull ConstraintLayout toLayout, @NonNull GenericListItemView toView) {
    this.rootView = rootView;
    this.dividerSwap = dividerSwap;
    this.fromLayout = fromLayout;
    this.fromView = fromView;
    this.genericErrorView = genericErrorView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.labelFrom = labelFrom;
    this.labelTo = labelTo;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.shimmerFromValue = shimmerFromValue;
    this.shimmerToValue = shimmerToValue;
    this.swapIcon = swapIcon;
    this.toLayout = toLayout;
    this.toView = toView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PelreNixSelectionKavaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The view is attached by hand
    // below when requested, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_pelrenix_selection_kava, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelreNixSelectionKavaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow alphabetical ID order. When several views are missing, this order decides
    // which one the error names.
    missingId: {
      id = R.id.dividerSwap;
      LineDividerView dividerSwap = ViewBindings.findChildViewById(rootView, id);
      if (dividerSwap == null) {
        break missingId;
      }

      id = R.id.fromLayout;
      ConstraintLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.fromView;
      GenericListItemView fromView = ViewBindings.findChildViewById(rootView, id);
      if (fromView == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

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

      id = R.id.primaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmerFromValue;
      View shimmerFromValue = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFromValue == null) {
        break missingId;
      }
      // The nested bind runs before shimmerToValue is searched. If it throws, the remaining
      // lookups are skipped and its exception propagates unchanged.
      ShimmerPlaceholderBinding2 binding_shimmerFromValue = ShimmerPlaceholderBinding2.bind(shimmerFromValue);

      id = R.id.shimmerToValue;
      View shimmerToValue = ViewBindings.findChildViewById(rootView, id);
      if (shimmerToValue == null) {
        break missingId;
      }
      // Bound separately from the from placeholder, so each nested binding refers only to the
      // children of its own container.
      ShimmerPlaceholderBinding2 binding_shimmerToValue = ShimmerPlaceholderBinding2.bind(shimmerToValue);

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

      id = R.id.toView;
      GenericListItemView toView = ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a root of the wrong type
      // could raise a ClassCastException.
      return new PelreNixSelectionKavaBinding((ConstraintLayout) rootView, dividerSwap,
          fromLayout, fromView, genericErrorView, guideBottom, guideEnd, guideStart, labelFrom,
          labelTo, primaryActionButton, progressBar, binding_shimmerFromValue, binding_shimmerToValue,
          swapIcon, toLayout, toView);
    }
    // Example: if swapIcon and toView are both absent, id was last set to R.id.swapIcon before the
    // break, so only swapIcon appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
