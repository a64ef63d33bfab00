/*
 * Gives typed access to the six required child views of the fragment_transaction_success layout.
 * inflate builds the tree from that layout, can add it to a parent, and passes the root to bind.
 * bind returns a binding only when every child is found. Otherwise it throws, naming the first
 * missing id. The class has only the three-argument inflate, so callers always state a parent and
 * whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

/**
 * A view binding class for the layout 'fragment_transaction_success.xml'.
 */
public final class TransactionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView contentView;

  /**
   * The three guidelines only anchor constraints and draw nothing, yet bind requires each one, so
   * removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  /**
   * Filled from the id ivSuccess rather than an id matching this field name.
   */
  @NonNull
  public final ImageView successIcon;

  /**
   * Filled from the id tvTransactionHash.
   */
  @NonNull
  public final TextView transactionHashText;

  /**
   * Private, so bind is the only caller, and it passes only views it has found.
   */
  private TransactionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView contentView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop, @NonNull ImageView successIcon,
      @NonNull TextView transactionHashText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.successIcon = successIcon;
    this.transactionHashText = transactionHashText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the layout's own root is returned, while a non-null parent
   * still sets its layout params. When attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static TransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transaction_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TransactionSuccessBinding.bind(root);
  }

  /**
   * Lookups run in field order, and the first null exits the labelled block with id still set to
   * that lookup. For example, if guideStart is missing after contentView and guideEnd were found,
   * the message names guideStart and the last three ids are never searched.
   */
  @NonNull
  public static TransactionSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentView;
      GenericListItemView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      id = R.id.ivSuccess;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.tvTransactionHash;
      TextView transactionHashText = ViewBindings.findChildViewById(rootView, id);
      if (transactionHashText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new TransactionSuccessBinding((ConstraintLayout) rootView, contentView, guideEnd,
          guideStart, guideTop, successIcon, transactionHashText);
    }
    // Reached only through a break; the full resource name of the failed id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
