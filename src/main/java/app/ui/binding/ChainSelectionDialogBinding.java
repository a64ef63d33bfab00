/*
 * Binds a dialog layout whose root is a LinearLayout. Below it are a header ConstraintLayout,
 * title and message texts, a RecyclerView of options, a confirmation button, a header divider and
 * three guidelines. inflate builds the tree and passes the root to bind. bind finds each required
 * child by id in a fixed order and stops at the first absent one, reporting it by resource name;
 * when all are present it wraps the references in a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class ChainSelectionDialogBinding implements ViewBinding {
  /**
   * Unlike most children, the root is typed LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionConfirmation;

  @NonNull
  public final LineDividerView dividerHeader;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  /**
   * A ConstraintLayout found by id among the children, separate from the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView optionMessage;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final RecyclerView optionsList;

  private ChainSelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionConfirmation, @NonNull LineDividerView dividerHeader,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView optionMessage,
      @NonNull TextView optionTitle, @NonNull RecyclerView optionsList) {
    this.rootView = rootView;
    this.actionConfirmation = actionConfirmation;
    this.dividerHeader = dividerHeader;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.headerLayout = headerLayout;
    this.optionMessage = optionMessage;
    this.optionTitle = optionTitle;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChainSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's own root; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_chain_selection, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChainSelectionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Each null check breaks to the throw below with id holding the id just searched; falling
    // through every check returns the binding.
    missingId: {
      // The field is actionConfirmation, but the id is actionConfirmationButton.
      id = R.id.actionConfirmationButton;
      Button actionConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirmation == null) {
        break missingId;
      }

      id = R.id.dividerHeader;
      LineDividerView dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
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

      id = R.id.headerLayout;
      // findChildViewById is generic, so the type comes from this declaration. A view with this id
      // that is not a ConstraintLayout throws ClassCastException at this assignment, not through
      // the missing-view path.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.optionMessage;
      TextView optionMessage = ViewBindings.findChildViewById(rootView, id);
      if (optionMessage == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.optionsList;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here after all
      // nine lookups succeeded.
      return new ChainSelectionDialogBinding((LinearLayout) rootView, actionConfirmation,
          dividerHeader, guideEnd, guideStart, guideTop, headerLayout, optionMessage, optionTitle,
          optionsList);
    }
    // id holds the first id not found; for example, a layout lacking optionTitle and optionsList
    // is reported as optionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
