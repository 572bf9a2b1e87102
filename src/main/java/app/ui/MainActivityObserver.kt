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

/**
 * One observer serves several sources, picked by handler: 0 profile, 1 currency, 2 shop info, 3
 * shop events, 4 full-app flag, any other value voucher menu visibility. Each branch casts value
 * to its own type, so a wrong type throws ClassCastException.
 */
class MainActivityObserver(
    private val act: MainActivity,
    private val handler: Int) : Observer<Any> {

    override fun onChanged(value: Any?) {
        when (handler) {
            0 -> {
                val ad = value as Resource<UserProfile?>?
                if (ad != null && ad.data != null) {
                    val up = ad.data!!
                    // An empty name becomes a single space, so customerName is never empty.
                    act.customerName = if (up.name.isEmpty()) " " else up.name

                    // The title changes only on the Rewards tab and only for a resource not yet
                    // handled; a null handled counts as not handled.
                    if (act.binding.bottomNavigation.selectedItemId == R.id.menuRewards &&
                        ad.handled != true)
                        act.appBarLayoutHelper.title = act.customerName

                    // warningVisible holds the validated flag, so true hides the warning; the view
                    // and saved state change only when the flag changes.
                    if (act.warningVisible != up.emailValidated) {
                        act.warningVisible = up.emailValidated
                        act.appBarLayoutHelper.warningView.visibility =
                            if (up.emailValidated) View.GONE else View.VISIBLE
                        act.appBarLayoutHelper.state.putInt("WarningVisibility",
                            act.appBarLayoutHelper.warningView.visibility)
                    }
                    // A null flag is stored as false.
                    act.persistenceService.emailVerified = act.warningVisible == true
                    act.persistenceService.prefs.edit()
                        .putBoolean("email_verified", act.warningVisible == true).commit()
                    // Runs on every unvalidated profile emission, so the tooltip can show more
                    // than once.
                    if (!act.warningVisible!!) {
                        val msg = act.getString(R.string.email_validation_tip)
                        act.lifecycleScope.launch { showTooltipCoroutine(act, msg) }
                        act.persistenceService.prefs.edit()
                            .putBoolean("emailValidationShown", true).commit()
                    }

                    val tm = act.userViewModel.value.firebaseTopicService
                    tm.subscribe("Global_" + act.persistenceService.projectUrl)
                    tm.subscribe("Android")
                    // Subscribing one topic and unsubscribing the other keeps at most one gender
                    // topic; any other title leaves neither.
                    when (up.gender) {
                        'M' -> {
                            tm.subscribe("Male")
                            tm.unsubscribe("Female")
                        }
                        'F' -> {
                            tm.subscribe("Female")
                            tm.unsubscribe("Male")
                        }
                        else -> {
                            tm.unsubscribe("Female")
                            tm.unsubscribe("Male")
                        }
                    }

                    // Validated and NotValidated are kept mutually exclusive.
                    if (!act.warningVisible!!) {
                        tm.subscribe("NotValidated")
                        tm.unsubscribe("Validated")
                    } else {
                        tm.subscribe("Validated")
                        tm.unsubscribe("NotValidated")
                    }
                }
            }
            1 -> {
                val currency = value as String?
                val helper = act.appBarLayoutHelper
                // Currency is set before redrawing so setPoints uses it; with no points only
                // the currency is stored.
                helper.currency = currency
                val balance = helper.points
                if (balance != null)
                    helper.setPoints(balance.toDouble(),
                        helper.pointsSingular ?: "", helper.pointsLabel ?: "")
            }
            2 -> {
                val shopInfo = value as String?
                val helper = act.appBarLayoutHelper
                // Null info becomes empty text, which hides the info view.
                helper.infoMessage = htmlToSpanned(shopInfo ?: "")
                helper.state.putCharSequence("ShowInfoMessage", helper.infoMessage)
                helper.shopInfoView.visibility =
                    if (helper.infoMessage.isBlank()) View.GONE else View.VISIBLE
            }
            3 -> {
                val event = value as ShopsViewModel.Event
                if (event == ShopsViewModel.Event.NEWS_UPDATED
                    && act.binding.bottomNavigation.selectedItemId != R.id.menuNews)
                    act.selectMenuItem(R.id.menuNews)
                else if (event == ShopsViewModel.Event.ROOT_SHOP_SELECTION) {
                    val layoutParams = act.binding.shopSelector.layoutParams as CoordinatorLayout.LayoutParams
                    val bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<*>
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            4 -> {
                val r = value as Resource<Boolean?>
                r.data?.let { fullAppEnabled ->
                    if (fullAppEnabled || !act.persistenceService.showBottomSelector)
                        act.hideShopSelector()
                    else {
                        //enable shop picker if not in voucher page
                        val currentMenuItem =
                            act.binding.bottomNavigation.selectedItemId
                        val currentMenuIndex = act.menuIds.values.indexOf(currentMenuItem)
                        // Index 4 when vouchers are enabled, else 3, is the last tab, More.
                        // indexOf gives -1 for an unknown id, which never matches.
                        val voucherItemIndex = if (act.persistenceService.vouchersEnabled) 4 else 3
                        val inVoucherPage = currentMenuIndex == voucherItemIndex
                        if (r.handled != true && !inVoucherPage)
                            act.showShopSelector(currentMenuIndex)
                    }
                }
            }
            else -> {
                val voucherMenuVisible = value as Boolean
                //Keep track of old position also use it to reset to old page later.
                val box = act.binding
                // Same visibility as now: keep the current adapter and page.
                if (voucherMenuVisible == act.adapter.showVouchers) return
                var currentItem = box.pager.currentItem
                // Read the menu id with the old voucher setting before the adapter is replaced, or
                // the index maps to the wrong tab.
                val currentMenuId = act.menuIdsFor(act.adapter.showVouchers)[currentItem]
                currentItem = if (currentMenuId != null) currentMenuId else R.id.menuRewards
                act.adapter = act.PagerAdapter(voucherMenuVisible)
                box.pager.adapter = act.adapter
                box.bottomNavigation.menu.findItem(R.id.menuVouchers).isVisible = voucherMenuVisible
                // Posted so the selection runs after the menu change is applied.
                box.bottomNavigation.post(BottomNavSelectRunnable(act, currentItem))
            }
        }
    }
}
