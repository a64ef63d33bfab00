/*
 * Holds direct references to the child views of the view_maker_action layout, so callers can reach
 * them without repeated lookups. inflate builds the layout, optionally adds it to a parent, and
 * hands the new root to bind. bind looks up each of the nine required children by id in a fixed
 * order. It either builds the immutable holder or throws an exception naming the first id it could
 * not find. getRoot returns the same ConstraintLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class ActionButtonsBinding implements ViewBinding {
  /**
   * The layout root is kept private and reached through getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final LineDividerView dividerPrimary;

  @NonNull
  public final View dividerSeparator;

  /**
   * Bound from R.id.guide_end: the field is camel case while the id uses an underscore, so
   * renaming one leaves the other unchanged.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final GenericListItemView itemPrimaryView;

  @NonNull
  public final GenericListItemView itemSecondaryView;

  @NonNull
  public final TextView viewTitle;

  /**
   * Private, so instances come only from bind, where every argument has already passed its null
   * check.
   */
  private ActionButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonPrimary,
      @NonNull Button buttonSecondary, @NonNull LineDividerView dividerPrimary,
      @NonNull View dividerSeparator, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull GenericListItemView itemPrimaryView, @NonNull GenericListItemView itemSecondaryView,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.dividerPrimary = dividerPrimary;
    this.dividerSeparator = dividerSeparator;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.itemPrimaryView = itemPrimaryView;
    this.itemSecondaryView = itemSecondaryView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The id variable always holds the id being tried, so a null lookup reports exactly that id. For
   * example, if buttonPrimary and buttonSecondary are found but dividerPrimary is not, the message
   * names dividerPrimary and the six later lookups never run.
   */
  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.buttonPrimary;
      Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.buttonSecondary;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.dividerPrimary;
      LineDividerView dividerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrimary == null) {
        break missingId;
      }

      id = R.id.dividerSeparator;
      View dividerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeparator == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.itemPrimaryView;
      GenericListItemView itemPrimaryView = ViewBindings.findChildViewById(rootView, id);
      if (itemPrimaryView == null) {
        break missingId;
      }

      id = R.id.itemSecondaryView;
      GenericListItemView itemSecondaryView = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondaryView == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActionButtonsBinding((ConstraintLayout) rootView, buttonPrimary, buttonSecondary,
          dividerPrimary, dividerSeparator, guideEnd, guideStart, itemPrimaryView, itemSecondaryView,
          viewTitle);
    }
    // getResourceName turns the int id into its package:type/name string, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false, so LayoutInflater returns the layout's own root rather than
   * parent, which bind needs; parent still supplies layout params. Attaching is then done by hand,
   * and a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_maker_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
