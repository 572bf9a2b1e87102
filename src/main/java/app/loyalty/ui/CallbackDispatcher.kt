/*
 * Routes LiveData updates and pull-to-refresh events to many screens through one class, picking
 * the branch by the integer kind given at construction. Each instance pairs one target object with
 * one kind, and onChanged casts the target and the incoming value to the types that branch
 * expects, so a kind paired with the wrong target or value type fails with a ClassCastException.
 * Branches either show a MessageDialog, swap a fragment, rebind an adapter or redraw profile
 * fields. onRefresh ignores kind and always treats the target as a ContactFragment.
 */
package app.loyalty.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import app.addcard.AddedCardFragment
import app.addcard.ManualCardFragment
import app.addcard.DispatchingClickListener
import app.addcard.EmailValidateFragment
import app.di.AuthRequest
import app.di.MessageDialog
import app.auth.ShopStatus
import app.di.ShopAdapter
import app.di.UserProfile
import app.databinding.ContactBinding
import java.util.Locale
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.api.CircleTransformation
import nl.ralrotia.loyalty.api.buildAuthQuery
import nl.ralrotia.loyalty.api.buildLoginUrl
import nl.ralrotia.loyalty.api.formatAddress
import nl.ralrotia.loyalty.api.loadImage
import app.data.shop.Shop
import app.data.shop.SocialLink
import nl.ralrotia.loyalty.newcard.CardViewModel
import nl.ralrotia.loyalty.ui.App
import nl.ralrotia.loyalty.ui.login.LoginActivity
import nl.ralrotia.loyalty.ui.login.RegisterActivity
import nl.ralrotia.loyalty.ui.main.ContactFragment
import nl.ralrotia.loyalty.ui.main.DeleteAccountFragment
import nl.ralrotia.loyalty.ui.main.DonateFragment
import nl.ralrotia.loyalty.ui.main.EditProfileFragment
import nl.ralrotia.loyalty.ui.main.LocationsFragment
import nl.ralrotia.loyalty.ui.main.ProfileFragment
import nl.ralrotia.loyalty.ui.main.PurchasesFragment
import nl.ralrotia.loyalty.ui.main.TransactionsFragment
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel
import app.ui.ShopNotEqualPredicate
import app.ui.ShopSelectedHandler
import app.ui.ShopsFragment
import app.ui.SocialLinksAdapter
import app.ui.TransactionRowAdapter
import android.database.Cursor
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The target is kept as Any? and cast per branch, so every branch relies on the creator passing
 * the matching object for its kind.
 */
