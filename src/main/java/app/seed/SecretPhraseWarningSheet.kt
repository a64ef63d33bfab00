/*
 * Shows a bottom sheet of warnings before a secret is revealed, and reports through a shared
 * DismissStateViewModel whether the user chose to go on. The import type stored in the arguments
 * picks private key or recovery phrase wording for every label. onViewCreated fills three warning
 * rows and the action button. The button dismisses the sheet only when the risk checkbox is
 * ticked, and it sets acknowledgedRisk first so that onDismiss posts true. Any other way of
 * closing posts false.
 */
package app.seed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.common.listitem.fromType
import app.common.listitem.isPrivateKeyImport
import app.common.ui.toast
import app.ui.binding.DialogWalletSeedConfirmationBinding
import app.wallet.util.getStringRes
import app.wallet.util.orFalse
import app.wallet.util.setOnClick
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SecretPhraseWarningSheet : BottomSheetDialogFragment() {
    companion object Factory {
        /**
         * Puts the import type in the arguments bundle so it survives fragment recreation;
         * importType reads it back lazily.
         */
        fun newInstance(importType: Int): SecretPhraseWarningSheet =
            SecretPhraseWarningSheet().apply {
                arguments = Bundle().apply {
                    putInt("EXTRA_IMPORT_TYPE", importType)
                }
            }
    }

    lateinit var binding: DialogWalletSeedConfirmationBinding
    /**
     * Set to true only on the confirmed button path. onDismiss reads it, so it must be set before
     * dismiss() is called.
     */
    private var acknowledgedRisk = false

    /**
     * sharedViewModel scopes the model to the host activity, so the screen that opened this sheet
     * observes the same dismissed value.
     */
    private val viewModel: DismissStateViewModel by sharedViewModel()

    /**
     * This is null when no arguments bundle was set. Bundle.getInt returns 0 for a missing key in
     * an existing bundle.
     */
    private val importType by lazy { arguments?.getInt("EXTRA_IMPORT_TYPE") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWalletSeedConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs however the sheet closes, so a result is always posted: false unless the
        // button path confirmed first.
        viewModel.setDismissed(acknowledgedRisk)
    }

    /**
     * A null at any step of the chain falls back to false through orFalse, so missing arguments
     * select the recovery phrase wording.
     */
    private fun isPrivateKeyType() = importType?.fromType()?.isPrivateKeyImport().orFalse()

    private fun getPhraseTypeLabel(): String {
        val typeString = if (isPrivateKeyType()) R.string.private_key else R.string.recovery_phrase
        return getString(typeString).lowercase()
    }

    /**
     * The middle segment takes a different colour key from the outer two. textThree is null for
     * two-part warnings.
     */
    private fun buildWarningItems(
        textOne: String,
        textTwo: String,
        textThree: String? = null
    ): List<SpannableText> = listOf(
        SpannableText(text = textOne, color = "222"),
        SpannableText(text = textTwo, color = "111"),
        SpannableText(text = textThree, color = "222"),
    )

    private fun bindContent() {
        with(binding) {
            neverShareView.apply {
                setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_key_circle))
                setHintText(
                    TextSource.CustomText(
                        singleLine = false,
                        spannableTexts = buildWarningItems(
                            textOne = getString(
                                R.string.the_recovery_phrase,
                                getPhraseTypeLabel()
                            ),
                            textTwo = getStringRes(R.string.never_share_with_anyone)
                        )
                    )
                )
                setImageAligned(true)
            }

            // This is the only row with a third segment. The phrase label comes after the middle
            // segment and takes the outer colour key.
            neverAskView.apply {
                setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_never_share))
                setHintText(
                    TextSource.CustomText(
                        singleLine = false,
                        spannableTexts = buildWarningItems(
                            textOne = getStringRes(R.string.frontier_will),
                            textTwo = getStringRes(R.string.never_ask_to_share),
                            textThree = getString(R.string.your_append, getPhraseTypeLabel())
                        )
                    )
                )
                setImageAligned(true)
            }

            notRecoverView.apply {
                setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_warning_circle))
                setHintText(
                    TextSource.CustomText(
                        singleLine = false,
                        spannableTexts = buildWarningItems(
                            textOne = getString(R.string.if_you_lose, getPhraseTypeLabel()),
                            textTwo = getStringRes(R.string.can_not_recover_funds)
                        )
                    )
                )
                setImageAligned(true)
            }

            // The enabled state follows the checkbox. The click handler still checks isChecked and
            // shows a toast when it is unticked.
            checkUnderstandRisk.setOnCheckedChangeListener { _, isChecked ->
                actionViewPhrase.isEnabled = isChecked
            }

            actionViewPhrase.apply {
                setText(
                    getStringRes(
                        if (isPrivateKeyType()) R.string.view_private_key
                        else R.string.view_recovery_phase
                    )
                )
                setOnClick {
                    if (checkUnderstandRisk.isChecked) {
                        acknowledgedRisk = true
                        // dismiss() leads to onDismiss, which now posts true.
                        dismiss()
                    } else {
                        context?.toast(R.string.toast_understand_risk)
                    }
                }
            }
        }
    }

}
