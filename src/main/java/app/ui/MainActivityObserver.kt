/*
 * Reacts to several LiveData streams for MainActivity through one observer class, with the
 * constructor's handler number choosing which stream an instance treats: 0 a user profile
 * resource, 1 a currency string, 2 shop info HTML, 3 a shops view model event, 4 a resource
 * carrying a full-app flag, and any other number a voucher-menu flag. Each branch casts the
 * untyped value itself, so an instance must only be attached to the stream that matches its
 * number. Every branch works by writing into the activity's fields, its app bar helper,
 * preferences or bottom navigation.
 */
package app.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.data.Resource
import app.data.shop.UserProfile
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.api.htmlToSpanned
import nl.ralrotia.loyalty.ui.main.MainActivity
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

class MainActivityObserver(
    private val activity: MainActivity,
    private val handler: Int) : Observer<Any> {

    override fun onChanged(value: Any?) {
        when (handler) {
            0 -> {
                // A null resource, or one with no data, leaves all state untouched.
                val resource = value as Resource<UserProfile?>?
                if (resource != null && resource.data != null) {
                    val profile = resource.data!!
                    // An empty name becomes a single space, so customerName is never empty.
                    activity.customerName = if (profile.name.isEmpty()) " " else profile.name

                    // The title shows the name only while the rewards tab is selected and the
                    // resource is not marked handled; a null handled counts as not handled.
                    if (activity.binding.bottomNavigation.selectedItemId == R.id.menuRewards &&
                        resource.handled != true)
                        activity.appBarLayoutHelper.title = activity.customerName

                    // warningVisible takes the emailValidated value, and the view and its saved
                    // state are rewritten only when it differs; a null starting value differs from
                    // both booleans.
                    if (activity.warningVisible != profile.emailValidated) {
                        activity.warningVisible = profile.emailValidated
                        activity.appBarLayoutHelper.warningView.visibility =
                            if (profile.emailValidated) View.GONE else View.VISIBLE
                        activity.appBarLayoutHelper.state.putInt("WarningVisibility",
                            activity.appBarLayoutHelper.warningView.visibility)
                    }
                    // The verified flag goes both to the service field and synchronously to
                    // preferences through commit, with null read as false.
                    activity.persistenceService.emailVerified = activity.warningVisible == true
                    activity.persistenceService.prefs.edit()
                        .putBoolean("email_verified", activity.warningVisible == true).commit()
                    // When the email is not validated, a tooltip is launched in the activity's
                    // lifecycle scope and the preference marks it as shown.
                    if (!activity.warningVisible!!) {
                        val msg = activity.getString(R.string.email_validation_tip)
                        activity.lifecycleScope.launch { showTooltipCoroutine(activity, msg) }
                        activity.persistenceService.prefs.edit()
                            .putBoolean("emailValidationShown", true).commit()
                    }

                    // Topic subscriptions are reapplied on each profile: a global one keyed by the
                    // project URL, the platform, and the gender and validation pairs, where
                    // subscribing to one side always drops the other.
                    val topics = activity.userViewModel.value.firebaseTopicService
                    topics.subscribe("Global_" + activity.persistenceService.projectUrl)
                    topics.subscribe("Android")
                    when (profile.gender) {
                        'M' -> {
                            topics.subscribe("Male")
                            topics.unsubscribe("Female")
                        }
                        'F' -> {
                            topics.subscribe("Female")
                            topics.unsubscribe("Male")
                        }
                        else -> {
                            // Any gender other than M or F leaves both gender topics unsubscribed.
                            topics.unsubscribe("Female")
                            topics.unsubscribe("Male")
                        }
                    }

                    // Validation topics follow warningVisible, which holds emailValidated: false
                    // gives NotValidated, true gives Validated.
                    if (!activity.warningVisible!!) {
                        topics.subscribe("NotValidated")
                        topics.unsubscribe("Validated")
                    } else {
                        topics.subscribe("Validated")
                        topics.unsubscribe("NotValidated")
                    }
                }
            }
            1 -> {
                val currency = value as String?
                val helper = activity.appBarLayoutHelper
                // Currency is set before redrawing so setPoints uses it; with no points only
                // the currency is stored.
                helper.currency = currency
                // For example, a stored balance of 120 is redrawn as 120.0 with the new currency,
                // and missing labels are passed as empty strings.
                val balance = helper.points
                if (balance != null)
                    helper.setPoints(balance.toDouble(),
                        helper.pointsSingular ?: "", helper.pointsLabel ?: "")
            }
            2 -> {
                val shopInfo = value as String?
                val helper = activity.appBarLayoutHelper
                // A null shop info becomes empty spanned text, which is blank and so hides the
                // info view; the text is also kept in the helper's state bundle.
                helper.infoMessage = htmlToSpanned(shopInfo ?: "")
                helper.state.putCharSequence("ShowInfoMessage", helper.infoMessage)
                helper.shopInfoView.visibility =
                    if (helper.infoMessage.isBlank()) View.GONE else View.VISIBLE
            }
            3 -> {
                val event = value as ShopsViewModel.Event
                // A news update switches to the news tab unless it is already selected; a root
                // shop selection collapses the shop selector's bottom sheet, whose layout params
                // must carry a BottomSheetBehavior.
                if (event == ShopsViewModel.Event.NEWS_UPDATED
                    && activity.binding.bottomNavigation.selectedItemId != R.id.menuNews)
                    activity.selectMenuItem(R.id.menuNews)
                else if (event == ShopsViewModel.Event.ROOT_SHOP_SELECTION) {
                    val layoutParams = activity.binding.shopSelector.layoutParams as CoordinatorLayout.LayoutParams
                    val bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<*>
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            4 -> {
                val resource = value as Resource<Boolean?>
                // With no data nothing changes. The selector is hidden when the full app is
                // enabled or the bottom selector is turned off; otherwise it is shown unless the
                // resource was handled or the voucher page is open.
                resource.data?.let { fullAppEnabled ->
                    if (fullAppEnabled || !activity.persistenceService.showBottomSelector)
                        activity.hideShopSelector()
                    else {
                        //enable shop picker if not in voucher page
                        val currentMenuItem =
                            activity.binding.bottomNavigation.selectedItemId
                        val currentMenuIndex = activity.menuIds.values.indexOf(currentMenuItem)
                        // Index 4 when vouchers are enabled, else 3, is the last tab, More.
                        // indexOf gives -1 for an unknown id, which never matches.
                        val voucherItemIndex = if (activity.persistenceService.vouchersEnabled) 4 else 3
                        // Example: with vouchers enabled and the tab at index 4 selected,
                        // inVoucherPage is true, so the selector is not shown.
                        val inVoucherPage = currentMenuIndex == voucherItemIndex
                        if (resource.handled != true && !inVoucherPage)
                            activity.showShopSelector(currentMenuIndex)
                    }
                }
            }
            else -> {
                val voucherMenuVisible = value as Boolean
                //Keep track of old position also use it to reset to old page later.
                val binding = activity.binding
                // A flag matching the current adapter's voucher setting returns early, so the
                // pager is rebuilt only on a real change.
                if (voucherMenuVisible == activity.adapter.showVouchers) return
                var currentItem = binding.pager.currentItem
                // The pager position is mapped to a menu id through the old layout, before the
                // adapter changes, so the same page can be reselected in the new layout; an
                // unmapped position falls back to rewards.
                val currentMenuId = activity.menuIdsFor(activity.adapter.showVouchers)[currentItem]
                currentItem = if (currentMenuId != null) currentMenuId else R.id.menuRewards
                activity.adapter = activity.PagerAdapter(voucherMenuVisible)
                binding.pager.adapter = activity.adapter
                binding.bottomNavigation.menu.findItem(R.id.menuVouchers).isVisible = voucherMenuVisible
                // Selection is posted to the navigation view's queue so it runs after the new
                // adapter and menu visibility are set.
                binding.bottomNavigation.post(BottomNavSelectRunnable(activity, currentItem))
            }
        }
    }
}
