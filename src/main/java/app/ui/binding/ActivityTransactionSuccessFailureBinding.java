/*
 * Binds the views of the activity_transaction_success_failure layout: inflate builds the tree,
 * bind finds the button and three guidelines by id, wraps the included status layout in a
 * TransactionStatusItemBinding, and returns them through the private constructor. A missing child
 * makes bind throw a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityTransactionSuccessFailureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button goHomeButton;

  public final Guideline guideBottom;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  /**
   * Nested binding for the included status layout; its widgets are reached through its own fields.
   */
  public final TransactionStatusItemBinding transactionResponseLayout;

  private ActivityTransactionSuccessFailureBinding(ConstraintLayout rootView,
      Button goHomeButton, Guideline guideBottom, Guideline guideEnd,
      Guideline guideStart, TransactionStatusItemBinding transactionResponseLayout) {
    this.rootView = rootView;
    this.goHomeButton = goHomeButton;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.transactionResponseLayout = transactionResponseLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTransactionSuccessFailureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTransactionSuccessFailureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; addView attaches afterwards if asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction_success_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTransactionSuccessFailureBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      // The button field is named goHomeButton but found under R.id.bGoToHome; the lookup depends
      // only on the id.
      id = R.id.bGoToHome;
      Button goHomeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goHomeButton == null) {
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

      id = R.id.transactionResponseLayout;
      // Checked only for presence as a plain View, then bound by
      // TransactionStatusItemBinding.bind.
      View transactionResponseLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionResponseLayout == null) {
        break missingId;
      }
      TransactionStatusItemBinding binding_transactionResponseLayout = TransactionStatusItemBinding
          .bind(transactionResponseLayout);

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTransactionSuccessFailureBinding((ConstraintLayout) rootView, goHomeButton,
          guideBottom, guideEnd, guideStart, binding_transactionResponseLayout);
    }
    // id still holds the lookup that failed; if guideEnd is missing, the message names guideEnd
    // and guideStart is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
