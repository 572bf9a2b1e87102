/*
 * Handles clicks on a shop row, where the action code picks the result. Code 0 opens a map at the
 * shop's formatted address, 1 dials its phone, and any other value shows its opening hours in a
 * dialog. The shop is looked up at click time through holder.adapterPosition, so it follows the
 * row's current position rather than the one it was bound at.
 */
package app.ui

import android.app.Activity
import android.view.View
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.api.dialPhone
import nl.ralrotia.loyalty.api.formatAddress
import nl.ralrotia.loyalty.api.htmlToSpanned
import nl.ralrotia.loyalty.api.openMap

class RowClickListener(private val adapter: ShopsAdapter,
                       private val holder: LocationViewHolder,
                       private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                adapter.shops[holder.adapterPosition].apply {
                    openMap(
                        String.formatAddress(city, zipcode, country, address1, address2),
                        adapter.fragment
                    )
                }
            }
            1 -> {
                dialPhone(
                    adapter.shops[holder.adapterPosition].phone,
                    adapter.fragment
                )
            }
            else -> {
                adapter.shops[holder.adapterPosition].apply {
                    // Opening hours are held as HTML and converted to styled text; the dialog
                    // title comes from the open_hours string, with the shop's logo and company
                    // shown.
                    DialogHelper.show(
                        adapter.fragment.activity as Activity, view.context.getString(R.string.open_hours),
                        htmlToSpanned(openHours), logoUrl, company, null
                    )
                }
            }
        }
    }
}
