/*
 * Retrofit interface for the shop calls. Every method is a suspend POST of one JSON body to a path
 * relative to the client's base URL, and the reply is parsed into the declared response type.
 */
package nl.ralrotia.loyalty.api

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The shop endpoints: the shop list page by page, the shops' news, vouchers, shop activation, and
 * the card's transactions and receipts.
 */
interface ShopService {
    /**
     * The page is chosen by the request's start and limit fields, and the reply's RowCount gives
     * the total across all pages.
     */
    @POST("shopfind")
    suspend fun findShops(@Body request: ShopsRequest): ShopsResponse

    @POST("shopnews")
    suspend fun fetchAllShopsNews(@Body request: AllShopsNewsRequest): AllShopsNewsResponse

    @POST("voucherissue")
    suspend fun issueVoucher(@Body request: VoucherIssueRequest): VoucherIssueResponse

    @POST("shopactivate")
    suspend fun setActive(@Body request: ShopActiveRequest): ShopActiveResponse

    @POST("transactionfind")
    suspend fun findTransactions(@Body request: FindTransactionsRequest): FindTransactionsResponse

    @POST("connectorrequest")
    suspend fun requestConnectors(@Body request: FindConnectorsRequest): FindConnectorsResponse
}
