/*
 * Keeps in memory the last style, customer, news and shop list responses, with plain getters and
 * setters. A cleared customer, news or style is null, while cleared shop rows are an empty list,
 * so getShopResponseRows returns null only if a caller has set null. clearAll resets all four.
 */
package nl.ralrotia.loyalty.api;

import java.util.Collections;
import java.util.List;

/**
 * The last answers of the server that several screens share, kept until cleared.
 */
public final class ResponsesCache {
    /** The style: Kotlin callers use this field, Java callers getValue(). */
    public StyleResponse styleResponse;
    private CustomerResponse customerResponse;
    private AllShopsNewsResponse newsResponse;
    /**
     * The initial and cleared value is the immutable empty list, so adding to it throws; callers
     * should replace the list through setShopResponseRows.
     */
    private List<ShopResponseRow> shopResponseRows = Collections.emptyList();

    public StyleResponse getValue() {
        return styleResponse;
    }

    public CustomerResponse getCustomerResponse() {
        return customerResponse;
    }

    public void setCustomerResponse(CustomerResponse customerResponse) {
        this.customerResponse = customerResponse;
    }

    public AllShopsNewsResponse getNewsResponse() {
        return newsResponse;
    }

    public void setNewsResponse(AllShopsNewsResponse newsResponse) {
        this.newsResponse = newsResponse;
    }

    public List<ShopResponseRow> getShopResponseRows() {
        return shopResponseRows;
    }

    public void setShopResponseRows(List<ShopResponseRow> shopResponseRows) {
        this.shopResponseRows = shopResponseRows;
    }

    public void clearAll() {
        styleResponse = null;
        clearCustomer();
        clearShops();
        clearNews();
    }

    /**
     * Forgets the customer, whose balances and vouchers have changed.
     */
    public void clearCustomer() {
        customerResponse = null;
    }

    /**
     * The shared empty list lets readers iterate right after a clear without a null check.
     */
    public void clearShops() {
        shopResponseRows = Collections.emptyList();
    }

    /**
     * Forgets the shops' news.
     */
    public void clearNews() {
        newsResponse = null;
    }
}
