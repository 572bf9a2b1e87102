package app.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.shop.Shop
import app.auth.VoucherWithShop
import nl.ralrotia.loyalty.ui.main.VoucherFragment

/**
 * Handler 0 takes the voucher list; any other value takes a Shop.
 */
class VoucherFragmentCallback (
    private val vf: VoucherFragment,
    private val handler: Int
) : Observer<Any>, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        vf.viewModel.refresh()
    }

    override fun onChanged(arg: Any?) {
        when (handler) {
            0 -> {
                vf.vouchers = arg as ArrayList<VoucherWithShop>
                // Before a Shop arrives headerAdapter is null; the list kept here is applied when
                // the adapter is built.
                vf.headerAdapter?.setVouchers(arg.toList())
            }
            else -> {
                vf.voucherAdapter = arg as Shop
                vf.headerAdapter =
                    VoucherAdapter(vf.voucherStore,
                        vf.voucherAdapter)
                vf.binding.recyclerView.adapter = vf.headerAdapter
                vf.headerAdapter?.vouchers = vf.vouchers
                vf.headerAdapter?.setVouchers(vf.vouchers)
            }
        }
    }
}
