package app.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.shop.Shop
import app.auth.ShopDetails
import nl.ralrotia.loyalty.ui.main.VoucherFragment

/**
 * Handler 0 takes the voucher list; any other value takes a Shop.
 */
class VoucherFragmentCallback (
    private val fragment: VoucherFragment,
    private val handler: Int
) : Observer<Any>, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.refresh()
    }

    override fun onChanged(value: Any?) {
        when (handler) {
            0 -> {
                fragment.vouchers = value as ArrayList<ShopDetails>
                // Before a Shop arrives headerAdapter is null; the list kept here is applied when
                // the adapter is built.
                fragment.headerAdapter?.setVouchers(value.toList())
            }
            else -> {
                fragment.voucherAdapter = value as Shop
                fragment.headerAdapter =
                    VoucherAdapter(fragment.voucherStore,
                        fragment.voucherAdapter)
                fragment.binding.recyclerView.adapter = fragment.headerAdapter
                fragment.headerAdapter?.vouchers = fragment.vouchers
                fragment.headerAdapter?.setVouchers(fragment.vouchers)
            }
        }
    }
}
