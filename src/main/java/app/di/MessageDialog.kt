/*
 * Shows a title and message in a dialog whose close and confirm buttons both dismiss it, and
 * touches outside do not cancel it. Callers set text with setTitle and setMessage, may add a
 * shared button handler with setButtonListeners, and pick a look with applyStyle. Every style
 * first calls resizeWindow to widen the window. It then either sizes and margins the root view and
 * sets confirm visibility, or hides confirm and recolors the text.
 */
package app.di

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.MessageDialogBinding
import nl.bakkerswart.bakkerswart.R

class MessageDialog(context: Context) : Dialog(context) {

    /**
     * Exposed as a plain field so Java callers can reach the views directly.
     */
    @JvmField
    val binding: MessageDialogBinding

    companion object {
        /**
         * Style 0 gives fixed width and height with the confirm button shown.
         */
        const val DEFAULT_STYLE = 0
    }

    init {
        val binding = MessageDialogBinding.inflate(LayoutInflater.from(context))
        this.binding = binding

        setContentView(binding.root)
        // A null background drawable removes the window's default background, so only the layout's
        // own drawing shows.
        window?.setBackgroundDrawable(null)
        setCanceledOnTouchOutside(false)

        // These defaults only dismiss, and setButtonListeners replaces both.
        binding.closeButton.setOnClickListener { dismiss() }

        binding.confirmButton.setOnClickListener { dismiss() }
    }

    fun setMessage(message: CharSequence) {
        binding.message.text = message
    }

    /**
     * The same listener runs on both buttons before dismissing, so callers tell them apart by the
     * view passed in. A null listener leaves the buttons only dismissing.
     */
    fun setButtonListeners(buttonClickListener: View.OnClickListener?) {
        binding.closeButton.setOnClickListener { view ->
            buttonClickListener?.onClick(view)
            dismiss()
        }

        binding.confirmButton.setOnClickListener { view ->
            buttonClickListener?.onClick(view)
            dismiss()
        }
    }

    /**
     * Style 1 spans the full width minus default margins and hides confirm. Any value other than 0
     * or 1 keeps the current size, hides confirm and recolors title and message: 3 uses the normal
     * text color, and every other value uses the error color.
     */
    fun applyStyle(style: Int) {
        when (style) {
            DEFAULT_STYLE -> {
                resizeWindow()
                binding.dialogRoot.layoutParams.width =
                    context.resources.getDimensionPixelSize(R.dimen.dialog_width_with_button)
                binding.dialogRoot.layoutParams.height =
                    context.resources.getDimensionPixelSize(R.dimen.dialog_height_with_button)
                (binding.dialogRoot.layoutParams as FrameLayout.LayoutParams).marginStart = 0
                (binding.dialogRoot.layoutParams as FrameLayout.LayoutParams).marginEnd = 0

                binding.confirmButton.isVisible = true
            }

            1 -> {
                resizeWindow()
                binding.dialogRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.dialogRoot.layoutParams.height =
                    context.resources.getDimensionPixelSize(R.dimen.dialog_height_without_button)
                val defaultMargin = context.resources.getDimensionPixelSize(R.dimen.margin_default)
                (binding.dialogRoot.layoutParams as FrameLayout.LayoutParams).marginStart = defaultMargin
                (binding.dialogRoot.layoutParams as FrameLayout.LayoutParams).marginEnd = defaultMargin

                binding.confirmButton.isVisible = false
            }

            else -> {
                resizeWindow()

                val colorId = when (style) {
                    3 -> {
                        binding.confirmButton.isVisible = false
                        R.color.text_view_text_color
                    }
                    else -> {
                        binding.confirmButton.isVisible = false
                        R.color.error_text_color
                    }
                }

                binding.title.setTextColor(context.resources.getColor(colorId))
                binding.message.setTextColor(context.resources.getColor(colorId))
            }
        }
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    /**
     * Copying the current attributes keeps every other window setting and changes only the width
     * to match parent and the height to wrap content.
     */
    fun resizeWindow() {
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }
}
