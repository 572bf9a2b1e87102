/*
 * Runs the points-donation screen. onViewCreated binds six child views, fills the card prefix from
 * SessionPrefs, attaches a click listener and subscribes to user events and the selected shop from
 * two activity-scoped view models. setupAppBar builds the title from the toolbar's points label
 * and hides the save button while still giving it a listener. It also copies the points label into
 * the binding and keeps the toolbar in a field. Whenever that label is non-null, setupAppBar reads
 * binding, so it throws unless onViewCreated has already run. persistenceService must also be set
 * before the view is created.
 */
package nl.ralrotia.loyalty.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import app.auth.SessionPrefs;
import app.databinding.FragmentBinding;
import app.di.ActionClickListener;
import app.di.PointsToolbar;
import app.loyalty.ui.CallbackDispatcher;
import app.loyalty.ui.UiCallbackDispatcher;
import app.ui.AppBarFragment;
import app.ui.DonateBackClickListener;
import app.ui.DonateFragmentBase;
import app.util.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.OneTimeEvent;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

public final class DonateFragment extends DonateFragmentBase {
	public DonationData uiDonate;
	public final Lazy userViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new DonateStoreProvider(this), new DonateFactoryProvider(this));
	public final Lazy shopsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new DonateStoreProvider(this), new DonateFactoryProvider(this));
	public SessionPrefs persistenceService;
	/**
	 * Null until setupAppBar stores the toolbar it was given; nothing in onViewCreated assigns it.
	 */
	public PointsToolbar appBarLayoutHelper;
	public FragmentBinding binding;

	public DonateFragment() {
		super(R.layout.fragment_donate);
	}

	@Override
	public void setupAppBar(PointsToolbar appBarLayoutHelper, AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
		Intrinsics.checkNotNullParameter(appBarLayoutHelper, "appBarLayoutHelper");
		Intrinsics.checkNotNullParameter(scanButtonConfigurer, "scanButtonConfigurer");
		appBarLayoutHelper.setStyle(2);
		// The title is formatted once from the points label current at setup time and does not
		// follow later label changes.
		String title = this.getString(R.string.donate_points, appBarLayoutHelper.getPointsLabel());
		Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.donate_points, getPointsText())");
		appBarLayoutHelper.setTitle(title);
		// The save button is hidden, yet it still receives a listener; a null saveButton is
		// skipped without error.
		appBarLayoutHelper.setSaveVisibility(View.GONE);
		DonateBackClickListener donateBackClickListener = new DonateBackClickListener(this, 0);
		View saveButton = appBarLayoutHelper.saveButton;
		if(saveButton != null) {
			saveButton.setOnClickListener(donateBackClickListener);
		}
		// The label is read a second time here. A null label leaves the binding untouched and
		// unread, so only a non-null label requires the binding to exist.
		String pointsText = appBarLayoutHelper.getPointsLabel();
		if(pointsText != null) {
			FragmentBinding current = this.binding;
			if(current == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			((TextView)current.footerView).setText(pointsText);
		}
		// Kept so the toolbar passed in stays reachable from this fragment after setup returns.
		this.appBarLayoutHelper = appBarLayoutHelper;
		scanButtonConfigurer.onOffsetChanged(View.GONE);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		// Looks up every view of the layout; the id of the first missing one is reported below.
		int id = R.id.card;
		// Six lookups follow in sequence, and id always names the lookup in progress, so the
		// message below reports the first view not found.
		EditText card = (EditText)AppUtils.findChildViewById(view, R.id.card);
		if(card != null) {
			id = R.id.card_prefix;
			TextView cardPrefix = (TextView)AppUtils.findChildViewById(view, R.id.card_prefix);
			if(cardPrefix != null) {
				id = R.id.donate;
				TextView donate = (TextView)AppUtils.findChildViewById(view, R.id.donate);
				if(donate != null) {
					id = R.id.email;
					EditText email = (EditText)AppUtils.findChildViewById(view, R.id.email);
					if(email != null) {
						id = R.id.points;
						EditText points = (EditText)AppUtils.findChildViewById(view, R.id.points);
						if(points != null) {
							id = R.id.points_label;
							TextView pointsLabel = (TextView)AppUtils.findChildViewById(view, R.id.points_label);
							if(pointsLabel != null) {
								// The root is cast to NestedScrollView, and the cast throws
								// ClassCastException for any other root type.
								this.binding = new FragmentBinding(((NestedScrollView)view), card, cardPrefix, donate, email, points, pointsLabel);
								SessionPrefs sessionPrefs = this.persistenceService;
								if(sessionPrefs == null) {
									Intrinsics.throwUninitializedPropertyAccessException("persistenceService");
									throw null;
								}
								// Shows the stored project prefix beside the card field. It throws
								// UninitializedPropertyAccessException if persistenceService has
								// not been set yet.
								cardPrefix.setText(sessionPrefs.projectPrefix);
								FragmentBinding current = this.binding;
								if(current == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}
								((TextView)current.subtitleView).setOnClickListener(new ActionClickListener(this, current, 7));
								OneTimeEvent userEvents = ((UserViewModel)this.userViewModel.getValue()).userEvents;
								LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
								Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
								// userEvents is observed with the view lifecycle owner, whose null
								// check runs first.
								userEvents.observe(lifecycleOwner, new UiCallbackDispatcher(this, 16));
								((ShopsViewModel)this.shopsViewModel.getValue()).selectedShop.observe(this.getViewLifecycleOwner(), new CallbackDispatcher(this, 17));
								return;
							}
						}
					}
				}
			}
		}
		// Thrown with the resource name of the first missing child; for example, a missing email
		// field reports R.id.email.
		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}
}
