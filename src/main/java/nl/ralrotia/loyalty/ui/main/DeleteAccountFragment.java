/*
 * Drives the delete-account screen. onViewCreated binds four child views, turns the description
 * text red and appends a bold red warning, then attaches the delete click handler. It also
 * subscribes to the password stream from UserDao and to account action events from the
 * activity-scoped UserViewModel. userDao must be assigned before the view is created, otherwise
 * onViewCreated throws. setupAppBar sets toolbar style 2 with the delete-account title and passes
 * View.GONE to the scan-button callback.
 */
package nl.ralrotia.loyalty.ui.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.addcard.ClickHandler;
import app.auth.FormValidator;
import app.data.shop.UserDao;
import app.di.PointsToolbar;
import app.holders.DeleteAccountBinding;
import app.loyalty.ui.CallbackDispatcher;
import app.loyalty.ui.UiCallbackDispatcher;
import app.ui.AppBarFragment;
import app.ui.DeleteAccountFragmentBase;
import app.util.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.TextInputLayout;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

public final class DeleteAccountFragment extends DeleteAccountFragmentBase {
	public DeleteAccountBinding binding;
	public final Lazy userViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new DeleteAccountStoreProvider(this), new DeleteAccountFactoryProvider(this));
	/**
	 * Must be non-null by the time onViewCreated runs; otherwise that method throws
	 * UninitializedPropertyAccessException after the binding has already been built.
	 */
	public UserDao userDao;
	public FormValidator validationService;
	public String pendingPassword;

	public DeleteAccountFragment() {
		super(R.layout.fragment_delete_account);
	}

	public final UserViewModel getUserViewModel() {
		return (UserViewModel)this.userViewModel.getValue();
	}

	@Override
	public void setupAppBar(PointsToolbar appBarLayoutHelper, AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
		Intrinsics.checkNotNullParameter(appBarLayoutHelper, "appBarLayoutHelper");
		Intrinsics.checkNotNullParameter(scanButtonConfigurer, "scanButtonConfigurer");
		appBarLayoutHelper.setStyle(2);
		String title = this.getString(R.string.delete_account);
		Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.delete_account)");
		appBarLayoutHelper.setTitle(title);
		// The save button is hidden on this screen.
		appBarLayoutHelper.setSaveVisibility(View.GONE);
		scanButtonConfigurer.onOffsetChanged(View.GONE);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		// Looks up every view of the layout; the id of the first missing one is reported below.
		int id = R.id.confirmPassword;
		// The id variable is advanced before each lookup, so a failure reports the view that was
		// not found. For example, a missing description reports R.id.description.
		TextInputLayout confirmPassword = (TextInputLayout)AppUtils.findChildViewById(view, R.id.confirmPassword);
		if(confirmPassword != null) {
			id = R.id.deleteAccount;
			TextView deleteAccount = (TextView)AppUtils.findChildViewById(view, R.id.deleteAccount);
			if(deleteAccount != null) {
				id = R.id.description;
				TextView description = (TextView)AppUtils.findChildViewById(view, R.id.description);
				if(description != null) {
					id = R.id.invalidPasswordWarning;
					TextView invalidPasswordWarning = (TextView)AppUtils.findChildViewById(view, R.id.invalidPasswordWarning);
					if(invalidPasswordWarning != null) {
						// The inflated root must be a NestedScrollView, or this cast throws
						// ClassCastException.
						this.binding = new DeleteAccountBinding(((NestedScrollView)view), confirmPassword, deleteAccount, description, invalidPasswordWarning);
						String descriptionText = this.getString(R.string.delete_account_description);
						Intrinsics.checkNotNullExpressionValue(descriptionText, "getString(R.string.delete_account_description)");
						String warningText = this.getString(R.string.cannot_be_recoved);
						Intrinsics.checkNotNullExpressionValue(warningText, "getString(R.string.cannot_be_recoved)");
						SpannableString descriptionSpan = new SpannableString(descriptionText);
						// Opaque red over the whole text.
						descriptionSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, descriptionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						description.setText(descriptionSpan);
						// The leading space separates the warning from the description once
						// appended. The spans start at index 0, so they cover that space too: a
						// 20-character warning gives a 21-character string with spans over 0 to
						// 21.
						SpannableString warningSpan = new SpannableString(Intrinsics.stringPlus(" ", warningText));
						warningSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, warningSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// Bold and red cover exactly the same range, so the whole warning,
						// including the space, is styled both ways.
						warningSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, warningSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// Appending after setText keeps the description's red span and places the
						// styled warning directly behind it in the same TextView.
						description.append(warningSpan);
						DeleteAccountBinding current = this.binding;
						if(current == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						// The delete control is the only click listener wired here; it receives
						// this fragment and the integer 5.
						current.deleteAccount.setOnClickListener(new ClickHandler(this, 5));
						UserDao userDao = this.userDao;
						if(userDao == null) {
							Intrinsics.throwUninitializedPropertyAccessException("userDao");
							throw null;
						}
						// Bound to the view lifecycle, so password updates stop arriving when the
						// view is destroyed.
						userDao.observePassword().observe(this.getViewLifecycleOwner(), new UiCallbackDispatcher(this, 15));
						// Unlike the password observer above, this one uses the fragment itself as
						// lifecycle owner rather than the view lifecycle owner, so it is tied to
						// the fragment's lifetime instead of the view's.
						this.getUserViewModel().accountActionEvents.observe(this, new CallbackDispatcher(this, 16));
						return;
					}
				}
			}
		}
		// Reached only if one of the four lookups returned null; getResourceName turns the stored
		// id into its resource name for the message.
		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}
}