@Suppress("UNCHECKED_CAST", "BooleanMethodIsAlwaysInverted")
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
	Observer<Any?>,
	SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Only asks the shops view model to reload; any new data reaches the screen through an
	 * observer, not through this call.
	 */
	override fun onRefresh() {
		(target as ContactFragment).getShopsViewModel().refresh()
	}

	override fun onChanged(value: Any?) {
		when (kind) {
			10 -> {
				val fragment = target as ManualCardFragment
				// States other than the three below fall through to the empty else and change
				// nothing.
				when (value as CardViewModel.CardState?) {
					CardViewModel.CardState.LOADING -> {
						// Only LOADING touches the overlay; FOUND and NOT_FOUND leave its
						// visibility as it is.
						fragment.binding.overlay.setVisibility(View.VISIBLE)
					}
					CardViewModel.CardState.FOUND -> {
						val containerViewId = R.id.addCardContainer
						// Uses the parent fragment manager, so the whole addCardContainer slot,
						// including this fragment, is replaced by the confirmation screen.
						val transaction = fragment.parentFragmentManager.beginTransaction()
						transaction.replace(containerViewId, AddedCardFragment())
						transaction.commit()
					}
					CardViewModel.CardState.NOT_FOUND -> {
						val messageDialog = MessageDialog(fragment.requireActivity())
						messageDialog.applyStyle(0)
						messageDialog.setMessage(fragment.getString(R.string.card_not_found))
						messageDialog.binding.title.text = "Warning"
						messageDialog.show()
					}
					else -> {}
				}
			}
			11 -> {
				val fragment = target as EmailValidateFragment
				// Any other user event is ignored; only these two open a dialog.
				if (value == UserViewModel.UserEvent.CHECK_EMAIL_VALIDATION || value == UserViewModel.UserEvent.EMAIL_SENT) {
					val isValidateError = value == UserViewModel.UserEvent.CHECK_EMAIL_VALIDATION
					// For EMAIL_SENT the title is blank and the body says the mail was sent; for
					// CHECK_EMAIL_VALIDATION the title is "Error".
					val title = if (isValidateError) "Error" else ""
					val messageId = if (isValidateError) R.string.email_not_validated else R.string.email_sent
					val messageDialog = MessageDialog(fragment.requireActivity())
					messageDialog.binding.title.text = title
					messageDialog.setMessage(fragment.getString(messageId))
					messageDialog.applyStyle(0)
					messageDialog.show()
				}
			}
			12 -> {
				val activity = target as LoginActivity
				// Unlike the register branch, the login branch first closes the progress dialog so
				// the error is not shown beneath it.
				activity.dismissLoadingDialog()
				val messageDialog = MessageDialog(activity)
				messageDialog.binding.title.text = "Error"
				messageDialog.applyStyle(0)
				// The value must be a non-null String; a null would fail this cast.
				messageDialog.setMessage(value as String)
				messageDialog.show()
			}
			13 -> {
				val activity = target as RegisterActivity
				val messageDialog = MessageDialog(activity)
				messageDialog.binding.title.text = "Error"
				messageDialog.applyStyle(0)
				messageDialog.setMessage(value as String)
				messageDialog.show()
			}
			14 -> {
				val binding = target as ContactBinding
				// Sorting by name gives the icons a stable order whatever order the source list
				// has.
				val links = (value as List<SocialLink>).sortedBy { it.name }
				// An empty list hides the whole section.
				if (links.isEmpty()) {
				binding.socialsContainer.setVisibility(View.GONE)
				} else {
				binding.socialsContainer.setVisibility(View.VISIBLE)
					binding.socials.setAdapter(SocialLinksAdapter(links, 0))
				}
			}
			16 -> {
				val fragment = target as DeleteAccountFragment
				if (value == UserViewModel.AccountAction.REQUESTED) {
					val messageDialog = MessageDialog(fragment.requireActivity())
					messageDialog.binding.title.text = fragment.getString(R.string.delete_account_request_sent_title)
					// The account-deletion dialog uses style 2, and its buttons are wired back to
					// the fragment through the dispatching listener.
					messageDialog.applyStyle(2)
					messageDialog.setMessage(fragment.getString(R.string.delete_account_request_sent_description))
					messageDialog.setButtonListeners(DispatchingClickListener(fragment, 5))
					messageDialog.show()
				}
			}
			17 -> {
				val fragment = target as DonateFragment
				val pointsToolbar = fragment.appBarLayoutHelper
				// Without the helper the balance is not shown, since formatting is delegated to
				// it.
				if (pointsToolbar != null) {
					// The shop's balance, with the shop's number of decimals.
					val shop = value as Shop
					(fragment.binding.footerView as TextView).text = pointsToolbar.formatPoints("%.${shop.pointsDecimals}f".format(shop.pointsEarned))
				}
			}
			18 -> {
				val fragment = target as EditProfileFragment
				val profile = value as app.data.shop.UserProfile?
				val url = buildLoginUrl(fragment.getPersistenceService())
				// A null profile still posts the form, with an empty e-mail and password.
				val email = profile?.email ?: ""
				val password = profile?.password ?: ""
				val authRequest = AuthRequest(email, password, 1)
				// The request is stored on the fragment before the post, so the fragment keeps the
				// credentials this page load used.
				fragment.uiLogin = authRequest
				val postData = buildAuthQuery(authRequest)
				// The form body is the URL-encoded query sent as UTF-8 bytes in a POST, not as URL
				// parameters.
				fragment.binding.webView.postUrl(url, postData.toByteArray(Charsets.UTF_8))
			}
			19 -> {
				val fragment = target as LocationsFragment
				// The list is refilled in place so references to the same list stay valid, then
				// filterList rebuilds the visible subset.
				fragment.locations.run { clear(); addAll(value as List<Shop>) }
				fragment.filterList()
			}
			20 -> {
				val fragment = target as ProfileFragment
				val profile = value as UserProfile?
				if (profile != null) {
					val photo = profile.photoUrl
					val firstCharacter = if (profile.firstName.isNotEmpty()) profile.firstName[0] else null
					val lastCharacter = if (profile.lastName.isNotEmpty()) profile.lastName[0] else null
					val imageView = fragment.binding.photo
					if (photo.isNotEmpty()) {
						loadImage(photo, imageView)
					} else {
						// Initials take the first letter of each non-empty name; firstName "anna"
						// with an empty lastName gives "A", and two empty names give "", so only
						// the background is drawn.
						val nameString = when {
							firstCharacter != null && lastCharacter != null -> "$firstCharacter".uppercase(Locale.ROOT) + "$lastCharacter".uppercase(Locale.ROOT)
							firstCharacter?.toString()?.uppercase(Locale.ROOT) != null -> firstCharacter.toString().uppercase(Locale.ROOT)
							lastCharacter?.toString()?.uppercase(Locale.ROOT) != null -> lastCharacter.toString().uppercase(Locale.ROOT)
							else -> ""
						}
						val resources = App.instance.resources
						val size = imageView.resources.getDimensionPixelSize(R.dimen.user_photo_size)
						val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
						val canvas = Canvas(bitmap)
						canvas.drawColor(resources.getColor(R.color.primary_background_color))
						val bounds = Rect()
						canvas.getClipBounds(bounds)
						val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
						val center = size / 2f
						// Text height is half the bitmap side; with a 96 px size the centre is 48
						// and the text is 48 px tall.
						textPaint.textSize = center
						textPaint.color = resources.getColor(R.color.primary_foreground_color)
						textPaint.textAlign = Paint.Align.LEFT
						textPaint.getTextBounds(nameString, 0, nameString.length, bounds)
						// Draw the initials centred on the placeholder bitmap
						canvas.drawText(nameString, center - bounds.width() / 2f - bounds.left, bounds.height() / 2f + center - bounds.bottom, textPaint)
						// The bitmap is passed through Glide so it gets the same circle crop as a
						// downloaded photo.
						Glide.with(imageView).load(bitmap).transform(CircleTransformation()).into(imageView)
					}
					// Joins with a space only when both names exist, so a single name has no stray
					// space.
					fragment.binding.userName.text = if (profile.firstName.isNotEmpty() && profile.lastName.isNotEmpty()) {
						profile.firstName + " " + profile.lastName
					} else if (profile.firstName.isNotEmpty()) {
						profile.firstName
					} else {
						profile.lastName
					}
					fragment.binding.address.text = String.formatAddress(profile.city, profile.zipcode, profile.country, profile.addressLine1, profile.addressLine2)
				}
			}
			21 -> {
				val fragment = target as PurchasesFragment
				// The selected shop stands in for connectors whose shop is not in the list.
				val shop = value as Shop
				fragment.defaultLogoUrl = shop.logoUrl
				fragment.defaultShopName = shop.company
			}
			22 -> {
				val fragment = target as ShopsFragment
				val newValue = value as ShopsViewModel.ShopsState
				val model = fragment.shopsViewModel
				// The selected shop is looked up by guid in the selector's current list and then
				// used for the new state; the selector value must not be null here or the !!
				// throws.
				val selected = model.mutableShopSelector.value!!.shops.firstOrNull { it.dbShop.guid == model.settings.currentShopGuid }
				val list: List<ShopStatus>
				if (selected != null) {
					// Put the selected shop at the top of the list
					val newList = newValue.shops.toMutableList()
					// previous is a copy taken before the removal, so the remaining shops are
					// appended again in their original order.
					val previous = newList.toList()
					newList.removeAll(ShopNotEqualPredicate(selected) as (ShopStatus) -> Boolean)
					newList.addAll(previous.filter { it != selected })
					list = newList
				} else {
					// With no match the list is shown in the order the state supplied.
					list = newValue.shops
				}
				fragment.binding.content.setAdapter(
					ShopAdapter(newValue.selectable, list, fragment.type, ShopSelectedHandler(fragment.shopsViewModel) as (Shop) -> Unit)
				)
			}
			else -> {
				// Any kind not matched above is handled here, so its target must be a
				// TransactionsFragment.
				val fragment = target as TransactionsFragment
				val adapter = fragment.transactionAdapter
				adapter.transactions = value as List<Nothing>
				// The whole list is replaced, so the adapter is told that all rows changed rather
				// than given item-level updates.
				adapter.notifyDataSetChanged()
			}
		}
	}
}
