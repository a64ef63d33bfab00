/*
 * Binds a ConstraintLayout-rooted layout holding a GenericListItemView, five Guidelines, two
 * Buttons and an ImageView. The inflate overloads build the view tree and pass it to bind. bind
 * finds all nine children by id in a fixed order and returns an immutable holder only when every
 * one is present. A lookup that returns null breaks out of the labeled block, and the code after
 * it throws a NullPointerException carrying that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

/** Class that implements {@link ViewBinding}. */
public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  /**
   * The lookup for this field accepts only a view of class GenericListItemView; any other class
   * with the same id fails with a ClassCastException at assignment.
   */
  @NonNull public final GenericListItemView contentView;

  @NonNull public final Guideline guideBottom;

  @NonNull public final Guideline guideBottomOffset;

  @NonNull public final Guideline guideEnd;

  @NonNull public final Guideline guideStart;

  @NonNull public final Guideline guideTop;

  @NonNull public final Button primaryActionButton;

  @NonNull public final Button secondaryActionButton;

  @NonNull public final ImageView thumbsImage;

  private ActivitySuccessBinding(@NonNull ConstraintLayout root,
      @NonNull GenericListItemView contentView, @NonNull Guideline guideBottom,
      @NonNull Guideline guideBottomOffset, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull Button primaryActionButton, @NonNull Button secondaryActionButton,
      @NonNull ImageView thumbsImage) {
    this.root = root;
    this.contentView = contentView;
    this.guideBottom = guideBottom;
    this.guideBottomOffset = guideBottomOffset;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.thumbsImage = thumbsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means bind always receives the inflated root
    // itself. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run from contentView to thumbsImage. id always holds the current one, so if
    // several are missing, only the earliest in this order is named.
    missingId: {
      id = R.id.contentView;
      GenericListItemView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideBottomOffset;
      Guideline guideBottomOffset = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomOffset == null) {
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

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.thumbsImage;
      ImageView thumbsImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbsImage == null) {
        break missingId;
      }

      // The constructor receives rootView cast to ConstraintLayout; any other root class throws
      // ClassCastException even after every child was found.
      return new ActivitySuccessBinding((ConstraintLayout) rootView, contentView, guideBottom, guideBottomOffset, guideEnd, guideStart, guideTop, primaryActionButton, secondaryActionButton, thumbsImage);
    }
    // Runs only after a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
