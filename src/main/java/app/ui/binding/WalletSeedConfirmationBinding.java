/*
 * Binds the activity_wallet_seed_confirmation layout to typed fields, mixing direct child lookups,
 * a nested toolbar binding and one field that is the root view itself. The inflate overloads
 * create the tree and pass it to bind. bind walks the child ids in a fixed order, jumping to a
 * single error path at the first one not found, and calls the private constructor only when all
 * lookups pass. Because privateKeyBg is taken from the root rather than by id, it and getRoot()
 * return the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import io.alterac.blurkit.BlurLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletSeedConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView actionCopy;

  @NonNull
  public final BlurLayout blurLayout;

  @NonNull
  public final LineDividerView dividerToolbarSubTitle;

  @NonNull
  public final LineDividerView dividerWarningText;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  /**
   * Not a separate child: bind assigns the root view itself here, so anything set on this field
   * applies to the whole layout root.
   */
  @NonNull
  public final ConstraintLayout privateKeyBg;

  @NonNull
  public final Group privateKeyGroup;

  @NonNull
  public final TextView privateKeyText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerBackupPhrase;

  /**
   * Nested binding over the subtree found under the toolbarContainer id, built by
   * GenericDividerToolbarBinding.bind rather than stored as a raw view.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  @NonNull
  public final TextView toolbarSubTitle;

  @NonNull
  public final TextView warningText;

  /**
   * Private, so bind is the only caller; rootView and privateKeyBg receive the same object from
   * it.
   */
  private WalletSeedConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView actionCopy, @NonNull BlurLayout blurLayout,
      @NonNull LineDividerView dividerToolbarSubTitle, @NonNull LineDividerView dividerWarningText,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull Guideline guideTop, @NonNull ConstraintLayout privateKeyBg,
      @NonNull Group privateKeyGroup, @NonNull TextView privateKeyText, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerBackupPhrase, @NonNull GenericDividerToolbarBinding toolbar,
      @NonNull TextView toolbarSubTitle, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionCopy = actionCopy;
    this.blurLayout = blurLayout;
    this.dividerToolbarSubTitle = dividerToolbarSubTitle;
    this.dividerWarningText = dividerWarningText;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.privateKeyBg = privateKeyBg;
    this.privateKeyGroup = privateKeyGroup;
    this.privateKeyText = privateKeyText;
    this.progress = progress;
    this.recyclerBackupPhrase = recyclerBackupPhrase;
    this.toolbar = toolbar;
    this.toolbarSubTitle = toolbarSubTitle;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletSeedConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no parent layout params and no addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletSeedConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_seed_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletSeedConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one breaks out with its id.
    int id;
    // Every failed lookup breaks here with id holding the missing view; for example, if
    // privateKeyGroup is absent, the nine lookups from actionButton to guideTop succeed,
    // privateKeyBg is assigned, and then the break reports R.id.privateKeyGroup.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionCopy;
      TextView actionCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.blurLayout;
      BlurLayout blurLayout = (BlurLayout) ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.dividerToolbarSubTitle;
      LineDividerView dividerToolbarSubTitle = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.dividerWarningText;
      LineDividerView dividerWarningText = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerWarningText == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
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

      id = R.id.guideTop;
      Guideline guideTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused directly, so this step cannot break out,
      // but it throws ClassCastException if the root is not a ConstraintLayout, before any later
      // lookup runs.
      ConstraintLayout privateKeyBg = (ConstraintLayout) rootView;

      id = R.id.privateKeyGroup;
      Group privateKeyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (privateKeyGroup == null) {
        break missingId;
      }

      id = R.id.privateKeyText;
      TextView privateKeyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privateKeyText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerBackupPhrase;
      RecyclerView recyclerBackupPhrase = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerBackupPhrase == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Found as a plain View because only its subtree is bound; the null check covers the
      // container before the nested bind runs.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the toolbarSubTitle and warningText lookups, so the nested binding is built
      // even if one of those is then missing and bind throws.
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbar);

      id = R.id.toolbarSubTitle;
      TextView toolbarSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // rootView is cast again for the root field; privateKeyBg, passed separately, is the same
      // object.
      return new WalletSeedConfirmationBinding((ConstraintLayout) rootView, actionButton, actionCopy,
          blurLayout, dividerToolbarSubTitle, dividerWarningText, guideBottom, guideEnd, guideStart,
          guideTop, privateKeyBg, privateKeyGroup, privateKeyText, progress, recyclerBackupPhrase,
          binding_toolbar, toolbarSubTitle, warningText);
    }
    // Reached only through a break above; the resource name of the stored id makes the message
    // identify which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
