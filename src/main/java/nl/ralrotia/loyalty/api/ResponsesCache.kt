package nl.ralrotia.loyalty.api

/** The last answers of the server that several screens share, kept until cleared. */
class ResponsesCache {
    var styleResponse: StyleResponse? = null
    var customerResponse: CustomerResponse? = null
    var newsResponse: AllShopsNewsResponse? = null
    var shopResponseRows: List<ShopResponseRow> = emptyList()

    fun clearAll() {
        styleResponse = null
        clear()
        clearShops()
        clearLocations()
    }

    /** Forgets the customer, whose balances and vouchers have changed. */
    fun clear() {
        customerResponse = null
    }

    fun clearShops() {
        shopResponseRows = emptyList()
    }

    /** Forgets the shops' news. */
    fun clearLocations() {
        newsResponse = null
    }
}
