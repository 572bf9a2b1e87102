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
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Null points are skipped. Points are stored even without labels and drawn only
                // once the singular label exists, so whichever of kinds 1 and 2 arrives second
                // draws the points.
                if (it != null) {
                    PointsToolbar pointsToolbar = this$0.appBarLayoutHelper;
                    if (pointsToolbar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appBarLayoutHelper");
                        throw null;
                    }
                    double points = it.doubleValue();
                    pointsToolbar.points = points;
                    pointsToolbar.state.putDouble("Points", points);
                    String pointLabel = pointsToolbar.pointsSingular;
                    if (pointLabel != null) {
                        String pointsLabel = pointsToolbar.pointsLabel;
                        // Kind 2 sets both labels together, so pointsLabel is expected to be set
                        // whenever pointsSingular is.
                        Intrinsics.checkNotNull(pointsLabel);
                        pointsToolbar.setPoints(points, pointLabel, pointsLabel);
                    }
                }
                return;
            }
            case 2:
            {
                MainActivity this$02 = this.activity;
                Shop it2 = (Shop) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                PointsToolbar pointsToolbar2 = this$02.appBarLayoutHelper;
                if (pointsToolbar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appBarLayoutHelper");
                    throw null;
                }
                // A null shop throws here, before anything is stored.
                String str = it2.company;
                String str2 = it2.logoUrl;
                pointsToolbar2.companyName = str;
                pointsToolbar2.logoUrl = str2;
                String str3 = it2.pointName;
                String str4 = it2.pointsName;
                // A null label throws after the company name and logo have already been stored, so
                // those two fields update anyway.
                Intrinsics.checkNotNullParameter(str3, "pointLabel");
                Intrinsics.checkNotNullParameter(str4, "pointsLabel");
                pointsToolbar2.pointsSingular = str3;
                pointsToolbar2.pointsLabel = str4;
                pointsToolbar2.state.putString("PointLabel", str3);
                pointsToolbar2.state.putString("PointsLabel", str4);
                // Redraws only if points arrived earlier.
                Double points = pointsToolbar2.points;
                if (points != null) {
                    pointsToolbar2.setPoints(points.doubleValue(), str3, str4);
                }
                return;
            }

            case 3:
            {
                MainActivity this$0 = this.activity;
                ShopsViewModel.NewsState newsState = (ShopsViewModel.NewsState) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Iterable news = newsState.getNews();
                // Uses the same rule as the news list: missing bounds are open and both bounds are
                // inclusive. With 5 promotions, 2 of them expired, the badge shows 3.
                Calendar today = Calendar.getInstance();
                Collection activeNews = new ArrayList();
                // Keep only promotions whose start date has passed and whose end date has not
                for (Object element : news) {
                    Object it = element;
                    Promotion promotion = (Promotion) it;
                    if (promotion.startDate == null ? true : promotion.startDate.compareTo(today) <= 0) {
                        if (promotion.endDate == null ? true : promotion.endDate.compareTo(today) >= 0) {
                            activeNews.add(element);
                        }
                    }
                }
                List entries = (List) activeNews;
                // An empty list removes the badge instead of showing a zero.
                if (!entries.isEmpty()) {
                    BadgeDrawable orCreateBadge = this$0.getBinding().bottomNavigation.getOrCreateBadge(R.id.menuNews);
                    orCreateBadge.setBackgroundColor(ContextCompat.getColor(this$0, R.color.badge_background_color));
                    orCreateBadge.setBadgeTextColor(ContextCompat.getColor(this$0, R.color.badge_text_color));
                    orCreateBadge.setNumber(entries.size());
                } else {
                    this$0.getBinding().bottomNavigation.removeBadge(R.id.menuNews);
                }
                return;
            }

            case 4:
            {
                MainActivity this$03 = this.activity;
                List it3 = (List) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // A null list throws a NullPointerException.
                Intrinsics.checkNotNullExpressionValue(it3, "it");
                if (!it3.isEmpty()) {
                    BadgeDrawable orCreateBadge2 = this$03.getBinding().bottomNavigation.getOrCreateBadge(R.id.menuVouchers);
                    orCreateBadge2.setBackgroundColor(ContextCompat.getColor(this$03, R.color.badge_background_color));
                    orCreateBadge2.setBadgeTextColor(ContextCompat.getColor(this$03, R.color.badge_text_color));
                    orCreateBadge2.setNumber(it3.size());
                    return;
                }
                this$03.getBinding().bottomNavigation.removeBadge(R.id.menuVouchers);
                return;
            }

            default:
            {
                MainActivity this$04 = this.activity;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "issued");
                // The tab changes only when a voucher was issued and vouchers are enabled;
                // otherwise the selected tab stays as it is.
                if (bool.booleanValue() && this$04.getPersistenceService().vouchersEnabled) {
                    this$04.selectMenuItem(R.id.menuVouchers);
                    return;
                }
                return;
            }
        }
    }
}
