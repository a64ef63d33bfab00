/*
 * Gives typed access to the views of the activity_inter_chain_transfer layout. inflate builds the
 * view tree with a LayoutInflater and hands its root to bind, which looks up every required child
 * by id, wraps the included toolbar in a ToolbarBinding2, and passes all of them to the private
 * constructor. The public final fields are set once there, so a binding always refers to one
 * inflated tree. When any required child is absent, bind throws instead of returning a partly
 * filled binding, so code holding an instance can read every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * a new view in the layout needs a field, a constructor parameter and a lookup in bind, all kept
 * in step.
 */
public final class ActivityInterChainTransferBinding implements ViewBinding {
  /**
   * The root handed to bind, already cast to ConstraintLayout; getRoot returns it, and other views
   * are reached through the named fields.
   */
  private final ConstraintLayout rootView;

  public final LineDividerView dividerAssetValue;

  public final LineDividerView dividerInputValue;

  public final LineDividerView dividerToDataView;

  public final LineDividerView dividerYouReceiveView;

  public final GenericListItemView errorView;

  public final ImageView fromTokenLogo;

  public final TextView fromTokenName;

  public final ConstraintLayout fromTokenView;

  public final Guideline guideBottom;

  public final Guideline guideCenterVertical;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final CircleImageView imageSymbol;

  public final TransactionEditTextV2 inputValue;

  public final Button primaryActionButton;

  public final ProgressBar progressBar;

  public final TextView textAsset;

  public final TextView textSymbol;

  public final GenericListItemView toDataView;

  public final ImageView toTokenLogo;

  public final TextView toTokenName;

  public final ConstraintLayout toTokenView;

  /**
   * Holds the nested binding for the included toolbar, not a View; the toolbar's own widgets are
   * reached through that binding's fields.
   */
  public final ToolbarBinding2 toolbarContainer;

  public final TextView versionNotSupportedText;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call shows or hides the whole set.
   */
  public final Group youReceiveGroup;

  public final GenericListItemView youReceiveView;

  /**
   * Every required view arrives here already found and non-null; several parameters share a type,
   * such as the four LineDividerViews and the many TextViews, so swapping two arguments in bind
   * would still compile but wire the wrong widget to a field.
   */
  private ActivityInterChainTransferBinding(ConstraintLayout rootView,
      LineDividerView dividerAssetValue, LineDividerView dividerInputValue,
      LineDividerView dividerToDataView, LineDividerView dividerYouReceiveView,
      GenericListItemView errorView, ImageView fromTokenLogo,
      TextView fromTokenName, ConstraintLayout fromTokenView,
      Guideline guideBottom, Guideline guideCenterVertical,
      Guideline guideEnd, Guideline guideStart,
      CircleImageView imageSymbol, TransactionEditTextV2 inputValue,
      Button primaryActionButton, ProgressBar progressBar,
      TextView textAsset, TextView textSymbol,
      GenericListItemView toDataView, ImageView toTokenLogo,
      TextView toTokenName, ConstraintLayout toTokenView,
      ToolbarBinding2 toolbarContainer, TextView versionNotSupportedText,
      Group youReceiveGroup, GenericListItemView youReceiveView) {
    this.rootView = rootView;
    this.dividerAssetValue = dividerAssetValue;
    this.dividerInputValue = dividerInputValue;
    this.dividerToDataView = dividerToDataView;
    this.dividerYouReceiveView = dividerYouReceiveView;
    this.errorView = errorView;
    this.fromTokenLogo = fromTokenLogo;
    this.fromTokenName = fromTokenName;
    this.fromTokenView = fromTokenView;
    this.guideBottom = guideBottom;
    this.guideCenterVertical = guideCenterVertical;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imageSymbol = imageSymbol;
    this.inputValue = inputValue;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.textAsset = textAsset;
    this.textSymbol = textSymbol;
    this.toDataView = toDataView;
    this.toTokenLogo = toTokenLogo;
    this.toTokenName = toTokenName;
    this.toTokenView = toTokenView;
    this.toolbarContainer = toolbarContainer;
    this.versionNotSupportedText = versionNotSupportedText;
    this.youReceiveGroup = youReceiveGroup;
    this.youReceiveView = youReceiveView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself.
   */
  public static ActivityInterChainTransferBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInterChainTransferBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params;
    // attaching is done separately by addView so bind sees the same root either way. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_inter_chain_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root: the cast at the end throws
   * ClassCastException otherwise, but only after all children are found. Each per-child cast
   * likewise throws ClassCastException, not the missing-view error, if the id belongs to a view of
   * a different type.
   */
  public static ActivityInterChainTransferBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // A break leaves the labelled block and skips the return, and id still holds the lookup that
    // failed. For example, if the four dividers are found but errorView is not, id equals
    // R.id.errorView at the break and no later lookup runs.
    missingId: {
      id = R.id.dividerAssetValue;
      LineDividerView dividerAssetValue = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerAssetValue == null) {
        break missingId;
      }

      id = R.id.dividerInputValue;
      LineDividerView dividerInputValue = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerInputValue == null) {
        break missingId;
      }

