/*
 * Shows the client of one order (name, phone, comment, avatar and trip feature icons) and lets the
 * driver call that client. The order travels as a serializable argument set by newInstance and
 * read back by getOrder. That argument fills the views in onViewCreated and builds
 * ClientInfoPresenter through providePresenter. When the presenter reports a cancelled order,
 * exitScreenOrderCancel shows a toast and restarts DrawerActivity in a fresh task.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.databinding.FragmentClientInfoBinding
import com.briritia.taxi10driver.models.trip_feature.ImageTripFeature
import com.briritia.taxi10driver.repositories.orders.models.Client
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.squareup.picasso.Picasso
import com.tbruyelle.rxpermissions2.RxPermissions

class ClientInfoFragment : MvpAppCompatFragment(), ClientInfoView {


    private lateinit var binding: FragmentClientInfoBinding
    private lateinit var rxPermissions: RxPermissions
    @InjectPresenter
    lateinit var presenter: ClientInfoPresenter

    @ProvidePresenter
    fun providePresenter():ClientInfoPresenter {
        // Throws if the fragment has no Order argument, so it must be created through newInstance;
        // the presenter keeps this order for cancellation requests.
        return ClientInfoPresenter(getOrder()!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rxPermissions = RxPermissions(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClientInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClientInfo()
        setupCallButtonClickListener()
    }

    private fun bindClientInfo() {
        // Binds nothing if the argument is missing or is not an Order.
        getOrder()?.let {
            bindClientName(it.client.name, it.client.surname)
            bindClientPhone(it.client.phone)
            bindComment(it.description)
            loadPhoto(it.client.minAvatar)
            bindTripFeatures(it.tripFeatures)
        }
    }

    private fun bindClientPhone(phone: String) {
        binding.textClientPhoneDetailedOrderActivity.text = phone
    }

    /**
     * Converts dp to pixels with the system display density, for example 8 dp at density 2.0 gives
     * 16 px; any fraction is dropped by toInt.
     */
    fun getDp(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

    private fun bindTripFeatures(tripFeatures: List<ImageTripFeature>) {
        // Without an attached context there is nothing to inflate with, so the container is left
        // as it is.
        if (context == null)
            return
        // Cleared first so that binding again does not stack duplicate icons.
        binding.tripFeaturesContainer.removeAllViews()
        for (feature in tripFeatures) {
            val imageView = View.inflate(context, R.layout.partial_trip_feature, null) as ImageView
            val imgHeight = requireContext().resources.getDimensionPixelSize(R.dimen.trip_feature_image_size)
            val imgWidth = imgHeight

            val margin = getDp(8)
            val lp = LinearLayout.LayoutParams(
               imgWidth,
                imgHeight,
            )
            lp.setMargins(margin, margin, margin, margin)
            imageView.layoutParams = lp
            imageView.setImageResource(feature.imageResId)
            binding.tripFeaturesContainer.addView(imageView, lp)
        }
        // Hidden when the list is empty so the empty row takes no space.
        binding.tripFeaturesContainer.visibility = if (tripFeatures.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupCallButtonClickListener() {
        binding.buttonCall.setOnClickListener {
            // The order is read again on each click; a missing order makes the click do nothing.
            val order = getOrder() ?: return@setOnClickListener
            val client = order.client
            makePhoneCall(client)
        }
    }

    private fun makePhoneCall(client: Client) {
        // The call starts only if CALL_PHONE is granted, and a refusal is silently ignored;
        // ACTION_CALL dials at once instead of opening the dialer.
        rxPermissions.request(Manifest.permission.CALL_PHONE)
            .subscribe { granted ->
                if (granted) {
                    val intent = Intent(
                        Intent.ACTION_CALL,
                        Uri.fromParts("tel", "+" + client.phone, null)
                    )
                    startActivity(intent)
                }
            }
    }

    private fun getOrder() : Order? {
        if (arguments != null) {
            // Any value under the key that is not an Order yields null, the same as missing
            // arguments.
            val order = requireArguments().getSerializable(EXTRA_ORDER_MODEL)
            if (order is Order)
                return order
            else
                return null
        } else
            return null
    }

    private fun bindClientName(name: String, surname: String) {
        val clientName = getString(R.string.detailed_order_activity_user_name, name, surname)
        binding.textClientNameDetailedOrderActivity.text = clientName
    }

    private fun bindComment(comment: String) {
        if (comment.isEmpty())
            binding.textCommentDetailedOrderFragment.setText(R.string.no_comments)
        else
            binding.textCommentDetailedOrderFragment.setText(comment)
    }

    private fun loadPhoto(photo: String) {
        // With an empty URL no request is made and the view keeps its current image; the
        // placeholder shows only while a load is running.
        if (photo.isNotEmpty())
            Picasso.with(context).load(photo).placeholder(R.drawable.no_photo_2).into(binding.imageClientAvatarDetailedOrderActivity)
    }

    fun orderStatusChanged(status: OrderStatus) {

    }

    fun newOrder() {

    }

    override fun exitScreenOrderCancel() {
        Toast.makeText(context, "Заказ отменен", Toast.LENGTH_LONG).show()
        val intent = Intent(context, DrawerActivity::class.java)
        // Together these flags clear the existing task and start DrawerActivity as the root of a
        // new one, so Back does not return to the cancelled order.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireContext().startActivity(intent)
    }

    companion object {

        private const val EXTRA_ORDER_MODEL = "client_model"

        fun newInstance(order: Order): ClientInfoFragment {
            val args = Bundle().apply {
                putSerializable(EXTRA_ORDER_MODEL, order)
            }

            return ClientInfoFragment().apply {
                arguments = args
            }
        }

    }
}
