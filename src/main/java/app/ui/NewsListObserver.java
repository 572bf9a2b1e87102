/*
 * LiveData observer for NewsFragment whose mode picks one of two behaviours. Mode 0 takes a
 * NewsState, keeps only the promotions active now, builds a fresh NewsAdapter from the session
 * prefs, those promotions and the root shop, stores it in the fragment and sets it on the offers
 * list. Any other mode takes a Boolean and copies it into the current adapter's noActiveShops
 * flag, then redraws. That path does nothing until mode 0 has made an adapter, or when the value
 * is null.
 */
package app.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.auth.Promotion;
import app.auth.SessionPrefs;
import app.databinding.FragmentNewsBinding;
import app.data.shop.Shop;
import nl.ralrotia.loyalty.ui.main.NewsFragment;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

public final class NewsListObserver implements Observer {
    public final int mode;
    public final NewsFragment fragment;

    public NewsListObserver(NewsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                NewsFragment this$0 = this.fragment;
                ShopsViewModel.NewsState it = (ShopsViewModel.NewsState) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Iterable news = it.getNews();
                Shop rootShop = it.getRootShop();
                // The current moment, including time of day; Calendar.compareTo compares instants,
                // so the checks below are to the millisecond, not to the calendar day.
                Calendar today = Calendar.getInstance();
                Collection activeNews = new ArrayList();
                // Keep only promotions whose start date has passed and whose end date has not
                for (Object element : news) {
                    Promotion promotion = (Promotion) element;
                    // A null start counts as already started. Example: a start of yesterday
                    // passes, a start of tomorrow drops the promotion.
                    if (promotion.startDate == null ? true : promotion.startDate.compareTo(today) <= 0) {
                        // A null end counts as never ending. An end that is today at midnight is
                        // already earlier than now, so that promotion is dropped.
                        if (promotion.endDate == null ? true : promotion.endDate.compareTo(today) >= 0) {
                            activeNews.add(element);
                        }
                    }
                }
                SessionPrefs sessionPrefs = this$0.persistenceService;
                // persistenceService is lateinit; use before injection throws here.
                if (sessionPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("persistenceService");
                    throw null;
                }
                // A new adapter is made on every emission and kept as newsAdapter, so the Boolean
                // mode updates the adapter that is currently shown.
                NewsAdapter newsAdapter = new NewsAdapter(sessionPrefs, (List) activeNews, rootShop, this$0);
                this$0.newsAdapter = newsAdapter;
                FragmentNewsBinding fragmentNewsBinding = this$0.binding;
                if (fragmentNewsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentNewsBinding.offers.setAdapter(newsAdapter);
                return;
            default:
                NewsFragment this$02 = this.fragment;
                Boolean empty = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Null emissions are ignored.
                if (empty != null) {
                    boolean noShops = empty.booleanValue();
                    NewsAdapter adapter = this$02.newsAdapter;
                    if (adapter != null) {
                        adapter.noActiveShops = noShops;
                        // All rows are rebound so the new flag shows everywhere.
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
