/*
 * Shows the driver's order history as a paged list, with optional start and end dates kept on the
 * presenter. The presenter owns the list the adapter displays and reports changes back through the
 * OrdersHistoryView callbacks, which only notify the adapter. Scrolling to the end adds a loading
 * footer and asks the presenter for more orders. The success and error callbacks for that extra
 * page both remove the footer. A date is picked in a dialog whose result comes back as an EventBus
 * message, so the fragment registers just before showing the dialog and unregisters when the
 * result arrives.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.databinding.FragmentOrdersHistoryBinding
import com.briritia.taxi10driver.screens.detailedorderscreen.check.CheckDialogFragment
import com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.adapters.OrderHistoryAdapter
import com.briritia.taxi10driver.utils.dialogs.date.DatePickerDialogFragment
import com.briritia.taxi10driver.utils.dialogs.date.DatePickerDialogMessage
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.briritia.taxi10driver.utils.extensions.animateLayoutChanges
import com.briritia.taxi10driver.utils.listeners.EndlessScrollListener
import com.briritia.taxi10driver.utils.views.binders.ProgressViewBinder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrdersHistoryFragment : MvpAppCompatFragment(), OrdersHistoryView {

    companion object {
        /**
         * Key of the bundle value that travels to the date picker and comes back in its message;
         * the two codes below tell which end of the range the picker was opened for.
         */
        private const val EXTRA_DATE_CODE = "extra_date_code"
        private const val SET_START_DATE_CODE = 0
        private const val SET_END_DATE_CODE = 1
    }

    @InjectPresenter
    lateinit var presenter: OrdersHistoryPresenter

    private lateinit var binding: FragmentOrdersHistoryBinding
    private lateinit var progressViewBinder: ProgressViewBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment gets no onCreateOptionsMenu call and the refresh item is never
        // shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOrdersHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressViewBinder = ProgressViewBinder(view)
        // The try-again button reloads the whole history rather than the next page.
        progressViewBinder.setTryAgainButtonOnClickListener { presenter.requestDriverOrdersHistory() }
        setupRecyclerAdapter()
        setupFromTextViewClickListener()
        setupToTextViewClickListener()
    }

    private fun setupRecyclerAdapter() {
        binding.recyclerViewOrders.layoutManager = LinearLayoutManager(context)
        // The adapter is handed the presenter's list once; later loads only notify the adapter and
        // never give it a new list.
        val recyclerViewAdapter = OrderHistoryAdapter(presenter.getOrdersHistoryList())
        recyclerViewAdapter.onClick = { presenter.openOrder(it) }
        binding.recyclerViewOrders.adapter = recyclerViewAdapter
        setupRecyclerEndLessScrollListener()
    }

    private fun setupRecyclerEndLessScrollListener() {
        val endLessScrollListener = EndlessScrollListener()
        binding.recyclerViewOrders.addOnScrollListener(endLessScrollListener)
        endLessScrollListener.setOnEndReachedListener(object : EndlessScrollListener.OnEndReachedListener {
            override fun onEndReached() {
                // The footer and the request happen only when the presenter allows another page;
                // otherwise reaching the end again does nothing.
                if (presenter.canLoadOrder()) {
                    addLoadingFooter()
                    presenter.loadMoreOrders()
                }
            }
        })
    }

    private fun addLoadingFooter() {
        val inflater = LayoutInflater.from(context)
        // The list is passed as parent for layout parameters only; the adapter decides where the
        // footer goes.
        val footerView = inflater.inflate(R.layout.recycler_loading_footer, binding.recyclerViewOrders, false)
        val adapter = binding.recyclerViewOrders.adapter as OrderHistoryAdapter
        adapter.addFooter(footerView)
    }

    private fun setupFromTextViewClickListener() {
        binding.fromTextView.setOnClickListener {
            val returnArgs = Bundle()
            // The picker returns this bundle in its message, which is how the result handler knows
            // which date was picked.
            returnArgs.putInt(EXTRA_DATE_CODE, SET_START_DATE_CODE)
            showDatePickerDialog(returnArgs)
        }
    }

    private fun setupToTextViewClickListener() {
        binding.toTextView.setOnClickListener {
            val returnArgs = Bundle()
            returnArgs.putInt(EXTRA_DATE_CODE, SET_END_DATE_CODE)
            showDatePickerDialog(returnArgs)
        }
    }

    private fun showDatePickerDialog(returnArgs: Bundle) {
        val datePicker = DatePickerDialogFragment.newInstance(returnArgs)
        // Registration must happen before the dialog can post its result; EventBus throws if an
        // already registered subscriber registers again, hence the check.
        registerEventBusIfNeed()
        datePicker.show(requireFragmentManager(), null)
    }

    private fun registerEventBusIfNeed() {
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDatePickerDialogFragmentResult(datePickerDialogMessage: DatePickerDialogMessage) {
        val eventBus = EventBus.getDefault()
        eventBus.unregister(this)
        val whichButton = datePickerDialogMessage.whichButton
        when (whichButton) {
            DialogInterface.BUTTON_POSITIVE -> handlePositiveDatePickerResult(datePickerDialogMessage)
            DialogInterface.BUTTON_NEGATIVE -> handleNegativeDatePickerResult(datePickerDialogMessage)
        }
    }

    private fun handlePositiveDatePickerResult(datePickerDialogMessage: DatePickerDialogMessage) {
        val returnArgs = datePickerDialogMessage.returnArgs
        val calendar = datePickerDialogMessage.calendar
        // A result missing either the bundle or the calendar changes nothing.
        if (returnArgs != null && calendar != null) {
            // getInt returns 0 for a missing key, which equals SET_START_DATE_CODE, so a bundle
            // without the code sets the start date.
            when (returnArgs.getInt(EXTRA_DATE_CODE)) {
                SET_START_DATE_CODE -> setStartDate(calendar)
                SET_END_DATE_CODE -> setEndDate(calendar)
            }
        }
    }

    private fun setStartDate(calendar: Calendar) {
        presenter.startDate = calendar
        // Shows day, month and four-digit year joined by dots, with day and month padded to two
        // digits.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        binding.fromTextView.text = dateFormat.format(calendar.time)
    }

    private fun setEndDate(calendar: Calendar) {
        presenter.endDate = calendar
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        binding.toTextView.text = dateFormat.format(calendar.time)
    }

    private fun handleNegativeDatePickerResult(datePickerDialogMessage: DatePickerDialogMessage) {
        val returnArgs = datePickerDialogMessage.returnArgs
        returnArgs?.let {
            // As in the positive case, a missing code reads as 0 and clears the start date.
            when (returnArgs.getInt(EXTRA_DATE_CODE)) {
                SET_START_DATE_CODE -> removeStartDate()
                SET_END_DATE_CODE -> removeEndDate()
            }
        }
    }

    private fun removeStartDate() {
        // The negative button clears that bound both from the presenter and from its label.
        presenter.startDate = null
        binding.fromTextView.text = ""
    }

    private fun removeEndDate() {
        presenter.endDate = null
        binding.toTextView.text = ""
    }

    /**
     * A dialog closed without a button posts no result, so the registration is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.orders_history_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The result of super is returned even for the refresh item.
            R.id.refresh_orders_history -> presenter.requestDriverOrdersHistory()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDataLoaded() {
        // Relies on the adapter set in setupRecyclerAdapter; the presenter has already changed the
        // list contents.
        binding.recyclerViewOrders.adapter!!.notifyDataSetChanged()
    }

    override fun onAdditionalDataLoaded(startPosition: Int, itemCount: Int) {
        // The new rows are announced before the footer added in onEndReached is removed.
        binding.recyclerViewOrders.adapter!!.notifyItemRangeInserted(startPosition, itemCount)
        (binding.recyclerViewOrders.adapter as OrderHistoryAdapter).removeFooter()
    }

    /**
     * Only the footer goes away; the loaded rows stay, and a later end of scroll may request the
     * page again if canLoadOrder allows it.
     */
    override fun onLoadAdditionalDataLoadedError() {
        (binding.recyclerViewOrders.adapter as OrderHistoryAdapter).removeFooter()
    }

    override fun showEmptyState() {
        animateLayoutChanges()
        // The empty message passes false where showErrorState passes true.
        progressViewBinder.showMessage(R.string.no_orders, false)
    }

    override fun showLoadingState() {
        // The progress view appears only while the list is empty, so paging or refreshing over
        // loaded rows leaves them visible.
        if (binding.recyclerViewOrders.adapter!!.itemCount == 0) progressViewBinder.showProgress()
    }

    override fun showErrorState(errorInfo: ErrorInfo) {
        animateLayoutChanges()
        progressViewBinder.showMessage(errorInfo.getMessage(context), true)
    }

    override fun showContentState() {
        animateLayoutChanges()
        progressViewBinder.hideAll()
    }

    override fun openCheck(taximeterResponse: TaximeterResponse) {
        val checkDialogFragment = CheckDialogFragment.newInstance(taximeterResponse)
        // Shown with the child fragment manager, while the date picker uses the manager that holds
        // this fragment.
        checkDialogFragment.show(childFragmentManager, null)
    }
}
