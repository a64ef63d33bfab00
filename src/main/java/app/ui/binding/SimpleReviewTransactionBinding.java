/*
 * Gives typed access to the views of the fragment_simple_review_transaction layout, which is
 * organised as header, sub-header, message, recipient and "using" sections. inflate builds the
 * tree, attaches it only on request and passes the root to bind. bind looks up twenty-four
 * required children in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The view with id headerView is not stored directly: bind wraps it in a
 * DualListItemBinding, and the header field holds that binding. Four ConstraintLayout Groups let a
 * caller change the visibility of a whole section with one call.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class SimpleReviewTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id dividerHeaderView. Three other dividers also drop a View suffix from their
   * ids in the field name, while dividerToAddress keeps its id unchanged.
   */
  @NonNull
  public final LineDividerView dividerHeader;

  @NonNull
  public final LineDividerView dividerMessage;

  @NonNull
  public final LineDividerView dividerReview;

  @NonNull
  public final LineDividerView dividerSubHeader;

  @NonNull
  public final LineDividerView dividerToAddress;

  @NonNull
  public final LineDividerView dividerUsing;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  /**
   * A ConstraintLayout Group: visibility set on it applies to the views it references.
   * messageGroup, subHeaderGroup and toAddressGroup behave the same way for their sections.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final TextView headerText;

  /**
   * Holds the DualListItemBinding built over the view with id headerView, not that view itself.
   */
  @NonNull
  public final DualListItemBinding header;

  @NonNull
  public final ImageView imageUsingChain;

  @NonNull
  public final Group messageGroup;

  @NonNull
  public final TextView messageText;

  /**
   * Declared as GenericListItemView, so the views with ids messageView and subHeaderView must be
   * of that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final GenericListItemView messageView;

  @NonNull
  public final Group subHeaderGroup;

  @NonNull
  public final TextView subHeaderText;

  @NonNull
  public final GenericListItemView subHeaderView;

  @NonNull
  public final TextView textUsingChainView;

  @NonNull
  public final TextView textUsingView;

  @NonNull
  public final TextView toAddress;

  @NonNull
  public final Group toAddressGroup;

  @NonNull
  public final TextView toAddressHeaderText;

  private SimpleReviewTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineDividerView dividerHeader, @NonNull LineDividerView dividerMessage,
      @NonNull LineDividerView dividerReview, @NonNull LineDividerView dividerSubHeader,
      @NonNull LineDividerView dividerToAddress, @NonNull LineDividerView dividerUsing,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull Group headerGroup, @NonNull TextView headerText, @NonNull DualListItemBinding header,
      @NonNull ImageView imageUsingChain, @NonNull Group messageGroup,
      @NonNull TextView messageText, @NonNull GenericListItemView messageView,
      @NonNull Group subHeaderGroup, @NonNull TextView subHeaderText,
      @NonNull GenericListItemView subHeaderView, @NonNull TextView textUsingChainView,
      @NonNull TextView textUsingView, @NonNull TextView toAddress, @NonNull Group toAddressGroup,
      @NonNull TextView toAddressHeaderText) {
    this.rootView = rootView;
    this.dividerHeader = dividerHeader;
    this.dividerMessage = dividerMessage;
    this.dividerReview = dividerReview;
    this.dividerSubHeader = dividerSubHeader;
    this.dividerToAddress = dividerToAddress;
    this.dividerUsing = dividerUsing;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.headerGroup = headerGroup;
    this.headerText = headerText;
    this.header = header;
    this.imageUsingChain = imageUsingChain;
    this.messageGroup = messageGroup;
    this.messageText = messageText;
    this.messageView = messageView;
    this.subHeaderGroup = subHeaderGroup;
    this.subHeaderText = subHeaderText;
    this.subHeaderView = subHeaderView;
    this.textUsingChainView = textUsingChainView;
    this.textUsingView = textUsingView;
    this.toAddress = toAddress;
    this.toAddressGroup = toAddressGroup;
    this.toAddressHeaderText = toAddressHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered. The inflater is never asked to attach, so it returns
   * the layout root itself; when attachToParent is true, parent must be non-null, because addView
   * is called on it directly.
   */
  @NonNull
  public static SimpleReviewTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_review_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleReviewTransactionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw below with id naming the view that was not found, and
    // the later lookups are skipped. For example, if all six dividers and guideEnd are found but
    // guideStart is not, the message names guideStart, even if views further down are also
    // missing.
    missingId: {
      id = R.id.dividerHeaderView;
      LineDividerView dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.dividerMessageView;
      LineDividerView dividerMessage = ViewBindings.findChildViewById(rootView, id);
      if (dividerMessage == null) {
        break missingId;
      }

      id = R.id.dividerReviewView;
      LineDividerView dividerReview = ViewBindings.findChildViewById(rootView, id);
      if (dividerReview == null) {
        break missingId;
      }

      id = R.id.dividerSubHeaderView;
      LineDividerView dividerSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubHeader == null) {
        break missingId;
      }

      id = R.id.dividerToAddress;
      LineDividerView dividerToAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerToAddress == null) {
        break missingId;
      }

      id = R.id.dividerUsingView;
      LineDividerView dividerUsing = ViewBindings.findChildViewById(rootView, id);
      if (dividerUsing == null) {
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

      id = R.id.headerGroup;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // This view is found as a plain View, because it is only used to build the nested binding on
      // the next lines.
      id = R.id.headerView;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the header view. There is no catch here, so
      // any exception it throws propagates directly and does not reach the message below.
      DualListItemBinding binding_header = DualListItemBinding.bind(header);

      // id is reassigned after the nested bind, so a later miss is reported under this file's own
      // ids.
      id = R.id.imageUsingChain;
      ImageView imageUsingChain = ViewBindings.findChildViewById(rootView, id);
      if (imageUsingChain == null) {
        break missingId;
      }

      id = R.id.messageGroup;
      Group messageGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageGroup == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageView;
      GenericListItemView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.subHeaderGroup;
      Group subHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderGroup == null) {
        break missingId;
      }

      id = R.id.subHeaderText;
      TextView subHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      id = R.id.subHeaderView;
      GenericListItemView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      id = R.id.textUsingChainView;
      TextView textUsingChainView = ViewBindings.findChildViewById(rootView, id);
      if (textUsingChainView == null) {
        break missingId;
      }

      id = R.id.textUsingView;
      TextView textUsingView = ViewBindings.findChildViewById(rootView, id);
      if (textUsingView == null) {
        break missingId;
      }

      // The recipient section spans toAddressHeaderText, toAddress, toAddressGroup and
      // dividerToAddress. Each of them is required, even when the group hides the section.
      id = R.id.toAddress;
      TextView toAddress = ViewBindings.findChildViewById(rootView, id);
      if (toAddress == null) {
        break missingId;
      }

      id = R.id.toAddressGroup;
      Group toAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (toAddressGroup == null) {
        break missingId;
      }

      id = R.id.toAddressHeaderText;
      TextView toAddressHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (toAddressHeaderText == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the root is cast only here, so a
      // non-ConstraintLayout root throws ClassCastException after the children have been found.
      return new SimpleReviewTransactionBinding((ConstraintLayout) rootView, dividerHeader,
          dividerMessage, dividerReview, dividerSubHeader, dividerToAddress, dividerUsing, guideEnd,
          guideStart, guideTop, headerGroup, headerText, binding_header, imageUsingChain,
          messageGroup, messageText, messageView, subHeaderGroup, subHeaderText, subHeaderView,
          textUsingChainView, textUsingView, toAddress, toAddressGroup, toAddressHeaderText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
