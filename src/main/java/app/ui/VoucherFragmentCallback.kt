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
                // Before a Shop arrives adapter is null; the list kept here is applied when
                // the adapter is built.
                vf.adapter?.setVouchers(arg.toList())
            }
            else -> {
                vf.selectedShop = arg as Shop
                vf.adapter =
                    VoucherAdapter(vf.persistenceService,
                        vf.selectedShop)
                vf.binding.recyclerView.adapter = vf.adapter
                vf.adapter?.vouchers = vf.vouchers
                vf.adapter?.setVouchers(vf.vouchers)
            }
        }
    }
}
