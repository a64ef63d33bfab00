/*
 * Holds typed references to the views of the fragment_more layout so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through inflate, which hands
 * the new root to bind, or passes an already inflated root straight to bind. bind searches beneath
 * the root for each required id and stops at the first one it cannot find, throwing with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor, which
 * stores each view in a public final field. The root is kept privately and returned by getRoot as
 * a NestedScrollView, and because all references are final, a binding stays tied to the one view
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot, while every other view
 * is reached through the public fields below. Those fields are non-null once construction
 * succeeds, because bind never builds an instance while any lookup has failed.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its static type is NestedScrollView because
   * bind casts the root to that class, so the layout's top element must be a NestedScrollView or
   * that cast throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The capitalised name matches the id R.id.Constraint that bind looks up, and code using the
   * binding must use this exact spelling.
   */
  @NonNull
  public final ConstraintLayout Constraint;

  @NonNull
  public final TextView actionGoToSettings;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so this one field toggles several views together.
   */
  @NonNull
  public final Group biometricNotFoundGroup;

  @NonNull
  public final ConstraintLayout clTopSection;

  /**
   * The LineDividerView fields from here on share one type, which matters for the constructor call
   * in bind: if two of them were swapped in the argument list, the code would still compile and
   * each field would silently point at the other's view.
   */
  @NonNull
  public final LineDividerView dividerCurrencyView;

  @NonNull
  public final LineDividerView dividerDefiTitleView;

  @NonNull
  public final LineDividerView dividerEmailUpdateView;

  @NonNull
  public final LineDividerView dividerExperianceTitleView;

  @NonNull
  public final LineDividerView dividerFaqView;

  @NonNull
  public final LineDividerView dividerGeneralTitleView;

  @NonNull
  public final LineDividerView dividerHelpView;

  @NonNull
  public final LineDividerView dividerLanguageView;

  @NonNull
  public final LineDividerView dividerManageWallets;

  @NonNull
  public final LineDividerView dividerOthersTitleView;

  @NonNull
  public final LineDividerView dividerPrivacyOssLicenses;

  @NonNull
  public final LineDividerView dividerPrivacyPolicyView;

  @NonNull
  public final LineDividerView dividerSecurityTitleView;

  @NonNull
  public final LineDividerView dividerSecurityView;

  @NonNull
  public final LineDividerView dividerSuggestionView;

  @NonNull
  public final LineDividerView dividerTermsView;

  @NonNull
  public final LineDividerView dividerThemeView;

  @NonNull
  public final LineDividerView dividerTitleView;

  @NonNull
  public final LineDividerView dividerTransacPinView;

  @NonNull
  public final LineDividerView dividerWalletManagement;

  /**
   * bind fills this field from the id spelled dividerlinkingView, with a lowercase l, so the field
   * name and the id name differ only in case. Renaming either one must keep that lookup pointing
   * at the same view.
   */
  @NonNull
  public final LineDividerView dividerLinkingView;

  /**
   * The GenericListItemView fields, along with manageWallets and securityView further down, also
   * share one type, so the same caution about positional order in the constructor call applies to
   * them.
   */
  @NonNull
  public final GenericListItemView genericListItemViewCurrency;

  @NonNull
  public final GenericListItemView genericListItemViewEmailUpdate;

  @NonNull
  public final GenericListItemView genericListItemViewFaq;

  @NonNull
  public final GenericListItemView genericListItemViewHelp;

  @NonNull
  public final GenericListItemView genericListItemViewLanguage;

  @NonNull
  public final GenericListItemView genericListItemViewLinkingFrontier;

  @NonNull
  public final GenericListItemView genericListItemViewOssLicenses;

  @NonNull
  public final GenericListItemView genericListItemViewPrivacyPolicy;

  @NonNull
  public final GenericListItemView genericListItemViewSuggestion;

  @NonNull
  public final GenericListItemView genericListItemViewTerms;

  @NonNull
  public final GenericListItemView genericListItemViewTheme;

  @NonNull
  public final GenericListItemView genericListItemViewTransactionPin;

  /**
   * Guideline is a zero-size ConstraintLayout helper that other views constrain against. It is
   * bound like any other child, so bind also fails if it is absent from the layout.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView imageAnnouncements;

  @NonNull
  public final ImageView imageCommunity;

  @NonNull
  public final ImageView imageGasFees;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageTwitter;

  /**
   * bind resolves each LinearLayout and ImageView independently by id, and findChildViewById
   * searches the whole subtree under the root. Moving a view into or out of one of these layouts
   * therefore does not change how it is found.
   */
  @NonNull
  public final LinearLayout llAnnouncements;

  @NonNull
  public final LinearLayout llCommunity;

  @NonNull
  public final LinearLayout llTwitter;

  /**
   * This field and securityView use ids without the genericListItemView prefix, and each field
   * name follows its id as written.
   */
  @NonNull
  public final GenericListItemView manageWallets;

  /**
   * Another Group: as with biometricNotFoundGroup, a visibility set on it spreads to the views it
   * lists in the layout.
   */
  @NonNull
  public final Group securityGroup;

  @NonNull
  public final GenericListItemView securityView;

  @NonNull
  public final View spaceView;

  @NonNull
  public final SwitchCompat switchSecurity;

  @NonNull
  public final TextView tvWalletManagement;

  @NonNull
  public final TextView txtBuildVersion;

  @NonNull
  public final TextView txtDefiDelivered;

  @NonNull
  public final TextView txtExperiance;

  @NonNull
  public final TextView txtGeneral;

  @NonNull
  public final TextView txtOthers;

  @NonNull
  public final TextView txtSecurity;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found. It
   * does no checks of its own and only copies each reference into its field. The parameter order
   * must match the argument order in bind exactly, because many neighbouring parameters share a
   * type.
   */
  private FragmentMoreBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout Constraint, @NonNull TextView actionGoToSettings,
      @NonNull Group biometricNotFoundGroup, @NonNull ConstraintLayout clTopSection,
      @NonNull LineDividerView dividerCurrencyView,
      @NonNull LineDividerView dividerDefiTitleView,
      @NonNull LineDividerView dividerEmailUpdateView,
      @NonNull LineDividerView dividerExperianceTitleView,
      @NonNull LineDividerView dividerFaqView, @NonNull LineDividerView dividerGeneralTitleView,
      @NonNull LineDividerView dividerHelpView, @NonNull LineDividerView dividerLanguageView,
      @NonNull LineDividerView dividerManageWallets,
      @NonNull LineDividerView dividerOthersTitleView,
      @NonNull LineDividerView dividerPrivacyOssLicenses,
      @NonNull LineDividerView dividerPrivacyPolicyView,
      @NonNull LineDividerView dividerSecurityTitleView,
      @NonNull LineDividerView dividerSecurityView, @NonNull LineDividerView dividerSuggestionView,
      @NonNull LineDividerView dividerTermsView, @NonNull LineDividerView dividerThemeView,
      @NonNull LineDividerView dividerTitleView,
      @NonNull LineDividerView dividerTransacPinView,
      @NonNull LineDividerView dividerWalletManagement,
      @NonNull LineDividerView dividerLinkingView,
      @NonNull GenericListItemView genericListItemViewCurrency,
      @NonNull GenericListItemView genericListItemViewEmailUpdate,
      @NonNull GenericListItemView genericListItemViewFaq,
      @NonNull GenericListItemView genericListItemViewHelp,
      @NonNull GenericListItemView genericListItemViewLanguage,
      @NonNull GenericListItemView genericListItemViewLinkingFrontier,
      @NonNull GenericListItemView genericListItemViewOssLicenses,
      @NonNull GenericListItemView genericListItemViewPrivacyPolicy,
      @NonNull GenericListItemView genericListItemViewSuggestion,
      @NonNull GenericListItemView genericListItemViewTerms,
      @NonNull GenericListItemView genericListItemViewTheme,
      @NonNull GenericListItemView genericListItemViewTransactionPin, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView imageAnnouncements,
      @NonNull ImageView imageCommunity, @NonNull ImageView imageGasFees,
      @NonNull ImageView imageLogo, @NonNull ImageView imageTwitter,
      @NonNull LinearLayout llAnnouncements, @NonNull LinearLayout llCommunity,
      @NonNull LinearLayout llTwitter, @NonNull GenericListItemView manageWallets,
      @NonNull Group securityGroup, @NonNull GenericListItemView securityView,
      @NonNull View spaceView, @NonNull SwitchCompat switchSecurity,
      @NonNull TextView tvWalletManagement, @NonNull TextView txtBuildVersion,
      @NonNull TextView txtDefiDelivered, @NonNull TextView txtExperiance,
      @NonNull TextView txtGeneral, @NonNull TextView txtOthers, @NonNull TextView txtSecurity) {
    // These assignments have no dependencies on each other, so their order here is free, unlike
    // the parameter list.
    this.rootView = rootView;
    this.Constraint = Constraint;
    this.actionGoToSettings = actionGoToSettings;
    this.biometricNotFoundGroup = biometricNotFoundGroup;
    this.clTopSection = clTopSection;
    this.dividerCurrencyView = dividerCurrencyView;
    this.dividerDefiTitleView = dividerDefiTitleView;
    this.dividerEmailUpdateView = dividerEmailUpdateView;
    this.dividerExperianceTitleView = dividerExperianceTitleView;
    this.dividerFaqView = dividerFaqView;
    this.dividerGeneralTitleView = dividerGeneralTitleView;
    this.dividerHelpView = dividerHelpView;
    this.dividerLanguageView = dividerLanguageView;
    this.dividerManageWallets = dividerManageWallets;
    this.dividerOthersTitleView = dividerOthersTitleView;
    this.dividerPrivacyOssLicenses = dividerPrivacyOssLicenses;
    this.dividerPrivacyPolicyView = dividerPrivacyPolicyView;
    this.dividerSecurityTitleView = dividerSecurityTitleView;
    this.dividerSecurityView = dividerSecurityView;
    this.dividerSuggestionView = dividerSuggestionView;
    this.dividerTermsView = dividerTermsView;
    this.dividerThemeView = dividerThemeView;
    this.dividerTitleView = dividerTitleView;
    this.dividerTransacPinView = dividerTransacPinView;
    this.dividerWalletManagement = dividerWalletManagement;
    this.dividerLinkingView = dividerLinkingView;
    this.genericListItemViewCurrency = genericListItemViewCurrency;
    this.genericListItemViewEmailUpdate = genericListItemViewEmailUpdate;
    this.genericListItemViewFaq = genericListItemViewFaq;
    this.genericListItemViewHelp = genericListItemViewHelp;
    this.genericListItemViewLanguage = genericListItemViewLanguage;
    this.genericListItemViewLinkingFrontier = genericListItemViewLinkingFrontier;
    this. genericListItemViewOssLicenses = genericListItemViewOssLicenses;
    this.genericListItemViewPrivacyPolicy = genericListItemViewPrivacyPolicy;
    this.genericListItemViewSuggestion = genericListItemViewSuggestion;
    this.genericListItemViewTerms = genericListItemViewTerms;
    this.genericListItemViewTheme = genericListItemViewTheme;
    this.genericListItemViewTransactionPin = genericListItemViewTransactionPin;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imageAnnouncements = imageAnnouncements;
    this.imageCommunity = imageCommunity;
    this.imageGasFees = imageGasFees;
    this.imageLogo = imageLogo;
    this.imageTwitter = imageTwitter;
    this.llAnnouncements = llAnnouncements;
    this.llCommunity = llCommunity;
    this.llTwitter = llTwitter;
    this.manageWallets = manageWallets;
    this.securityGroup = securityGroup;
    this.securityView = securityView;
    this.spaceView = spaceView;
    this.switchSecurity = switchSecurity;
    this.tvWalletManagement = tvWalletManagement;
    this.txtBuildVersion = txtBuildVersion;
    this.txtDefiDelivered = txtDefiDelivered;
    this.txtExperiance = txtExperiance;
    this.txtGeneral = txtGeneral;
    this.txtOthers = txtOthers;
    this.txtSecurity = txtSecurity;
  }

  /**
   * Returns the same root that was passed to bind. The covariant return type NestedScrollView lets
   * callers use scrolling methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent serves two purposes: the inflater uses it to build suitable layout parameters, and it
   * receives the new root when attachToParent is true. attachToParent true therefore requires a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent rather than the new root when it attaches, and bind needs
    // the layout's own root. Passing parent still lets the inflater generate layout parameters for
    // it.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards has the same end result as inflating with attach set to true,
      // while root keeps pointing at the inflated NestedScrollView.
      parent.addView(root);
    }
    // A required view that cannot be found surfaces here as the exception thrown by bind. If
    // attachToParent was true, root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Accepts a root inflated from any source, such as a fragment's existing view. Each lookup
   * searches only beneath rootView, not rootView itself, as ViewBindings.findChildViewById does,
   * and the final cast requires rootView to be a NestedScrollView. The method either returns a
   * fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its id.
    int id;
    // The labeled block lets every failed lookup jump with break to the single error path after
    // it, avoiding nested ifs and repeated throw code. Control cannot fall off the end of the
    // block normally, because its last statement returns.
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the id of the view just found
      // absent. For example, if clTopSection and txtSecurity are both absent, the fourth lookup
      // breaks with id equal to R.id.clTopSection, and only that name appears in the message.
      id = R.id.Constraint;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. If the layout puts a different class under this id, a ClassCastException is
      // thrown here instead of the missing-view exception.
      ConstraintLayout Constraint = ViewBindings.findChildViewById(rootView, R.id.Constraint);
      if (Constraint == null) {
        break missingId;
      }

      id = R.id.actionGoToSettings;
      TextView actionGoToSettings = ViewBindings.findChildViewById(rootView, R.id.actionGoToSettings);
      if (actionGoToSettings == null) {
        break missingId;
      }

      // Groups and Guidelines are Views placed in the ConstraintLayout hierarchy, so they are
      // found by id exactly like ordinary children.
      id = R.id.biometricNotFoundGroup;
      Group biometricNotFoundGroup = ViewBindings.findChildViewById(rootView, R.id.biometricNotFoundGroup);
      if (biometricNotFoundGroup == null) {
        break missingId;
      }

      id = R.id.clTopSection;
      ConstraintLayout clTopSection = ViewBindings.findChildViewById(rootView, R.id.clTopSection);
      if (clTopSection == null) {
        break missingId;
      }

      id = R.id.dividerCurrencyView;
      LineDividerView dividerCurrencyView = ViewBindings.findChildViewById(rootView, R.id.dividerCurrencyView);
      if (dividerCurrencyView == null) {
        break missingId;
      }

      id = R.id.dividerDefiTitleView;
      LineDividerView dividerDefiTitleView = ViewBindings.findChildViewById(rootView, R.id.dividerDefiTitleView);
      if (dividerDefiTitleView == null) {
        break missingId;
      }

      id = R.id.dividerEmailUpdateView;
      LineDividerView dividerEmailUpdateView = ViewBindings.findChildViewById(rootView, R.id.dividerEmailUpdateView);
      if (dividerEmailUpdateView == null) {
        break missingId;
      }

      id = R.id.dividerExperianceTitleView;
      LineDividerView dividerExperianceTitleView = ViewBindings.findChildViewById(rootView, R.id.dividerExperianceTitleView);
      if (dividerExperianceTitleView == null) {
        break missingId;
      }

      id = R.id.dividerFaqView;
      LineDividerView dividerFaqView = ViewBindings.findChildViewById(rootView, R.id.dividerFaqView);
      if (dividerFaqView == null) {
        break missingId;
      }

      id = R.id.dividerGeneralTitleView;
      LineDividerView dividerGeneralTitleView = ViewBindings.findChildViewById(rootView, R.id.dividerGeneralTitleView);
      if (dividerGeneralTitleView == null) {
        break missingId;
      }

      id = R.id.dividerHelpView;
      LineDividerView dividerHelpView = ViewBindings.findChildViewById(rootView, R.id.dividerHelpView);
      if (dividerHelpView == null) {
        break missingId;
      }

      id = R.id.dividerLanguageView;
      LineDividerView dividerLanguageView = ViewBindings.findChildViewById(rootView, R.id.dividerLanguageView);
      if (dividerLanguageView == null) {
        break missingId;
      }

      id = R.id.dividerManageWallets;
      LineDividerView dividerManageWallets = ViewBindings.findChildViewById(rootView, R.id.dividerManageWallets);
      if (dividerManageWallets == null) {
        break missingId;
      }

      id = R.id.dividerOthersTitleView;
      LineDividerView dividerOthersTitleView = ViewBindings.findChildViewById(rootView, R.id.dividerOthersTitleView);
      if (dividerOthersTitleView == null) {
        break missingId;
      }

      id = R.id.dividerPrivacyOssLicenses;
      LineDividerView dividerPrivacyOssLicenses = ViewBindings.findChildViewById(rootView, R.id.dividerPrivacyOssLicenses);
      if (dividerPrivacyOssLicenses == null) {
        break missingId;
      }

      id = R.id.dividerPrivacyPolicyView;
      LineDividerView dividerPrivacyPolicyView = ViewBindings.findChildViewById(rootView, R.id.dividerPrivacyPolicyView);
      if (dividerPrivacyPolicyView == null) {
        break missingId;
      }

      id = R.id.dividerSecurityTitleView;
      LineDividerView dividerSecurityTitleView = ViewBindings.findChildViewById(rootView, R.id.dividerSecurityTitleView);
      if (dividerSecurityTitleView == null) {
        break missingId;
      }

      id = R.id.dividerSecurityView;
      LineDividerView dividerSecurityView = ViewBindings.findChildViewById(rootView, R.id.dividerSecurityView);
      if (dividerSecurityView == null) {
        break missingId;
      }

      id = R.id.dividerSuggestionView;
      LineDividerView dividerSuggestionView = ViewBindings.findChildViewById(rootView, R.id.dividerSuggestionView);
      if (dividerSuggestionView == null) {
        break missingId;
      }

      id = R.id.dividerTermsView;
      LineDividerView dividerTermsView = ViewBindings.findChildViewById(rootView, R.id.dividerTermsView);
      if (dividerTermsView == null) {
        break missingId;
      }

      id = R.id.dividerThemeView;
      LineDividerView dividerThemeView = ViewBindings.findChildViewById(rootView, R.id.dividerThemeView);
      if (dividerThemeView == null) {
        break missingId;
      }

      id = R.id.dividerTitleView;
      LineDividerView dividerTitleView = ViewBindings.findChildViewById(rootView, R.id.dividerTitleView);
      if (dividerTitleView == null) {
        break missingId;
      }

      id = R.id.dividerTransacPinView;
      LineDividerView dividerTransacPinView = ViewBindings.findChildViewById(rootView, R.id.dividerTransacPinView);
      if (dividerTransacPinView == null) {
        break missingId;
      }

      id = R.id.dividerWalletManagement;
      LineDividerView dividerWalletManagement = ViewBindings.findChildViewById(rootView, R.id.dividerWalletManagement);
      if (dividerWalletManagement == null) {
        break missingId;
      }

      // The lookup goes by the id dividerlinkingView, not by the local's name, so the layout must
      // declare exactly that spelling.
      id = R.id.dividerlinkingView;
      LineDividerView dividerLinkingView = ViewBindings.findChildViewById(rootView, R.id.dividerlinkingView);
      if (dividerLinkingView == null) {
        break missingId;
      }

      // Lookups run in the same sequence as the constructor parameters, and that sequence alone
      // decides which view is reported when several are absent.
      id = R.id.genericListItemViewCurrency;
      GenericListItemView genericListItemViewCurrency = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewCurrency);
      if (genericListItemViewCurrency == null) {
        break missingId;
      }

      id = R.id.genericListItemViewEmailUpdate;
      GenericListItemView genericListItemViewEmailUpdate = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewEmailUpdate);
      if (genericListItemViewEmailUpdate == null) {
        break missingId;
      }

      id = R.id.genericListItemViewFaq;
      GenericListItemView genericListItemViewFaq = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewFaq);
      if (genericListItemViewFaq == null) {
        break missingId;
      }

      id = R.id.genericListItemViewHelp;
      GenericListItemView genericListItemViewHelp = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewHelp);
      if (genericListItemViewHelp == null) {
        break missingId;
      }

      id = R.id.genericListItemViewLanguage;
      GenericListItemView genericListItemViewLanguage = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewLanguage);
      if (genericListItemViewLanguage == null) {
        break missingId;
      }

      id = R.id.genericListItemViewLinkingFrontier;
      GenericListItemView genericListItemViewLinkingFrontier = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewLinkingFrontier);
      if (genericListItemViewLinkingFrontier == null) {
        break missingId;
      }

      id = R.id.genericListItemViewOssLicenses;
      GenericListItemView genericListItemViewOssLicenses = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewOssLicenses);
      if (genericListItemViewOssLicenses == null) {
        break missingId;
      }

      id = R.id.genericListItemViewPrivacyPolicy;
      GenericListItemView genericListItemViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewPrivacyPolicy);
      if (genericListItemViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.genericListItemViewSuggestion;
      GenericListItemView genericListItemViewSuggestion = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewSuggestion);
      if (genericListItemViewSuggestion == null) {
        break missingId;
      }

      id = R.id.genericListItemViewTerms;
      GenericListItemView genericListItemViewTerms = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewTerms);
      if (genericListItemViewTerms == null) {
        break missingId;
      }

      id = R.id.genericListItemViewTheme;
      GenericListItemView genericListItemViewTheme = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewTheme);
      if (genericListItemViewTheme == null) {
        break missingId;
      }

      id = R.id.genericListItemViewTransactionPin;
      GenericListItemView genericListItemViewTransactionPin = ViewBindings.findChildViewById(rootView, R.id.genericListItemViewTransactionPin);
      if (genericListItemViewTransactionPin == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, R.id.guideEnd);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, R.id.guideStart);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.imageAnnouncements;
      ImageView imageAnnouncements = ViewBindings.findChildViewById(rootView, R.id.imageAnnouncements);
      if (imageAnnouncements == null) {
        break missingId;
      }

      id = R.id.imageCommunity;
      ImageView imageCommunity = ViewBindings.findChildViewById(rootView, R.id.imageCommunity);
      if (imageCommunity == null) {
        break missingId;
      }

      id = R.id.imageGasFees;
      ImageView imageGasFees = ViewBindings.findChildViewById(rootView, R.id.imageGasFees);
      if (imageGasFees == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, R.id.imageLogo);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageTwitter;
      ImageView imageTwitter = ViewBindings.findChildViewById(rootView, R.id.imageTwitter);
      if (imageTwitter == null) {
        break missingId;
      }

      id = R.id.llAnnouncements;
      LinearLayout llAnnouncements = ViewBindings.findChildViewById(rootView, R.id.llAnnouncements);
      if (llAnnouncements == null) {
        break missingId;
      }

      id = R.id.llCommunity;
      LinearLayout llCommunity = ViewBindings.findChildViewById(rootView, R.id.llCommunity);
      if (llCommunity == null) {
        break missingId;
      }

      id = R.id.llTwitter;
      LinearLayout llTwitter = ViewBindings.findChildViewById(rootView, R.id.llTwitter);
      if (llTwitter == null) {
        break missingId;
      }

      id = R.id.manageWallets;
      GenericListItemView manageWallets = ViewBindings.findChildViewById(rootView, R.id.manageWallets);
      if (manageWallets == null) {
        break missingId;
      }

      id = R.id.securityGroup;
      Group securityGroup = ViewBindings.findChildViewById(rootView, R.id.securityGroup);
      if (securityGroup == null) {
        break missingId;
      }

      id = R.id.securityView;
      GenericListItemView securityView = ViewBindings.findChildViewById(rootView, R.id.securityView);
      if (securityView == null) {
        break missingId;
      }

      id = R.id.spaceView;
      // Declared as plain View, so this lookup cannot fail on type; only an absent id makes it
      // break.
      View spaceView = ViewBindings.findChildViewById(rootView, R.id.spaceView);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.switchSecurity;
      // The view at this id must be a SwitchCompat or a subclass of it; a platform Switch would
      // fail the cast at this assignment.
      SwitchCompat switchSecurity = ViewBindings.findChildViewById(rootView, R.id.switchSecurity);
      if (switchSecurity == null) {
        break missingId;
      }

      id = R.id.tvWalletManagement;
      TextView tvWalletManagement = ViewBindings.findChildViewById(rootView, R.id.tvWalletManagement);
      if (tvWalletManagement == null) {
        break missingId;
      }

      id = R.id.txtBuildVersion;
      TextView txtBuildVersion = ViewBindings.findChildViewById(rootView, R.id.txtBuildVersion);
      if (txtBuildVersion == null) {
        break missingId;
      }

      id = R.id.txtDefiDelivered;
      TextView txtDefiDelivered = ViewBindings.findChildViewById(rootView, R.id.txtDefiDelivered);
      if (txtDefiDelivered == null) {
        break missingId;
      }

      id = R.id.txtExperiance;
      TextView txtExperiance = ViewBindings.findChildViewById(rootView, R.id.txtExperiance);
      if (txtExperiance == null) {
        break missingId;
      }

      id = R.id.txtGeneral;
      TextView txtGeneral = ViewBindings.findChildViewById(rootView, R.id.txtGeneral);
      if (txtGeneral == null) {
        break missingId;
      }

      id = R.id.txtOthers;
      TextView txtOthers = ViewBindings.findChildViewById(rootView, R.id.txtOthers);
      if (txtOthers == null) {
        break missingId;
      }

      // This is the last required lookup. A new required view needs its own block here, a new
      // field, a new constructor parameter and a new argument in the call below, all four kept in
      // matching order.
      id = R.id.txtSecurity;
      TextView txtSecurity = ViewBindings.findChildViewById(rootView, R.id.txtSecurity);
      if (txtSecurity == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of rootView happens here, after
      // all child lookups, so a root of the wrong class is detected only once all required
      // children are present. Arguments are positional and must follow the constructor's parameter
      // order one for one.
      return new FragmentMoreBinding((NestedScrollView) rootView, Constraint, actionGoToSettings,
          biometricNotFoundGroup, clTopSection, dividerCurrencyView, dividerDefiTitleView,
          dividerEmailUpdateView, dividerExperianceTitleView, dividerFaqView,
          dividerGeneralTitleView, dividerHelpView, dividerLanguageView, dividerManageWallets,
          dividerOthersTitleView, dividerPrivacyOssLicenses, dividerPrivacyPolicyView,
          dividerSecurityTitleView, dividerSecurityView, dividerSuggestionView,
          dividerTermsView, dividerThemeView, dividerTitleView,
          dividerTransacPinView, dividerWalletManagement, dividerLinkingView, genericListItemViewCurrency,
          genericListItemViewEmailUpdate, genericListItemViewFaq, genericListItemViewHelp,
          genericListItemViewLanguage, genericListItemViewLinkingFrontier, genericListItemViewOssLicenses,
          genericListItemViewPrivacyPolicy, genericListItemViewSuggestion,
          genericListItemViewTerms, genericListItemViewTheme,
          genericListItemViewTransactionPin, guideEnd, guideStart, imageAnnouncements,
          imageCommunity, imageGasFees, imageLogo, imageTwitter, llAnnouncements, llCommunity,
          llTwitter, manageWallets, securityGroup, securityView, spaceView, switchSecurity,
          tvWalletManagement, txtBuildVersion, txtDefiDelivered, txtExperiance, txtGeneral,
          txtOthers, txtSecurity);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // names the view instead of showing a raw integer. This line runs only after a break, so id is
    // always one of the ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate either get a complete
    // binding or an exception naming the first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
