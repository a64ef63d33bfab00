/*
 * Shows a bottom sheet with a title and a description, each given as an ItemTextConfig in the
 * fragment's arguments. newInstance stores both under fixed keys. The lazy properties read them
 * back on first use in onViewCreated, after onCreateView has inflated the binding.
 */
package infosheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.listitem.ItemTextConfig
import app.common.listitem.TextSource
import app.ui.binding.GenericTextBottomSheetBinding
import app.wallet.util.bindState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InfoBottomSheet : BottomSheetDialogFragment() {
    /**
     * The key must match the one newInstance writes; a missing key or missing arguments yields
     * null, which is passed on to bindState unchanged.
     */
    private val titleText: ItemTextConfig? by lazy<ItemTextConfig?> {
        arguments?.getParcelable("EXTRA_TITLE_TEXT")
    }

    private val descriptionText by lazy<ItemTextConfig?> {
        arguments?.getParcelable("EXTRA_DESCRIPTION_TEXT")
    }

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: GenericTextBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenericTextBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtTitle.bindState(TextSource.ConfigContent(titleText))
        binding.txtDescription.bindState(TextSource.ConfigContent(descriptionText))
    }

    companion object {
        fun newInstance(
            titleText: ItemTextConfig?,
            descriptionText: ItemTextConfig?
        ): InfoBottomSheet {
            return InfoBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_TITLE_TEXT", titleText)
                    putParcelable("EXTRA_DESCRIPTION_TEXT", descriptionText)
                }
            }

        }
    }
}
