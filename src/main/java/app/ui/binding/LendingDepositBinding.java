/*
 * Inflates the activity_lending_deposit layout and resolves 25 child views under its
 * ConstraintLayout root into final public fields. These are a Button, four dividers, six
 * guidelines, an input and its dollar text, two icons, a DurationView, a progress bar, several
 * labels, a toolbar and a Group. Either inflate overload hands its root to bind, which looks the
 * children up one by one and builds the binding only when every lookup succeeds. The references
 * are set once in the constructor and never re-queried.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.duration.DurationView;

public final class LendingDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id bDeposit, not by an id named depositButton. The error message uses the id
   * name, so a missing button is reported as bDeposit.
   */
  @NonNull
  public final Button depositButton;

  /**
   * Found by dividerSetMaxView. The View suffix of the id is likewise dropped for dividerSymbol
   * and dividerYouReceive.
   */
  @NonNull
  public final LineDividerView dividerSetMax;

  @NonNull
  public final LineDividerView dividerSymbol;

  @NonNull
  public final LineDividerView dividerToolbar;

  @NonNull
  public final LineDividerView dividerYouReceive;

  /**
   * Six Guideline fields follow. Each is found by id like any other child and holds no content,
   * only a position that other views can be constrained to.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTimelineEnd;

  @NonNull
  public final Guideline guideTimelineStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final HelperEditText inputValue;

  @NonNull
  public final TextView inputValueInDollars;

  /**
   * Bound from the id ivInfo.
   */
  @NonNull
  public final ImageView infoIcon;

  /**
   * Bound from netReturnsValueView and typed as DurationView, not as a TextView.
   */
  @NonNull
  public final DurationView netReturnsValue;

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
  public final TextView textReceive;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView youReceive;

  /**
   * Bound from youReceiveViewGroup. As a ConstraintLayout Group it is not a container: visibility
   * set on it is applied to the views it references.
   */
  @NonNull
  public final Group youReceiveGroup;

  private LendingDepositBinding(@NonNull ConstraintLayout rootView, @NonNull Button depositButton,
      @NonNull LineDividerView dividerSetMax, @NonNull LineDividerView dividerSymbol,
      @NonNull LineDividerView dividerToolbar, @NonNull LineDividerView dividerYouReceive,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull Guideline guideTimelineEnd, @NonNull Guideline guideTimelineStart,
      @NonNull Guideline guideTop, @NonNull HelperEditText inputValue,
      @NonNull TextView inputValueInDollars, @NonNull ImageView infoIcon,
      @NonNull DurationView netReturnsValue, @NonNull ProgressBar progressBar,
      @NonNull TextView setMaxView, @NonNull ImageView symbolLogo, @NonNull TextView symbolName,
      @NonNull TextView textApy, @NonNull TextView textAsset, @NonNull TextView textReceive,
      @NonNull Toolbar toolbar, @NonNull TextView youReceive, @NonNull Group youReceiveGroup) {
    this.rootView = rootView;
    this.depositButton = depositButton;
    this.dividerSetMax = dividerSetMax;
    this.dividerSymbol = dividerSymbol;
    this.dividerToolbar = dividerToolbar;
    this.dividerYouReceive = dividerYouReceive;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTimelineEnd = guideTimelineEnd;
    this.guideTimelineStart = guideTimelineStart;
    this.guideTop = guideTop;
    this.inputValue = inputValue;
    this.inputValueInDollars = inputValueInDollars;
    this.infoIcon = infoIcon;
    this.netReturnsValue = netReturnsValue;
    this.progressBar = progressBar;
    this.setMaxView = setMaxView;
    this.symbolLogo = symbolLogo;
    this.symbolName = symbolName;
    this.textApy = textApy;
    this.textAsset = textAsset;
    this.textReceive = textReceive;
    this.toolbar = toolbar;
    this.youReceive = youReceive;
    this.youReceiveGroup = youReceiveGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and has no
   * parent-derived layout parameters.
   */
  @NonNull
  public static LendingDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LendingDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root while parent
    // still produces its layout parameters. addView then attaches it when asked, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_lending_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each local is typed, so a view with the right id but a different class throws
   * ClassCastException instead of the missing-view error. One example is a plain TextView placed
   * under netReturnsValueView.
   */
  @NonNull
  public static LendingDepositBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of the lookups below decides which id is reported. If both progressBar and
      // toolbar are absent, progressBar is checked first and is the one named.
      id = R.id.bDeposit;
      Button depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.dividerSetMaxView;
      LineDividerView dividerSetMax = ViewBindings.findChildViewById(rootView, id);
      if (dividerSetMax == null) {
        break missingId;
      }

      id = R.id.dividerSymbolView;
      LineDividerView dividerSymbol = ViewBindings.findChildViewById(rootView, id);
      if (dividerSymbol == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      LineDividerView dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.dividerYouReceiveView;
      LineDividerView dividerYouReceive = ViewBindings.findChildViewById(rootView, id);
      if (dividerYouReceive == null) {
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

      id = R.id.guideTimelineEnd;
      Guideline guideTimelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideTimelineEnd == null) {
        break missingId;
      }

      id = R.id.guideTimelineStart;
      Guideline guideTimelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guideTimelineStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.inputValue;
      HelperEditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.inputValueInDollars;
      TextView inputValueInDollars = ViewBindings.findChildViewById(rootView, id);
      if (inputValueInDollars == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.netReturnsValueView;
      DurationView netReturnsValue = ViewBindings.findChildViewById(rootView, id);
      if (netReturnsValue == null) {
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

      id = R.id.textReceive;
      TextView textReceive = ViewBindings.findChildViewById(rootView, id);
      if (textReceive == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.youReceive;
      TextView youReceive = ViewBindings.findChildViewById(rootView, id);
      if (youReceive == null) {
        break missingId;
      }

      id = R.id.youReceiveViewGroup;
      Group youReceiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (youReceiveGroup == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the six Guidelines, the four LineDividerViews and the two ImageViews, so swapping
      // two of them would still compile but bind the wrong views.
      return new LendingDepositBinding((ConstraintLayout) rootView, depositButton, dividerSetMax,
          dividerSymbol, dividerToolbar, dividerYouReceive, guideBottom, guideEnd, guideStart,
          guideTimelineEnd, guideTimelineStart, guideTop, inputValue, inputValueInDollars, infoIcon,
          netReturnsValue, progressBar, setMaxView, symbolLogo, symbolName, textApy, textAsset,
          textReceive, toolbar, youReceive, youReceiveGroup);
    }
    // getResourceName turns the int id into its full name, so the message reads like
    // "…:id/bDeposit" rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
