/*
 * Drives the driver profile screen. When the view is created, it asks the presenter to load trip
 * features and binds a list adapter to the presenter's own tripFeatures list. A selection in the
 * adapter goes to presenter.selectTripFeature, and the presenter answers through
 * onTripFeatureSelectionChanged, which redraws that row. The presenter pushes driver data, the
 * avatar, statistics and the error text through the view methods, and switches between the
 * loading, error and content panels. When the fragment is destroyed, it asks the presenter to
 * update trip features if needed.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.databinding.FragmentProfileBinding
import com.briritia.taxi10driver.repositories.driver.models.DriverModel
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.adapters.TripFeatureAdapter
import com.briritia.taxi10driver.socket.SocketHolder
import com.briritia.taxi10driver.utils.formatBirthdayDate
import com.squareup.picasso.Picasso

class ProfileFragment : MvpAppCompatFragment(), ProfileFragmentView {

    /**
     * Filled through the binder's bind() while the fragment is being created, so it is set before
     * onViewCreated reads it.
     */
    @InjectPresenter
    lateinit var presenter: ProfileFragmentPresenter

    /**
     * Assigned in onCreateView, so every view method that touches it must run after the view
     * exists.
     */
    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view.context) {
            // Loading starts before setupViews creates the adapter, which then wraps the same list
            // the presenter fills.
            presenter.loadTripFeatures(this)
        }

        setupViews()
        SocketHolder.reconect()
    }

    private fun setupViews() {
        setupErrorViewClickListener()
        setupRecyclerView()
    }


    private fun setupErrorViewClickListener() {
        binding.errorView.setOnClickListener { presenter.requestProfileData() }
    }

    private fun setupRecyclerView() {
        // The adapter holds the presenter's tripFeatures list itself, not a copy, so rows show
        // presenter changes once they are notified.
        val tripFeatureAdapter = TripFeatureAdapter(presenter.tripFeatures)
        with(binding.tripFeatureRecycler) {
            layoutManager = LinearLayoutManager(this@ProfileFragment.context)
            adapter = tripFeatureAdapter
            isNestedScrollingEnabled = false
        }

        setTripFeatureSelectedListener(tripFeatureAdapter)
    }

    private fun setTripFeatureSelectedListener(tripFeatureAdapter: TripFeatureAdapter) {
        // The adapter reports a position and the new selected flag. The presenter updates its list
        // and calls back onTripFeatureSelectionChanged.
        tripFeatureAdapter.onTripFeatureSelectedListener = { position, isSelected ->
            presenter.selectTripFeature(position, isSelected)
        }
    }

    override fun setupDriverProfile(driverModel: DriverModel) {
        setupDriversBirthdayDate(driverModel)
        setupDriverInfo(driverModel)
    }

    override fun setupDriverProfileAvatar(avatar: String) {
        setupDrawerProfileImage(avatar)
    }

    private fun setupDrawerProfileImage(minAvatar: String) {
        // An empty avatar string skips loading and leaves whatever image is already shown.
        if (minAvatar.isNotEmpty())
            Picasso
                .with(context)
                .load(minAvatar)
                .placeholder(R.drawable.no_photo)
                .into(binding.imageAvatar)
    }

    private fun setupDriverInfo(driverModel: DriverModel) {
        binding.textDriverNumber.text = driverModel.driverNumber.toString()
        binding.textName.text = driverModel.name
        binding.textSurname.text = driverModel.surname
        binding.textFartherName.text = driverModel.fatherName
        // The pattern "#.##" keeps at most two fraction digits and drops trailing zeros, so 12.50
        // becomes "12.5" and 7.0 becomes "7".
        binding.textBalance.text =
            java.text.DecimalFormat("#.##").format(driverModel.balance)
        binding.textCashlessBalance.text =
            java.text.DecimalFormat("#.##").format(driverModel.cashlessBalance)
        binding.textCarBrand.text = driverModel.carBrand
        binding.textCarNumber.text = driverModel.carNumber
        // A null car type shows empty text.
        binding.textCarType.text = driverModel.carType?.name ?: ""
    }

    private fun setupDriversBirthdayDate(driverModel: DriverModel) {
        // birthday is stored in seconds
        val birthdayDate = formatBirthdayDate(driverModel.birthday * 1000, "dd-MM-yyyy")
        binding.textBirthday.text = birthdayDate
    }

    override fun setErrorViewDescription(id: Int) {
        binding.errorView.setText(id)
    }

    /**
     * Unlike the error and content states, this switch runs without a fade.
     */
    override fun showLoadingState() {
        binding.errorView.isVisible = false
        binding.contentView.isVisible = false
        binding.loadingView.isVisible = true
    }

    override fun showErrorState() {
        // The transition has to begin before the visibility changes, so TransitionManager records
        // the starting state and fades to the new one.
        startDelayedTransition()

        binding.errorView.isVisible = true
        binding.contentView.isVisible = false
        binding.loadingView.isVisible = false
    }

    override fun showContentState() {
        startDelayedTransition()

        binding.errorView.isVisible = false
        binding.contentView.isVisible = true
        binding.loadingView.isVisible = false
    }

    private fun startDelayedTransition() {
        (view as? ViewGroup)?.run {
            val transition = TransitionSet()
            // All children fade at the same time rather than one after another.
            transition.ordering = TransitionSet.ORDERING_TOGETHER
            transition.addTransition(Fade())
            TransitionManager.beginDelayedTransition(this, transition)
        }
    }

    override fun onTripFeatureSelectionChanged(position: Int) {
        // The !! throws if the presenter calls back before setupRecyclerView has set the adapter.
        binding.tripFeatureRecycler.adapter!!.notifyItemChanged(position)
    }

    override fun setDriverStatictics(response: DriverOrdersStatisticsResponse) {
        binding.apply {
            txEndedDayOrders.text = response.endedInDay.toString()
            txCanceledDayOrders.text = response.canceledInDay.toString()

            txEndedWeekOrders.text = response.endedInWeek.toString()
            txCanceledWeekOrders.text = response.canceledInWeek.toString()

            txEndedMonthOrders.text = response.endedInMonth.toString()
            txCanceledMonthOrders.text = response.canceledInMonth.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy, so the presenter's update happens whenever the fragment
        // instance is destroyed.
        presenter.updateTripFeaturesIfNeed()
    }

}
