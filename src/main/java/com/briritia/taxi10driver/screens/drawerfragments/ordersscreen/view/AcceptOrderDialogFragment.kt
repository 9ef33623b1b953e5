/*
 * Shows one Order in a dialog that the user cannot dismiss, and forwards the OrdersView callbacks
 * of its OrdersPresenter to a BaseOrderView. The steps have to run in order. onCreate makes the
 * RxPermissions before Moxy builds the presenter. onViewCreated then looks up the views and
 * creates the BaseOrderView. Only after that can the caller run bind to fill the views from an
 * Order, and only then can the presenter's view-state callbacks arrive. Each show and bind helper
 * reads the order stored by bind and writes one part of the layout.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersView
import com.briritia.taxi10driver.models.CancelReason
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.briritia.taxi10driver.utils.listeners.OnItemClickListener
import com.briritia.taxi10driver.utils.views.binders.BinderUtils
import com.briritia.taxi10driver.utils.views.binders.ProgressViewBinder
import com.tbruyelle.rxpermissions2.RxPermissions
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AcceptOrderDialogFragment : MvpAppCompatDialogFragment(), OrdersView {

    companion object {
        /**
         * Key under which newInstance stores the Order in the arguments bundle, so Order must be
         * Serializable.
         */
        private const val EXTRA_ORDER: String = "order_key"

        /**
         * Puts the order into the fragment's arguments, which Android keeps when the fragment is
         * re-created.
         */
        fun newInstance(order: Order): AcceptOrderDialogFragment {

            val extras = Bundle()
            extras.putSerializable(AcceptOrderDialogFragment.EXTRA_ORDER, order)

            val dialogFragment = AcceptOrderDialogFragment()
            dialogFragment.arguments = extras
            return dialogFragment
        }
    }

    /**
     * The accept and decline handlers are attached in onViewCreated only if these fields are
     * non-null at that moment.
     */
    private var onOrderDeclineClickListener: OnItemClickListener<Order>? = null
    fun orderDecline() {

    }
    private var onOrderAcceptClickListener: OnItemClickListener<Order>? = null
    fun orderAccepted() {
    }

    @InjectPresenter
    lateinit var presenter: OrdersPresenter

    /**
     * Moxy calls this through the generated binder to create the presenter. It reads context and
     * rxPermissions, so it works only once onCreate has set rxPermissions.
     */
    @ProvidePresenter
    internal fun providePresenter(): OrdersPresenter{
        return OrdersPresenter(context, rxPermissions, false, false)
    }

    private lateinit var tvTime: TextView
    private lateinit var futureDate: TextView
    private lateinit var futureDateLayout : View
    private lateinit var tvFromAddress: TextView
    private lateinit var tvToAddress: TextView
    private lateinit var tvDistanceTime: TextView
    private lateinit var tvDistance: TextView
    private lateinit var tvExpectedPrice: TextView
    private lateinit var btnAccept: View
    private lateinit var btnDecline: View
    private lateinit var progressViewBinder: ProgressViewBinder
    private lateinit var tvCommentTitle: TextView
    private lateinit var tvComment: TextView
    private lateinit var tripFeaturesContainer: ViewGroup

    private lateinit var baseOrderView: BaseOrderView
    private lateinit var rxPermissions: RxPermissions

    /**
     * Set only by bind, so any show or bind helper called before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var order: Order

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, where the Moxy delegate creates the presenter that
        // providePresenter hands this field to.
        rxPermissions = RxPermissions(requireActivity())
        super.onCreate(savedInstanceState)
        // The back button and taps outside the dialog no longer close it.
        isCancelable = false

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.view_holder_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTime = view.findViewById(R.id.textViewTime)
        futureDate = view.findViewById(R.id.futureDate)
        futureDateLayout = view.findViewById(R.id.futureDateLayout)
        tvFromAddress = view.findViewById(R.id.textViewFrom)
        tvToAddress = view.findViewById(R.id.textViewTo)
        tvDistanceTime = view.findViewById(R.id.textViewDistanceTime)
        tvDistance = view.findViewById(R.id.textViewDistance)
        tvExpectedPrice = view.findViewById(R.id.textViewExpectedPrice)
        tvCommentTitle = view.findViewById(R.id.tv_comment_title)
        tvComment = view.findViewById(R.id.tv_comment)
        tripFeaturesContainer = view.findViewById(R.id.trip_features_container)

        btnAccept = view.findViewById(R.id.btn_accept)
        btnDecline = view.findViewById(R.id.btn_decline)

        // A listener assigned after the view is created gets no click handler wired, because this
        // check runs only once.
        if (onOrderAcceptClickListener != null) {
            btnAccept.setOnClickListener { orderAccepted() }
        }

        if (onOrderDeclineClickListener != null) {
            btnDecline.setOnClickListener { orderDecline() }
        }

        progressViewBinder = ProgressViewBinder(view)
        // The try-again button calls requestOrders with pullToRefresh set to false.
        progressViewBinder.setTryAgainButtonOnClickListener { requestOrders(false) }

        // activity!! throws if the fragment is detached. BaseOrderView shares the presenter and
        // progress binder that the OrdersView overrides below delegate to.
        baseOrderView = BaseOrderView(activity!!, presenter, rxPermissions, progressViewBinder)
    }

    /**
     * Must be called after onViewCreated, since every view field is a lateinit set there. It shows
     * the future-date row only when order.isFutureDate is true.
     */
    fun bind(order: Order) {
        this.order = order
        if (order.isFutureDate) {
            futureDate.text = order.futureDateString
            futureDateLayout.visibility = View.VISIBLE
        } else futureDateLayout.visibility = View.GONE
        showTime()
        showFromAddress()
        showToAddress()
        showDistanceTime()
        showDistance()
        showExpectedPrice()
        bindComment()
        bindTripFeatures()
    }

    private fun bindTripFeatures() {
        // Skipped when the fragment has no context. removeAllViews clears the old icons so that
        // binding again does not duplicate them.
        if (context != null) {
            tripFeaturesContainer.removeAllViews()
            val tripFeatures = order.tripFeatures
            for (feature in tripFeatures) {
                // Each feature gets a square icon, sized from the trip_feature_image_size
                // dimension.
                val imageView = View.inflate(context, R.layout.partial_trip_feature, null) as ImageView
                val size = context!!.resources.getDimensionPixelSize(R.dimen.trip_feature_image_size)
                imageView.layoutParams = ViewGroup.LayoutParams(size, size)
                imageView.setImageResource(feature.imageResId)
                tripFeaturesContainer.addView(imageView)
            }
            // The container is hidden when the order has no trip features.
            tripFeaturesContainer.visibility = if (tripFeatures.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun bindComment() {
        // TextUtils.isEmpty is true for both null and "", so both hide the title and the comment.
        if (TextUtils.isEmpty(order.description)) {
            tvCommentTitle.visibility = View.GONE
            tvComment.visibility = View.GONE
        } else {
            tvComment.visibility = View.VISIBLE
            tvCommentTitle.visibility = View.VISIBLE
            tvComment.text = order.description
        }
    }

    override fun requestOrders(pullToRefresh: Boolean) {
        
    }

    private fun showTime() {
        // A new formatter is made on each call. It uses the UTC zone rather than the device zone,
        // so the time shows as UTC wall-clock time.
        val format = SimpleDateFormat("H:mm dd.MM.yyyy", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val time = format.format(order.time)
        tvTime.text = time
    }

    private fun showFromAddress() {
        BinderUtils.bindAddress(order.getFrom(), tvFromAddress)
    }

    private fun showToAddress() {
    }

    private fun showDistanceTime() {
        val distanceTime = order.distanceTime
        // -1 means no value, shown as "-- --". Otherwise the template gets the quotient and
        // remainder by 60; for example, 135 gives 2 and 15. If the fragment is detached, the safe
        // call gives null and the text is cleared.
        tvDistanceTime.text = if (distanceTime != -1L)
            context?.getString(R.string.time_template, distanceTime / 60, distanceTime % 60)
        else "-- --"
    }

    private fun showDistance() {
        val distanceMeters = order.distanceMeters
        // -1 means no value. Otherwise the meters are divided as a float, so 2500 gives 2.5 to
        // distance_template.
        tvDistance.text = if (distanceMeters != -1L)
            context?.getString(R.string.distance_template, distanceMeters / 1000f)
        else "-- --"
    }

    private fun showExpectedPrice() {
        val expectedPrice = order.expectedPrice
        val expectedPriceWithoutCampaign = order.expectedPriceWithoutCampaign

        // A null price hides the field completely.
        if (expectedPrice == null) {
            tvExpectedPrice.visibility = View.GONE
        } else {
            tvExpectedPrice.visibility = View.VISIBLE
            // "--" is shown only when the price has zero rubles and the price without campaign is
            // missing or also has zero rubles. For example, rubles 0 with a without-campaign price
            // of 300 still formats rubles 0 and the penny value.
            if (expectedPrice.rubles == 0 && (expectedPriceWithoutCampaign == null || expectedPriceWithoutCampaign.rubles == 0)) {
                tvExpectedPrice.text = "--"
            } else {
                tvExpectedPrice.text = tvExpectedPrice.context
                    .getString(R.string.rubles_template, expectedPrice.rubles, expectedPrice.penny)
            }
        }
    }

    override fun onDataLoaded() {}

    /**
     * This and the OrdersView overrides that follow pass straight through to baseOrderView, so
     * they fail if the presenter calls them before onViewCreated has run.
     */
    override fun showLoadingViewState(refresh: Boolean) {
        baseOrderView.showLoadingViewState(refresh)
    }

    override fun showErrorViewState(errorInfo: ErrorInfo?) {
        baseOrderView.showErrorViewState(errorInfo)
    }

    override fun showContentViewState() {
        baseOrderView.showContentViewState()
    }

    override fun showEmptyViewState() {
        baseOrderView.showEmptyViewState()
    }

    override fun onOrderAdded(index: Int) {
        baseOrderView.onOrderAdded(index)
    }

    override fun onOrderCanceled(index: Int) {
        baseOrderView.onOrderCanceled(index)
    }

    override fun showReconnectingToolbarTitle() {
        baseOrderView.showReconnectingToolbarTitle()
    }

    override fun showReconnectToolbarTitle() {
        baseOrderView.showReconnectToolbarTitle()
    }

    override fun showErrorMessage(errorInfo: ErrorInfo?) {
        baseOrderView.showErrorMessage(errorInfo)
    }

    override fun goToOrderScreen(order: Order?, accepted: Boolean) {
        baseOrderView.goToOrderScreen(order, accepted)
    }

    override fun showCancelMessage(cancelReason: CancelReason?) {
        baseOrderView.showCancelMessage(cancelReason)
    }

    override fun showActiveOrderNotification(order: Order?) {
        baseOrderView.showActiveOrderNotification(order)
    }

    override fun goToDetailedOrderScreen(order: Order?) {
        baseOrderView.goToDetailedOrderScreen(order)
    }
}
