/*
 * Shows the mailing preference rows of a settings screen and keeps two master switches, enableAll
 * and disableAll, in step with the switches on each row. onViewCreated binds the layout, starts
 * CheckMailingsCoroutine on the activity-scoped ShopsViewModel and observes its mailings LiveData
 * for the life of the view. getCheckedPoints, areAllEnabled and areAllDisabled all read rows
 * through getMailingRows. The master switches and their listeners are lateinit and must be
 * assigned before any row reports a change to onCheckedChanged.
 */
package nl.ralrotia.loyalty.ui.main

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.addcard.ClickHandler
import app.data.shop.MailingOption
import app.di.PointsToolbar
import app.loyalty.ui.UiCallbackDispatcher
import app.ui.AppBarFragment
import app.ui.MailingFragmentBase
import app.viewmodel.coroutines.CheckMailingsCoroutine
import nl.bakkerswart.bakkerswart.R
import nl.bakkerswart.bakkerswart.databinding.FragmentEmailSettingsBinding
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

class MailingFragment : MailingFragmentBase(R.layout.fragment_email_settings), CompoundButton.OnCheckedChangeListener {

    lateinit var binding: FragmentEmailSettingsBinding
    val viewModel: ShopsViewModel by activityViewModels()

    override fun setupAppBar(appBarLayoutHelper: PointsToolbar, scanButtonConfigurer: AppBarFragment.AppBarContract.ToolbarOffsetListener) {
            appBarLayoutHelper.setStyle(2)
            appBarLayoutHelper.setTitle(getString(R.string.email_preferences))
            appBarLayoutHelper.setSaveVisibility(View.VISIBLE)
            appBarLayoutHelper.setSaveClickListener(ClickHandler(this, 6))
            scanButtonConfigurer.onOffsetChanged(View.GONE)
        }
    /**
     * Adds up the flag of each row whose "on" switch is checked, and skips rows flagged -1
     * whatever their switch says. Example: flags 1, 2 and 4 with the first and last checked give 1
     * + 4 = 5. With no rows the result is 0.
     */
    fun getCheckedPoints(): Int {
        var total = 0
        for (view in getMailingRows()) {
            // Every row's tag must be a MailingOption and every row must hold a Switch tagged "on",
            // or these lookups fail.
            val mailing = view.tag as MailingOption
            if (mailing.flag == -1) continue
            val switch = view.findViewWithTag<Switch>("on")
            if (switch.isChecked) total += mailing.flag
        }
        return total
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must be assigned before anything reads it, because getMailingRows goes
        // through it and would throw for an uninitialized lateinit.
        binding = FragmentEmailSettingsBinding.bind(view)


        viewModel.launchExceptional(CheckMailingsCoroutine(viewModel, true, null))
        viewModel.mailings.observe(viewLifecycleOwner, UiCallbackDispatcher(this, 21))
    }

    @JvmField
    var checkedPointsTotal = 0
    lateinit var enableAllListener: CompoundButton.OnCheckedChangeListener
    lateinit var disableAllListener: CompoundButton.OnCheckedChangeListener
    lateinit var enableAll: Switch
    lateinit var disableAll: Switch

    /**
     * Both checks return true when there are no rows, since all on an empty list is true.
     */
    fun areAllEnabled(): Boolean {
        return getMailingRows().all { it.findViewWithTag<Switch>("on").isChecked }
    }

    fun areAllDisabled(): Boolean {
        return getMailingRows().all { !it.findViewWithTag<Switch>("on").isChecked }
    }

    // The first two children of the container are not mailing rows
    fun getMailingRows(): List<View> {
        return binding.mailingsContainer.children.filterIndexed { index, _ -> index >= 2 }.toList()
    }
    @JvmField
    var enabledState = false

    /**
     * Runs when a row switch changes. Checking the last unchecked row locks enableAll on.
     * Unchecking the last checked row locks disableAll on. Any mixed state leaves both masters off
     * and usable.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when {
            isChecked && areAllEnabled() -> {
                // Listeners are detached before isChecked is set so these programmatic changes do
                // not fire the master listeners and feed back into the rows. Each branch
                // reattaches them at its end.
                enableAll.setOnCheckedChangeListener(null)
                disableAll.setOnCheckedChangeListener(null)
                enableAll.isChecked = true
                enableAll.isEnabled = false

                disableAll.isChecked = false
                disableAll.isEnabled = true
                enableAll.setOnCheckedChangeListener(enableAllListener)
                disableAll.setOnCheckedChangeListener(disableAllListener)
            }
            !isChecked && areAllDisabled() -> {
                disableAll.setOnCheckedChangeListener(null)
                enableAll.setOnCheckedChangeListener(null)
                disableAll.isChecked = true
                disableAll.isEnabled = false

                enableAll.isChecked = false
                enableAll.isEnabled = true
                disableAll.setOnCheckedChangeListener(disableAllListener)
                enableAll.setOnCheckedChangeListener(enableAllListener)
            }
            else -> {
                // default case, restore both switches to normal state
                enableAll.setOnCheckedChangeListener(null)
                disableAll.setOnCheckedChangeListener(null)
                enableAll.isChecked = false
                disableAll.isChecked = false
                enableAll.isEnabled = true
                disableAll.isEnabled = true
                enableAll.setOnCheckedChangeListener(enableAllListener)
                disableAll.setOnCheckedChangeListener(disableAllListener)
            }
        }
    }
}
