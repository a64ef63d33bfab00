/*
 * Gives typed access to the claim-rewards sheet: inflate creates dialog_claim_rewards and hands
 * its root to bind, which requires the viewRewards text view and keeps the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/** View Binding for the dialog_claim_rewards layout: the claim-rewards shortcut sheet. */
public final class DialogClaimRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewRewards;

  private DialogClaimRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView viewRewards) {
    this.rootView = rootView;
    this.viewRewards = viewRewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; when attachToParent is true it must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_claim_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClaimRewardsBinding bind(@NonNull View rootView) {
    // The id is written inline both for the lookup and for the message, so the two must stay the
    // same if it changes.
    TextView viewRewards = ViewBindings.findChildViewById(rootView, R.id.viewRewards);
    if (viewRewards == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewRewards);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogClaimRewardsBinding((LinearLayout) rootView, viewRewards);
  }
}
