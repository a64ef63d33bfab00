/*
 * Gives typed access to the dialog_bnb_wallets layout: a ConstraintLayout root with seven required
 * children, three of them Guidelines. inflate builds the tree from the layout and passes its root
 * to bind. bind looks up each child by id in a fixed order and either returns an immutable holder
 * or throws a NullPointerException naming the first missing id. No parentless inflate overload
 * exists, so callers always state the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class DialogBnbWalletsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeWalletHeader;

  @NonNull
  public final LineDividerView dividerHeader;

  /**
   * The three Guideline fields are Views too, so the layout must keep their ids for bind to
   * succeed.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerBnb;

  private DialogBnbWalletsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeWalletHeader, @NonNull LineDividerView dividerHeader,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerBnb) {
    this.rootView = rootView;
    this.changeWalletHeader = changeWalletHeader;
    this.dividerHeader = dividerHeader;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.progress = progress;
    this.recyclerBnb = recyclerBnb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBnbWalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.dialog_bnb_wallets, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBnbWalletsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Lookups stop at the first null; later ids are never checked in that call.
    missingId: {
      id = R.id.changeWalletHeader;
      TextView changeWalletHeader = ViewBindings.findChildViewById(rootView, id);
      if (changeWalletHeader == null) {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerBnb;
      RecyclerView recyclerBnb = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBnb == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new DialogBnbWalletsBinding((ConstraintLayout) rootView, changeWalletHeader,
          dividerHeader, guideEnd, guideStart, guideTop, progress, recyclerBnb);
    }
    // Example: if only progress is missing, the five earlier lookups pass, id stays R.id.progress
    // and the message ends in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
