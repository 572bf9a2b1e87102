/*
 * Builds the contact screen. When the view is created, it finds every child view of the contact
 * layout and wraps them in a ContactBinding. It then sets the click and pull-to-refresh listeners
 * and subscribes to four ShopsViewModel streams: root shop, socials, loading state and locations.
 * ShopsViewModel and UserViewModel are created lazily from the activity's ViewModelStore through
 * the two provider classes, so this fragment shares them with any other user of that store rather
 * than owning them. setupAppBar only touches the toolbar and never reads the binding, so it does
 * not depend on the view having been created.
 */
package nl.ralrotia.loyalty.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.addcard.DispatchingClickListener;
import app.databinding.ContactBinding;
import app.di.PointsToolbar;
import app.loyalty.ui.BindingObserver;
import app.loyalty.ui.CallbackDispatcher;
import app.loyalty.ui.UiCallbackDispatcher;
import app.observers.FragmentBindingObserver;
import app.ui.AppBarFragment;
import app.ui.ContactActionListener;
import app.ui.ContactClickListener;
import app.ui.ContactFragmentBase;
import app.ui.ContactItemDecoration;
import app.util.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

public final class ContactFragment extends ContactFragmentBase {
	/**
	 * Assigned in onViewCreated. Any read before that goes through the uninitialized-property
	 * check and throws UninitializedPropertyAccessException.
	 */
	public ContactBinding binding;
	/**
	 * Resolved on the first getValue call, not at construction. At that point the store and
	 * factory providers call into the activity, so the first access must happen while the fragment
	 * is attached.
	 */
	public final Lazy shopsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new ContactFragmentStoreProvider(this), new ContactFragmentFactoryProvider(this));
	public final Lazy userViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ContactFragmentStoreProvider(this), new ContactFragmentFactoryProvider(this));
	public boolean rootShopLoaded;
	public boolean vouchersLoaded;
	public boolean shopsLoaded;

	/**
	 * Hands the layout to the base class, which inflates fragment_contact as this fragment's view.
	 * onViewCreated later requires that view's root to be a SwipeRefreshLayout.
	 */
	public ContactFragment() {
		super(R.layout.fragment_contact);
	}

	public final ShopsViewModel getShopsViewModel() {
		return (ShopsViewModel)this.shopsViewModel.getValue();
	}

	/**
	 * Uses toolbar style 1, hides the points display and sets the localized contact title. It then
	 * passes View.VISIBLE to the scan-button callback, whereas the delete-account and donate
	 * screens pass View.GONE.
	 */
	@Override
	public void setupAppBar(PointsToolbar appBarLayoutHelper, AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
		Intrinsics.checkNotNullParameter(appBarLayoutHelper, "appBarLayoutHelper");
		Intrinsics.checkNotNullParameter(scanButtonConfigurer, "scanButtonConfigurer");
		appBarLayoutHelper.setStyle(1);
		appBarLayoutHelper.setPointsVisible(false);
		String title = this.getString(R.string.contact);
		Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.contact)");
		appBarLayoutHelper.setTitle(title);
		scanButtonConfigurer.onOffsetChanged(View.VISIBLE);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		// Looks up every view of the layout; the id of the first missing one is reported below.
		int id = R.id.address;
		// Each lookup is nested inside the success branch of the previous one, so later lookups
		// are skipped as soon as one view is missing.
		TextView address = (TextView)AppUtils.findChildViewById(view, R.id.address);
		if(address != null) {
			id = R.id.addressContainer;
			LinearLayout addressContainer = (LinearLayout)AppUtils.findChildViewById(view, R.id.addressContainer);
			if(addressContainer != null) {
				id = R.id.contactContainer;
				LinearLayout contactContainer = (LinearLayout)AppUtils.findChildViewById(view, R.id.contactContainer);
				if(contactContainer != null) {
					id = R.id.contactSeparator;
					View contactSeparator = AppUtils.findChildViewById(view, R.id.contactSeparator);
					if(contactSeparator != null) {
						// Unlike the children, the root is cast directly without a lookup, and a
						// root of another type throws ClassCastException here. The same object is
						// later passed twice to the binding, once as its root and once as
						// refreshLayout.
						SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)view;
						id = R.id.locationSeparator;
						View locationSeparator = AppUtils.findChildViewById(view, R.id.locationSeparator);
						if(locationSeparator != null) {
							id = R.id.locations;
							LinearLayout locations = (LinearLayout)AppUtils.findChildViewById(view, R.id.locations);
							if(locations != null) {
								id = R.id.mail;
								TextView mail = (TextView)AppUtils.findChildViewById(view, R.id.mail);
								if(mail != null) {
									id = R.id.mailContainer;
									LinearLayout mailContainer = (LinearLayout)AppUtils.findChildViewById(view, R.id.mailContainer);
									if(mailContainer != null) {
										id = R.id.openHours;
										TextView openHours = (TextView)AppUtils.findChildViewById(view, R.id.openHours);
										if(openHours != null) {
											id = R.id.phone;
											TextView phone = (TextView)AppUtils.findChildViewById(view, R.id.phone);
											if(phone != null) {
												id = R.id.phoneContainer;
												LinearLayout phoneContainer = (LinearLayout)AppUtils.findChildViewById(view, R.id.phoneContainer);
												if(phoneContainer != null) {
													id = R.id.shop;
													TextView shop = (TextView)AppUtils.findChildViewById(view, R.id.shop);
													if(shop != null) {
														id = R.id.shopContainer;
														LinearLayout shopContainer = (LinearLayout)AppUtils.findChildViewById(view, R.id.shopContainer);
														if(shopContainer != null) {
															id = R.id.shopLogo;
															ImageView shopLogo = (ImageView)AppUtils.findChildViewById(view, R.id.shopLogo);
															if(shopLogo != null) {
																id = R.id.socials;
																RecyclerView socials = (RecyclerView)AppUtils.findChildViewById(view, R.id.socials);
																if(socials != null) {
																	id = R.id.socialsContainer;
																	LinearLayout socialsContainer = (LinearLayout)AppUtils.findChildViewById(view, R.id.socialsContainer);
																	if(socialsContainer != null) {
																		id = R.id.socialsSeparator;
																		View socialsSeparator = AppUtils.findChildViewById(view, R.id.socialsSeparator);
																		if(socialsSeparator != null) {
																			id = R.id.web;
																			TextView web = (TextView)AppUtils.findChildViewById(view, R.id.web);
																			if(web != null) {
																				id = R.id.webContainer;
																				LinearLayout webContainer = (LinearLayout)AppUtils.findChildViewById(view, R.id.webContainer);
																				if(webContainer != null) {
																					// Built only after all twenty child lookups
																					// succeeded, so every field of the binding is
																					// non-null from here on.
																					this.binding = new ContactBinding(refreshLayout, address, addressContainer, contactContainer, contactSeparator, refreshLayout, locationSeparator, locations, mail, mailContainer, openHours, phone, phoneContainer, shop, shopContainer, shopLogo, socials, socialsContainer, socialsSeparator, web, webContainer);
																					// Lays out the social entries five per row.
																					socials.setLayoutManager(new GridLayoutManager(this.getContext(), 5));
																					ContactBinding decorated = this.binding;
																					if(decorated == null) {
																						Intrinsics.throwUninitializedPropertyAccessException("binding");
																						throw null;
																					}
																					// The decoration is given this fragment, and it is
																					// added once per view creation because a new
																					// RecyclerView is inflated each time.
																					decorated.socials.addItemDecoration(new ContactItemDecoration(this));
																					ContactBinding current = this.binding;
																					if(current == null) {
																						Intrinsics.throwUninitializedPropertyAccessException("binding");
																						throw null;
																					}
																					// Address, phone and shop share
																					// ContactActionListener, while mail and web share
																					// ContactClickListener. Each instance receives this
																					// binding, this fragment and its own integer: 0, 1
																					// and 2 for the first group, 0 and 1 for the second.
																					current.address.setOnClickListener(new ContactActionListener(current, this, 0));
																					current.mail.setOnClickListener(new ContactClickListener(current, this, 0));
																					current.phone.setOnClickListener(new ContactActionListener(current, this, 1));
																					current.web.setOnClickListener(new ContactClickListener(current, this, 1));
																					current.shop.setOnClickListener(new ContactActionListener(current, this, 2));
																					// Pull-to-refresh on the root layout is routed
																					// through a CallbackDispatcher built with this
																					// fragment.
																					current.refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 15));
																					current.locations.setOnClickListener(new DispatchingClickListener(this, 4));
																					ContactBinding observed = this.binding;
																					if(observed == null) {
																						Intrinsics.throwUninitializedPropertyAccessException("binding");
																						throw null;
																					}
																					// All four observers use the view lifecycle owner,
																					// so they stop receiving updates when the view is
																					// destroyed and a recreated view registers fresh
																					// ones. Each observer captures the binding read just
																					// above, so updates land in the views of the current
																					// layout.
																					this.getShopsViewModel().rootShop.observe(this.getViewLifecycleOwner(), new BindingObserver(observed, this, 4));
																					this.getShopsViewModel().socials.observe(this.getViewLifecycleOwner(), new CallbackDispatcher(observed, 14));
																					this.getShopsViewModel().loading.observe(this.getViewLifecycleOwner(), new UiCallbackDispatcher(observed, 14));
																					this.getShopsViewModel().locations.observe(this.getViewLifecycleOwner(), new FragmentBindingObserver(this, observed, 4));
																					return;
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any lookup fails, with id holding the last id assigned. For example, if
		// address and addressContainer are found but contactContainer is not, id is
		// R.id.contactContainer and its resource name ends up in the exception message.
		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}
}
