/*
 * Serves as VoucherFragment's observer and its swipe-to-refresh listener, with the handler number
 * choosing the stream: 0 delivers the voucher list, and any other number delivers the selected
 * shop. Vouchers are stored on the fragment even when no adapter exists yet. Each shop builds a
 * fresh adapter that is loaded with the stored list, and a refresh asks the fragment's view model
 * to reload.
 */
package app.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.shop.Shop
import app.auth.VoucherWithShop
import nl.ralrotia.loyalty.ui.main.VoucherFragment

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
                fragment.vouchers = value as ArrayList<VoucherWithShop>
                // Before a Shop arrives adapter is null; the list kept here is applied when
                // the adapter is built.
                fragment.adapter?.setVouchers(value.toList())
            }
            else -> {
                fragment.selectedShop = value as Shop
                fragment.adapter =
                    VoucherAdapter(fragment.persistenceService,
                        fragment.selectedShop)
                fragment.binding.recyclerView.adapter = fragment.adapter
                fragment.adapter?.vouchers = fragment.vouchers
                fragment.adapter?.setVouchers(fragment.vouchers)
            }
        }
    }
}
