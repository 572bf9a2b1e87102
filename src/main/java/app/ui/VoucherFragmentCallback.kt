package app.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.shop.Shop
import nl.ralrotia.loyalty.domain.Voucher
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
                vf.vouchers = arg as ArrayList<Voucher>
                // Before a Shop arrives headerAdapter is null; the list kept here is applied when
                // the adapter is built.
                vf.headerAdapter?.setVouchers(g9.g.u(arg))
            }
            else -> {
                vf.voucherAdapter = arg as Shop
                vf.headerAdapter =
                    VoucherAdapter(vf.persistenceService,
                        vf.voucherAdapter)
                vf.binding.recyclerView.adapter = vf.headerAdapter
                vf.headerAdapter?.vouchers = vf.vouchers
                vf.headerAdapter?.updateVouchers(vf.vouchers)
            }
        }
    }
}
