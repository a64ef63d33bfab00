/*
 * Binds a ConstraintLayout-rooted layout that holds an error TextView, three Guidelines, a
 * RecyclerView and a toolbar view wrapped in its own binding. Both inflate overloads build the
 * tree and hand it to bind. bind checks six children in a fixed order and aborts with a
 * NullPointerException naming the first one it cannot find. The root is exposed twice, once as the
 * private root and once as the public contentRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/** Class that implements {@link ViewBinding}. */
public final class ActivityNftCollectionExpandBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final TextView errorView;

  @NonNull public final Guideline guideBottom;

  @NonNull public final Guideline guideEnd;

  @NonNull public final Guideline guideStart;

  @NonNull public final RecyclerView nftLists;

  /**
   * Same object as root: bind takes it from rootView itself rather than looking it up, so it has
   * no missing-id check of its own.
   */
  @NonNull public final ConstraintLayout contentRoot;

  @NonNull public final GenericDividerToolbarBinding toolbarContainer;

  private ActivityNftCollectionExpandBinding(@NonNull ConstraintLayout root,
      @NonNull TextView errorView, @NonNull Guideline guideBottom, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull RecyclerView nftLists,
      @NonNull ConstraintLayout contentRoot,
      @NonNull GenericDividerToolbarBinding toolbarContainer) {
    this.root = root;
    this.errorView = errorView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.nftLists = nftLists;
    this.contentRoot = contentRoot;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ActivityNftCollectionExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ActivityNftCollectionExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nft_collection_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static ActivityNftCollectionExpandBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order errorView, guideBottom, guideEnd, guideStart, nftLists,
    // toolbarContainer. Since id is set before each one, the first absent view in that order is
    // the one reported.
    missingId: {
      id = R.id.errorView;
      // findChildViewById has a generic return type that is cast on assignment. A view with this
      // id but another class therefore throws ClassCastException here instead of reaching the null
      // check.
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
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

      id = R.id.nftLists;
      RecyclerView nftLists = ViewBindings.findChildViewById(rootView, id);
      if (nftLists == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, before the
      // toolbar lookup runs.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      return new ActivityNftCollectionExpandBinding((ConstraintLayout) rootView, errorView, guideBottom, guideEnd, guideStart, nftLists, contentRoot, binding_toolbarContainer);
    }
    // This is reached only through a break, because the labeled block otherwise returns.
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
