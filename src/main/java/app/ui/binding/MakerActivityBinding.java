/*
 * Binds the maker screen layout: a nested content details binding for an included section, three
 * guidelines and an onboarding toolbar view, all under a ConstraintLayout root. inflate, with or
 * without a parent, creates the layout and passes its root to bind. bind resolves the include
 * before the other children. It returns only when every required id is found; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

/**
 * A view binding for View R.layout.activity_maker
 */
public final class MakerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Nested binding for the layout included under contentDetailsInclude, built in bind by
   * ContentDetailsBinding.bind.
   */
  @NonNull
  public final ContentDetailsBinding contentDetailsInclude;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  /**
   * Held as the OnBoardingToolbar view itself; bind casts the found child directly, with no nested
   * binding.
   */
  @NonNull
  public final OnBoardingToolbar toolbarContainer;

  private MakerActivityBinding(@NonNull ConstraintLayout root,
      @NonNull ContentDetailsBinding contentDetailsInclude, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull OnBoardingToolbar toolbarContainer) {
    this.root = root;
    this.contentDetailsInclude = contentDetailsInclude;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MakerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakerActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The include is checked and bound first, so any exception from ContentDetailsBinding.bind
      // leaves this method before the guidelines and toolbar are looked up.
      id = R.id.contentDetailsInclude;
      // Only the include's root is fetched here; its inner views are left to
      // ContentDetailsBinding.bind.
      View contentDetailsInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentDetailsInclude == null) {
        break missingId;
      }
      ContentDetailsBinding binding_contentDetailsInclude = ContentDetailsBinding.bind(contentDetailsInclude);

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

      // Last lookup, so a missing toolbar is reported only when the include and all three
      // guidelines were found.
      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a root of another type throws
      // ClassCastException only once every child was found.
      return new MakerActivityBinding((ConstraintLayout) rootView, binding_contentDetailsInclude,
          guideEnd, guideStart, guideTop, toolbarContainer);
    }
    // id is whatever was last assigned before the break; e.g. with guideStart and guideTop both
    // missing, the message names guideStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
