/*
 * Gives typed access to the views of the activity_lending layout, including a RecyclerView and
 * custom error and toolbar views. Either inflate overload builds the tree, attaches it only on
 * request and passes the root to bind. bind casts the root, looks up nine required children in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. clContent and
 * the private root field refer to the same ConstraintLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class LendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts its argument once into content and passes that object into
   * both constructor slots.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideCenterVertical;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final RecyclerView recyclerDetails;

  /**
   * Filled from the id toolbarContainer. The lookup result is assigned to an OnBoardingToolbar
   * variable, so a view of another class under that id causes ClassCastException in bind.
   */
  @NonNull
  public final OnBoardingToolbar toolbar;

  private LendingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull TextView errorMessage, @NonNull GenericErrorView genericErrorView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideCenterVertical,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull RecyclerView recyclerDetails, @NonNull OnBoardingToolbar toolbar) {
    this.rootView = rootView;
    this.clContent = content;
    this.errorMessage = errorMessage;
    this.genericErrorView = genericErrorView;
    this.guideBottom = guideBottom;
    this.guideCenterVertical = guideCenterVertical;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.recyclerDetails = recyclerDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LendingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next lines, so the inflater returns the layout root itself. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_lending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LendingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below with id naming that view. Only the first
    // missing view in this order is reported: if errorMessage exists but genericErrorView does
    // not, the message names genericErrorView.
    missingId: {
      // The cast comes before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException even when every child exists.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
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

      id = R.id.guideCenterVertical;
      Guideline guideCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterVertical == null) {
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

      id = R.id.recyclerDetails;
      RecyclerView recyclerDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetails == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and clContent end up holding the
      // same reference.
      return new LendingBinding((ConstraintLayout) rootView, content, errorMessage, genericErrorView,
          guideBottom, guideCenterVertical, guideEnd, guideStart, guideTop, recyclerDetails,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
