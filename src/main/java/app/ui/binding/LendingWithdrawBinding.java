/*
 * Wraps the inflated activity_lending_withdraw layout in an object whose public final fields hold
 * seventeen child views and one nested toolbar binding. The inflate methods create the view tree,
 * add it to a parent if asked, and pass the root to bind. bind looks each child up by id in a
 * fixed order and calls the private constructor only once all of them are found. A missing child
 * ends bind with a NullPointerException naming that id, so a caller gets either a fully filled
 * object or none.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class LendingWithdrawBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its type is ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineDividerView dividerGenericListItemView;

  @NonNull
  public final LineDividerView dividerInputValueView;

  @NonNull
  public final LineDividerView dividerSymbolView;

  @NonNull
  public final LineDividerView dividerToolbarView;

  @NonNull
  public final GenericListItemView genericListItemView;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id, but it must still be
   * present as a child or bind fails as for any other view.
   */
  @NonNull
  public final Group genericListItemViewGroup;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final HelperEditText inputValue;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView setMaxView;

  @NonNull
  public final ImageView symbolLogo;

  @NonNull
  public final TextView symbolName;

  @NonNull
  public final TextView textApy;

  @NonNull
  public final TextView textAsset;

  @NonNull
  public final TextView tokenCurrencyValue;

  @NonNull
  public final GenericDividerToolbarBinding toolbarContainer;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * found to be non-null.
   */
  private LendingWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineDividerView dividerGenericListItemView,
      @NonNull LineDividerView dividerInputValueView, @NonNull LineDividerView dividerSymbolView,
      @NonNull LineDividerView dividerToolbarView, @NonNull GenericListItemView genericListItemView,
      @NonNull Group genericListItemViewGroup, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull HelperEditText inputValue,
      @NonNull Button primaryActionButton, @NonNull ProgressBar progressBar,
      @NonNull TextView setMaxView, @NonNull ImageView symbolLogo, @NonNull TextView symbolName,
      @NonNull TextView textApy, @NonNull TextView textAsset, @NonNull TextView tokenCurrencyValue,
      @NonNull GenericDividerToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.dividerGenericListItemView = dividerGenericListItemView;
    this.dividerInputValueView = dividerInputValueView;
    this.dividerSymbolView = dividerSymbolView;
    this.dividerToolbarView = dividerToolbarView;
    this.genericListItemView = genericListItemView;
    this.genericListItemViewGroup = genericListItemViewGroup;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.inputValue = inputValue;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.setMaxView = setMaxView;
    this.symbolLogo = symbolLogo;
    this.symbolName = symbolName;
    this.textApy = textApy;
    this.textAsset = textAsset;
    this.tokenCurrencyValue = tokenCurrencyValue;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LendingWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LendingWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a given parent only supplies layout parameters for the
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_lending_withdraw, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LendingWithdrawBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    // The block ends in a return, so the lines after it run only after a break.
    missingId: {
      // The id is stored before each lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.dividerGenericListItemView;
      // findChildViewById returns null when no child has this id; the assignment also casts, so a
      // child of another class throws ClassCastException here instead of breaking out.
      LineDividerView dividerGenericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (dividerGenericListItemView == null) {
        break missingId;
      }

      id = R.id.dividerInputValueView;
      LineDividerView dividerInputValueView = ViewBindings.findChildViewById(rootView, id);
      if (dividerInputValueView == null) {
        break missingId;
      }

      id = R.id.dividerSymbolView;
      LineDividerView dividerSymbolView = ViewBindings.findChildViewById(rootView, id);
      if (dividerSymbolView == null) {
        break missingId;
      }

      id = R.id.dividerToolbarView;
      LineDividerView dividerToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbarView == null) {
        break missingId;
      }

      id = R.id.genericListItemView;
      GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (genericListItemView == null) {
        break missingId;
      }

      id = R.id.genericListItemViewGroup;
      Group genericListItemViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (genericListItemViewGroup == null) {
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

      id = R.id.inputValue;
      HelperEditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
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

      id = R.id.setMaxView;
      TextView setMaxView = ViewBindings.findChildViewById(rootView, id);
      if (setMaxView == null) {
        break missingId;
      }

      id = R.id.symbolLogo;
      ImageView symbolLogo = ViewBindings.findChildViewById(rootView, id);
      if (symbolLogo == null) {
        break missingId;
      }

      id = R.id.symbolName;
      TextView symbolName = ViewBindings.findChildViewById(rootView, id);
      if (symbolName == null) {
        break missingId;
      }

      id = R.id.textApy;
      TextView textApy = ViewBindings.findChildViewById(rootView, id);
      if (textApy == null) {
        break missingId;
      }

      id = R.id.textAsset;
      TextView textAsset = ViewBindings.findChildViewById(rootView, id);
      if (textAsset == null) {
        break missingId;
      }

      id = R.id.tokenCurrencyValue;
      TextView tokenCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tokenCurrencyValue == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Only the root of the included toolbar is checked here; it is found as a plain View because
      // it is passed on, not stored.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The included view's own children are bound by GenericDividerToolbarBinding.bind, and that
      // nested object goes into the constructor.
      GenericDividerToolbarBinding bindingToolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      // All eighteen lookups have passed by here; a root of another class fails this cast with
      // ClassCastException.
      return new LendingWithdrawBinding((ConstraintLayout) rootView, dividerGenericListItemView,
          dividerInputValueView, dividerSymbolView, dividerToolbarView, genericListItemView,
          genericListItemViewGroup, guideEnd, guideStart, inputValue, primaryActionButton,
          progressBar, setMaxView, symbolLogo, symbolName, textApy, textAsset, tokenCurrencyValue,
          bindingToolbarContainer);
    }
    // getResourceName gives a name in package:type/entry form, so a layout without the progress
    // bar fails with a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
