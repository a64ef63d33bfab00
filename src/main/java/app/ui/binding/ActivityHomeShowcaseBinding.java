package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/** Class that implements {@link ViewBinding}. */
public final class ActivityHomeShowcaseBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  @NonNull public final FrameLayout rootView;

  @NonNull public final TextView subTitleText;

  private ActivityHomeShowcaseBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView,
      @NonNull TextView subTitleText) {
    this.root = root;
    this.rootView = rootView;
    this.subTitleText = subTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ActivityHomeShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ActivityHomeShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static ActivityHomeShowcaseBinding bind(@NonNull View rootView) {
    int id = R.id.subTitleText;
    TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
    if (subTitleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root carries the id rootView, so it is bound both as the root and under its own name.
    return new ActivityHomeShowcaseBinding((FrameLayout) rootView, (FrameLayout) rootView, subTitleText);
  }
}
