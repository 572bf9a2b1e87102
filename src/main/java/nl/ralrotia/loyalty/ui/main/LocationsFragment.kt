/*
 * Shows a refreshable, searchable list of shops. onViewCreated builds the binding from the
 * inflated layout and attaches a ShopsAdapter to the RecyclerView. It also wires refresh, the view
 * model's busy and locations data, and search text changes to helper objects. filterList narrows
 * the adapter's shops to those whose company contains the trimmed search text, and falls back to
 * the full locations list when the text is empty.
 */
package nl.ralrotia.loyalty.ui.main

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.data.shop.Shop
import app.databinding.DialogBinding
import app.di.PointsToolbar
import app.keyboard.EditorActionListener
import app.loyalty.ui.CallbackDispatcher
import app.loyalty.ui.UiCallbackDispatcher
import app.ui.AppBarFragment
import app.ui.HideKeyboardAction
import app.ui.LocationsFragmentBase
import app.ui.SearchTextWatcher
import app.ui.ShopsAdapter
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

class LocationsFragment : LocationsFragmentBase(R.layout.fragment_locations) {

    /**
     * Master list that filterList reads from; the reference never changes, so the adapter can
     * share it.
     */
    val locations: ArrayList<Shop> = ArrayList()

    val shopsViewModel: ShopsViewModel by activityViewModels()

    lateinit var binding: DialogBinding

    var adapter: ShopsAdapter? = null

    override fun setupAppBar(appBarLayoutHelper: PointsToolbar,
        scanButtonConfigurer: AppBarFragment.AppBarContract.ToolbarOffsetListener) {
        appBarLayoutHelper.setStyle(2)
        appBarLayoutHelper.setSaveVisibility(View.GONE)
        appBarLayoutHelper.title = getString(R.string.locations)
        scanButtonConfigurer.onOffsetChanged(View.GONE)
    }

    fun filterList() {
        val filterText = (binding.titleView as EditText).text.toString().trim()
        // With no adapter yet, nothing is filtered.
        val currentAdapter = adapter ?: return
        // The text "  ab " trims to "ab" and, with ignoreCase true, keeps a company "Abc" but
        // drops "Xyz". Empty text hands over the locations list itself rather than a copy, so
        // later changes to it show in the adapter.
        currentAdapter.shops = if (filterText.isEmpty()) {
            locations
        } else {
            val filtered = ArrayList<Shop>()

            for (shop in locations) {
                if (shop.company.contains(filterText, true)) {
                    filtered.add(shop)
                }
            }

            filtered.toList()
        }

        // notifyDataSetChanged rebinds every row, not only the ones that changed.
        currentAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each required view is looked up in layout order; the first missing one is reported
        val closeSearch = ViewBindings.findChildViewById<ImageView>(view, R.id.close_search)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close_search))
        val locationsView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.locations)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.locations))
        // The layout root itself must be a SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        val root = view as SwipeRefreshLayout
        val searchAddress = ViewBindings.findChildViewById<EditText>(view, R.id.search_address)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_address))
        val searchAddressView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.search_address_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_address_view))
        binding = DialogBinding(root, closeSearch, locationsView, root, searchAddress, searchAddressView)

        locationsView.addItemDecoration(DividerItemDecoration(requireContext(),
            DividerItemDecoration.VERTICAL).apply {
            // The !! makes a missing divider drawable fail here with a NullPointerException.
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_location)!!)
        })
        adapter = ShopsAdapter(this)
        // Tells the RecyclerView that changes to adapter content do not alter its own size, so it
        // can skip layout passes for them.
        locationsView.setHasFixedSize(true)
        locationsView.adapter = adapter

        // The adapter's shops and its submitted list both start as the same locations instance.
        adapter?.run {
            shops = locations
            submitList(locations)
        }

        root.setOnRefreshListener(UiCallbackDispatcher(this, 20))
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // fragment's view is destroyed.
        shopsViewModel.busy.observe(viewLifecycleOwner, UiCallbackDispatcher(binding, 19))
        shopsViewModel.locations.observe(viewLifecycleOwner, CallbackDispatcher(this, 19))
        searchAddress.addTextChangedListener(SearchTextWatcher(this))
        val hideKeyboardAction = HideKeyboardAction(binding)

        searchAddress.apply {
            // This makes a single-line field with a Done key; pressing Done goes to an
            // EditorActionListener that wraps the action built from the binding.
            imeOptions = EditorInfo.IME_ACTION_DONE
            maxLines = 1
            setOnEditorActionListener(EditorActionListener(hideKeyboardAction))
        }
    }
}