      id = R.id.dividerToDataView;
      LineDividerView dividerToDataView = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerToDataView == null) {
        break missingId;
      }

      id = R.id.dividerYouReceiveView;
      LineDividerView dividerYouReceiveView = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerYouReceiveView == null) {
        break missingId;
      }

      id = R.id.errorView;
      GenericListItemView errorView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fromTokenLogo;
      ImageView fromTokenLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fromTokenLogo == null) {
        break missingId;
      }

      id = R.id.fromTokenName;
      TextView fromTokenName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromTokenName == null) {
        break missingId;
      }

      id = R.id.fromTokenView;
      ConstraintLayout fromTokenView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromTokenView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideCenterVertical;
      Guideline guideCenterVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideCenterVertical == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.imageSymbol;
      CircleImageView imageSymbol = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSymbol == null) {
        break missingId;
      }

      id = R.id.inputValue;
      TransactionEditTextV2 inputValue = (TransactionEditTextV2) ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      Button primaryActionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textAsset;
      TextView textAsset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAsset == null) {
        break missingId;
      }

      id = R.id.textSymbol;
      TextView textSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSymbol == null) {
        break missingId;
      }

      id = R.id.toDataView;
      GenericListItemView toDataView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (toDataView == null) {
        break missingId;
      }

      id = R.id.toTokenLogo;
      ImageView toTokenLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toTokenLogo == null) {
        break missingId;
      }

      id = R.id.toTokenName;
      TextView toTokenName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toTokenName == null) {
        break missingId;
      }

      id = R.id.toTokenView;
      ConstraintLayout toTokenView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toTokenView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The included toolbar is found as a plain View because only its presence is checked here;
      // its inner views are resolved by ToolbarBinding2.bind on the next step.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the constructor receives and
      // toolbarContainer exposes.
      ToolbarBinding2 binding_toolbarContainer = ToolbarBinding2.bind(toolbarContainer);

      id = R.id.versionNotSupportedText;
      TextView versionNotSupportedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionNotSupportedText == null) {
        break missingId;
      }

      id = R.id.youReceiveGroup;
      Group youReceiveGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (youReceiveGroup == null) {
        break missingId;
      }

      id = R.id.youReceiveView;
      GenericListItemView youReceiveView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (youReceiveView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no field of the new binding is null.
      return new ActivityInterChainTransferBinding((ConstraintLayout) rootView, dividerAssetValue, dividerInputValue,
          dividerToDataView, dividerYouReceiveView, errorView, fromTokenLogo, fromTokenName,
          fromTokenView, guideBottom, guideCenterVertical, guideEnd, guideStart, imageSymbol,
          inputValue, primaryActionButton, progressBar, textAsset, textSymbol, toDataView,
          toTokenLogo, toTokenName, toTokenView, binding_toolbarContainer, versionNotSupportedText,
          youReceiveGroup, youReceiveView);
    }
    // Turns the numeric id into a readable name such as com.rentenix:id/errorView for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code that wants to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
