/*
 * One observer class serves several MainActivity LiveData streams, and kind picks the branch in
 * onChanged. Kinds 1 and 2 feed the PointsToolbar: points, names and labels go into its fields,
 * and the labels and points also go into its state bundle. The toolbar is redrawn once both points
 * and labels are known. Kinds 3 and 4 keep the bottom navigation badges for news and vouchers in
 * step with their counts. The remaining branch switches to the vouchers tab after an issue.
 */
package app.ui;

import com.google.android.material.badge.BadgeDrawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.auth.Promotion;
import app.data.shop.Shop;
import app.di.PointsToolbar;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.main.MainActivity;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

/**
 * Serves five activity streams chosen by kind: 1 points, 2 shop, 3 news, 4 voucher list. Any other
 * kind, 0 included, is the issued flag.
 */
public final class PointsAndBadgesObserver implements Observer {
    /**
     * Fixed at construction, so each instance serves one stream; pairing an instance with the
     * wrong stream makes its cast fail with ClassCastException.
     */
    public final int kind;
    public final MainActivity activity;

    public PointsAndBadgesObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 1:
            {
                MainActivity this$0 = this.activity;
                Double it = (Double) obj;
                // This is Kotlin's parameter null guard: a null activity throws
                // NullPointerException before any work is done.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Null points are skipped. Points are stored even without labels and drawn only
                // once the singular label exists, so whichever of kinds 1 and 2 arrives second
                // draws the points.
                if (it != null) {
                    PointsToolbar pointsToolbar = this$0.appBarLayoutHelper;
                    if (pointsToolbar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appBarLayoutHelper");
                        // throwUninitializedPropertyAccessException always throws, so throw null
                        // is never reached and only marks the end of this path.
                        throw null;
                    }
                    double points = it.doubleValue();
                    pointsToolbar.points = points;
                    // The value also goes into the toolbar's state bundle under Points, next to
                    // the labels that kind 2 stores there.
                    pointsToolbar.state.putDouble("Points", points);
                    String pointLabel = pointsToolbar.pointsSingular;
                    if (pointLabel != null) {
                        String pointsLabel = pointsToolbar.pointsLabel;
                        // Kind 2 sets both labels together, so pointsLabel is expected to be set
                        // whenever pointsSingular is.
                        Intrinsics.checkNotNull(pointsLabel);
                        // Example: with 12.0 points and both labels set, setPoints receives 12.0
                        // together with the singular and plural labels.
                        pointsToolbar.setPoints(points, pointLabel, pointsLabel);
                    }
                }
                return;
            }
            case 2:
            {
                MainActivity this$0 = this.activity;
                Shop shop = (Shop) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PointsToolbar pointsToolbar = this$0.appBarLayoutHelper;
                if (pointsToolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appBarLayoutHelper");
                    throw null;
                }
                // A null shop throws here, before anything is stored.
                String company = shop.company;
                String logoUrl = shop.logoUrl;
                // Company name and logo URL are kept only in fields, not in the state bundle,
                // unlike the labels.
                pointsToolbar.companyName = company;
                pointsToolbar.logoUrl = logoUrl;
                String pointLabel = shop.pointName;
                String pointsLabel = shop.pointsName;
                // A null label throws after the company name and logo have already been stored, so
                // those two fields update anyway.
                Intrinsics.checkNotNullParameter(pointLabel, "pointLabel");
                Intrinsics.checkNotNullParameter(pointsLabel, "pointsLabel");
                pointsToolbar.pointsSingular = pointLabel;
                pointsToolbar.pointsLabel = pointsLabel;
                pointsToolbar.state.putString("PointLabel", pointLabel);
                pointsToolbar.state.putString("PointsLabel", pointsLabel);
                // Redraws only if points arrived earlier.
                Double points = pointsToolbar.points;
                if (points != null) {
                    pointsToolbar.setPoints(points.doubleValue(), pointLabel, pointsLabel);
                }
                return;
            }

            case 3:
            {
                MainActivity this$0 = this.activity;
                // A null state throws at getNews, and an element that is not a Promotion throws at
                // the cast in the loop.
                ShopsViewModel.NewsState newsState = (ShopsViewModel.NewsState) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Iterable news = newsState.getNews();
                // Uses the same rule as the news list: missing bounds are open and both bounds are
                // inclusive. With 5 promotions, 2 of them expired, the badge shows 3.
                Calendar today = Calendar.getInstance();
                Collection activeNews = new ArrayList();
                // Keep only promotions whose start date has passed and whose end date has not
                for (Object element : news) {
                    Promotion promotion = (Promotion) element;
                    // Example: start yesterday and end tomorrow passes both tests, while start
                    // tomorrow fails the first test and is not counted.
                    if (promotion.startDate == null ? true : promotion.startDate.compareTo(today) <= 0) {
                        if (promotion.endDate == null ? true : promotion.endDate.compareTo(today) >= 0) {
                            activeNews.add(element);
                        }
                    }
                }
                List entries = (List) activeNews;
                // An empty list removes the badge instead of showing a zero.
                if (!entries.isEmpty()) {
                    // getOrCreateBadge returns the existing badge when there is one, so the
                    // colours are applied again on every emission and the number replaces the old
                    // one.
                    BadgeDrawable badge = this$0.getBinding().bottomNavigation.getOrCreateBadge(R.id.menuNews);
                    badge.setBackgroundColor(ContextCompat.getColor(this$0, R.color.badge_background_color));
                    badge.setBadgeTextColor(ContextCompat.getColor(this$0, R.color.badge_text_color));
                    badge.setNumber(entries.size());
                } else {
                    this$0.getBinding().bottomNavigation.removeBadge(R.id.menuNews);
                }
                return;
            }

            case 4:
            {
                MainActivity this$0 = this.activity;
                // Only the list's size is used, so the element type does not matter here.
                List vouchers = (List) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null list throws a NullPointerException.
                Intrinsics.checkNotNullExpressionValue(vouchers, "it");
                if (!vouchers.isEmpty()) {
                    BadgeDrawable badge = this$0.getBinding().bottomNavigation.getOrCreateBadge(R.id.menuVouchers);
                    badge.setBackgroundColor(ContextCompat.getColor(this$0, R.color.badge_background_color));
                    badge.setBadgeTextColor(ContextCompat.getColor(this$0, R.color.badge_text_color));
                    // Example: 2 vouchers show 2 on menuVouchers, and a later empty list removes
                    // the badge instead.
                    badge.setNumber(vouchers.size());
                    return;
                }
                this$0.getBinding().bottomNavigation.removeBadge(R.id.menuVouchers);
                return;
            }

            default:
            {
                MainActivity this$0 = this.activity;
                // The cast accepts null, which is then rejected by the checkNotNullExpressionValue
                // call below with NullPointerException.
                Boolean issued = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(issued, "issued");
                // The tab changes only when a voucher was issued and vouchers are enabled;
                // otherwise the selected tab stays as it is.
                if (issued.booleanValue() && this$0.getPersistenceService().vouchersEnabled) {
                    this$0.selectMenuItem(R.id.menuVouchers);
                    return;
                }
                return;
            }
        }
    }
}
