/*
 * Dispatches a view click to one of several actions chosen by an integer code, casting the two
 * constructor-supplied objects to the types that action needs. Kinds 0 to 5 each have a case, and
 * any other value falls through to the social-link opener. A caller must pair each kind with
 * objects of matching types, or the casts throw ClassCastException when the view is clicked. The
 * actions open a shop from a list row, run or confirm a dialog button and then dismiss the dialog,
 * show a date-of-birth picker, show a shop's opening hours, and open a reward or social link.
 */
package app.di;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

import app.auth.Reward;
import app.callback.ConfirmCallback;
import app.data.shop.Shop;
import app.databinding.RegisterBinding;
import app.date.DateSetListener;
import app.ui.ClickableViewHolder;
import app.ui.DialogHelper;
import app.ui.SocialLinksAdapter;
import app.ui.SocialViewHolder;
import app.util.AppUtils;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.login.RegisterActivity;
import nl.ralrotia.loyalty.ui.main.ContactFragment;

/** Click listener shared by several screens; {@code kind} selects the action to run. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments are stored as given; nothing here checks that first and second suit kind.
     */
    public ClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) first;
                ShopAdapter shopAdapter = (ShopAdapter) second;
                // The position is read at click time, so the row's current place in the list is
                // used even after items have moved.
                int adapterPosition = itemViewHolder.getAdapterPosition();
                shopAdapter.onShopClick.invoke(shopAdapter.shops.get(adapterPosition).dbShop);
                return;
            case 1:
                View.OnClickListener onClickListener = (View.OnClickListener) first;
                MessageDialog messageDialog = (MessageDialog) second;
                onClickListener.onClick(view);
                // The dialog is dismissed only after the wrapped listener has run, so that
                // listener still sees the dialog showing.
                messageDialog.dismiss();
                return;
            case 2:
                ConfirmCallback callback = (ConfirmCallback) first;
                MessageDialog confirmDialog = (MessageDialog) second;
                // This kind only ever reports a positive result, so it serves as a confirm
                // button's handler.
                callback.onResult(true);
                confirmDialog.dismiss();
                return;
            case 3:
                RegisterActivity registerActivity = (RegisterActivity) first;
                RegisterBinding registerBinding = (RegisterBinding) second;
                AppUtils.hideKeyboard(registerActivity);
                String dateText = registerBinding.dateOfBirth.getText().toString();
                try {
                    // The calendar is created lazily on the activity and then reused, so a date
                    // picked earlier is kept the next time the picker opens.
                    if (registerActivity.calendar == null) {
                        registerActivity.calendar = Calendar.getInstance();
                    }
                    Calendar calendar = registerActivity.calendar;
                    // The text must be in the default locale's long date format to parse.
                    calendar.setTime(DateFormat.getDateInstance(DateFormat.LONG).parse(dateText));
                } catch (ParseException ignored) {
                }
                Calendar current = registerActivity.calendar;
                if (current != null) {
                    // MONTH is zero-based, as DatePickerDialog expects.
                    int year = current.get(Calendar.YEAR);
                    int month = current.get(Calendar.MONTH);
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    // DateSetListener receives the same calendar and binding, so a chosen date is
                    // written back to them.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(registerActivity, new DateSetListener(current, registerBinding), year, month, day);
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    // Allow dates up to 100 years back.
                    Calendar minDate = Calendar.getInstance();
                    minDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR) - 100);
                    datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                    datePickerDialog.show();
                    return;
                }
                return;
            case 4:
                ContactFragment contactFragment = (ContactFragment) first;
                Shop shop = (Shop) second;
                // Opening hours are stored as HTML and converted to styled text before being
                // passed to the dialog with the shop's logo URL and company name.
                DialogHelper.show(contactFragment.requireActivity(), contactFragment.getString(R.string.open_hours), UtilsKt.htmlToSpanned(shop.openHours), shop.logoUrl, shop.company, null);
                return;
            case 5:
                Reward reward = (Reward) first;
                ClickableViewHolder clickableViewHolder = (ClickableViewHolder) second;
                // When the reward URL is empty, the click does nothing.
                if (reward.url.length() > 0) {
                    clickableViewHolder.clickListener.onShopNameClicked(reward.url);
                    return;
                }
                return;
            default:
                SocialLinksAdapter socialLinksAdapter = (SocialLinksAdapter) first;
                SocialViewHolder socialViewHolder = (SocialViewHolder) second;
                Context context = view.getContext();
                // The link is looked up by the holder's current position in the adapter's list.
                String url = socialLinksAdapter.socials.get(socialViewHolder.getAdapterPosition()).link;
                if (!kotlin.text.StringsKt.startsWith(url, "http", false)) {
                    url = kotlin.jvm.internal.Intrinsics.stringPlus("http://", url);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The intent is started only when some activity resolves it, which avoids
                // ActivityNotFoundException when nothing can handle the link; otherwise the click
                // is ignored.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
