/*
 * Fills one order history row from an OrderHistoryModel. bind is the single entry point: it sets
 * the addresses and their visibility, then hands time, acceptance date, price and payment to
 * private helpers that each write their own views. Views for comments, trip features and
 * accept/decline buttons exist in the layout but are always hidden here. Every view is looked up
 * once in the constructor, so bind can run many times as the holder is recycled.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.repositories.driver.models.OrderHistoryModel
import com.briritia.taxi10driver.repositories.orders.models.PaymentType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class OrderHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val context: Context = itemView.context

    /**
     * Public so the adapter can attach the row click listener to it.
     */
    val rootView : View = itemView.findViewById(R.id.root)
    private val timeText : TextView = itemView.findViewById(R.id.textViewTime)
    private val distanceText : TextView = itemView.findViewById(R.id.textViewDistance)
    private val distanceTimeText : TextView = itemView.findViewById(R.id.textViewDistanceTime)
    private val fromText : TextView = itemView.findViewById(R.id.textViewFrom)
    private val toText : TextView = itemView.findViewById(R.id.textViewTo)
    private val toTextLabel : TextView = itemView.findViewById(R.id.to_address_label_order_view_holder)
    private val tvCommentTitle : TextView = itemView.findViewById(R.id.tv_comment_title)
    private val tvComment : TextView = itemView.findViewById(R.id.tv_comment)
    private val tripFeaturesContainer : ViewGroup = itemView.findViewById(R.id.trip_features_container)
    private val btnAccept : TextView = itemView.findViewById(R.id.btn_accept)
    private val btnDecline : TextView = itemView.findViewById(R.id.btn_decline)
    private val futureDateLayout : View = itemView.findViewById(R.id.futureDateLayout)
    private val futureDate : TextView = itemView.findViewById(R.id.futureDate)
    private val futureDateTitle : TextView = itemView.findViewById(R.id.futureDateTitle)
    private val tvPrice : TextView = itemView.findViewById(R.id.textViewExpectedPrice)
    private val paymentType : TextView = itemView.findViewById(R.id.paymentType)

    @SuppressLint("SetTextI18n")
    fun bind(orderHistoryModel: OrderHistoryModel) {
        // totalDistance is divided by 1000 as a float, so 2500 becomes 2.5 for the template.
        distanceText.text = context.getString(R.string.distance_template, orderHistoryModel.totalDistance.toFloat()/1000)
        fromText.text = orderHistoryModel.from?.address?:""
        toText.text = orderHistoryModel.to?.address?:""
        // The destination label and text are hidden together only when there is no destination. A
        // destination with a null address still shows an empty string.
        if (orderHistoryModel.to != null) {
            toText.visibility = ViewGroup.VISIBLE
            toTextLabel.visibility = ViewGroup.VISIBLE
        } else {
            toText.visibility = ViewGroup.GONE
            toTextLabel.visibility = ViewGroup.GONE
        }
        bindTime(orderHistoryModel)
        bindOrderAcceptDate(orderHistoryModel)
        // These parts of the shared layout are always hidden in history rows.
        tvCommentTitle.visibility = ViewGroup.GONE
        tvComment.visibility = ViewGroup.GONE
        tripFeaturesContainer.visibility = ViewGroup.GONE
        btnAccept.visibility = ViewGroup.GONE
        btnDecline.visibility = ViewGroup.GONE

        //dateTime
        if (orderHistoryModel.isFutureDate) {
            futureDate.text = orderHistoryModel.futureDateString
            // Font sizes are set only in the visible branch, so a hidden layout keeps whatever
            // size it had before.
            futureDate.textSize = 16F
            futureDateTitle.textSize = 16F
            futureDateLayout.visibility = ViewGroup.VISIBLE
        }else{
            futureDateLayout.visibility = ViewGroup.GONE
        }

        bindPrice(orderHistoryModel)
        bindPaymentInfo(orderHistoryModel)
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private fun bindPaymentInfo(order: OrderHistoryModel) {
        // Without a payment the label is hidden. Each of the four listed types sets both the text
        // and its color.
        if (order.payment == null) {
            paymentType.visibility = ViewGroup.GONE
        } else {
            paymentType.visibility = ViewGroup.VISIBLE

            // Read once after the null check so the branches below work on a non-null value.
            val payment = order.payment!!
            when (payment.type) {
                PaymentType.CASH -> {
                    paymentType.setText(R.string.cash)
                    paymentType.setTextColor(paymentType.resources.getColor(R.color.textSecondaryColor))
                }

                PaymentType.CARD -> {
                    paymentType.setText(R.string.card)
                    paymentType.setTextColor(paymentType.resources.getColor(R.color.green))
                }

                PaymentType.NOT_PAID_BY_CARD -> {
                    paymentType.setText(R.string.unpaid_card)
                    paymentType.setTextColor(paymentType.resources.getColor(R.color.error))
                }

                PaymentType.NOT_PAID_BY_CASH -> {
                    paymentType.setText(R.string.unpaid_cash)
                    paymentType.setTextColor(paymentType.resources.getColor(R.color.error))
                }

                else -> {}
            }
        }
    }

    private fun bindTime(orderHistoryModel: OrderHistoryModel){
        // Integer division splits totalTime seconds, so 125 gives 2 minutes and 5 seconds.
        val minutes: Int = orderHistoryModel.totalTime / 60
        val seconds: Int = orderHistoryModel.totalTime - minutes * 60
        distanceTimeText.text = context.getString(R.string.time_template, minutes, seconds)
    }

    private fun bindOrderAcceptDate(orderHistoryModel: OrderHistoryModel) {
        // date is in seconds, so it is scaled to milliseconds. The default zone's offset at that
        // instant is then subtracted before formatting in the default locale.
        val date = Date(orderHistoryModel.date * 1000 - TimeZone.getDefault().getOffset(orderHistoryModel.date * 1000))
        timeText.text = SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault()).format(date)
    }

    private fun bindPrice(orderHistoryModel: OrderHistoryModel){
        if (orderHistoryModel.totalPrice == null) {
            tvPrice.visibility = ViewGroup.GONE
        } else {
            val price = orderHistoryModel.totalPrice!!
            tvPrice.visibility = ViewGroup.VISIBLE
            // A zero ruble amount shows the placeholder whatever the penny value, so 0 rubles 50
            // penny prints --.
            if (price.rubles == 0) {
                tvPrice.text = "--"
            } else {
                tvPrice.text = tvPrice.context.getString(R.string.rubles_template, price.rubles, price.penny)
            }
        }
    }
}
