/*
 * Converts server OrderResponse objects into Order models. Nested parts go to helper mappers:
 * client, address and payment mappers come from MapStruct's Mappers.getMapper, which loads the
 * class named after the interface plus "Impl". Dates go to DateMapper, and trip feature ids go to
 * ImageTripFeatureMapper. The list overload calls the single-order method for each element.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.api.responses.OrderResponse;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.models.trip_feature.ImageTripFeature;
import com.briritia.taxi10driver.models.trip_feature.ImageTripFeatureMapper;
import com.briritia.taxi10driver.utils.mappers.DateMapper;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class OrderMapperImpl implements OrderMapper {

    private final DateMapper dateMapper = new DateMapper();
    private final ClientMapper clientMapper = Mappers.getMapper(ClientMapper.class);
    private final AddressMapper addressMapper = Mappers.getMapper(AddressMapper.class);
    private final ImageTripFeatureMapper imageTripFeatureMapper = new ImageTripFeatureMapper();
    private final PaymentMapper paymentMapper = Mappers.getMapper(PaymentMapper.class);

    @Override
    public Order mapOrderResponseToOrder(OrderResponse order) {
        if ( order == null ) {
            return null;
        }

        Order order1 = new Order();

        order1.setCreatedByClientApp(order.isCreatedByClientApp());

        // When the response has no id, orderId stays 0. Because Order equality uses only orderId,
        // all such orders compare equal to each other.
        if ( order.getId() != null ) {
            order1.setOrderId(order.getId().intValue());
        }
        order1.setExpectedPrice(order.getExpectedPrice());
        // A null description becomes "", so Order never holds a null description from this path.
        if ( order.getDescription() != null ) {
            order1.setDescription(order.getDescription());
        }
        else {
            order1.setDescription("");
        }

        order1.setExpectedPriceWithoutCampaign(order.getExpectedPriceWithoutCampaign());

        // A null id list gives null here, and Order then keeps its default empty list rather than
        // null.
        List<ImageTripFeature> list = integerListToImageTripFeatureList(order.getTripFeatureIds());
        if ( list != null ) {
            order1.setTripFeatures(list);
        }

        order1.setFutureDate(order.getFutureDate());
        order1.setOutsideAreaAvailableDate(order.getOutsideAreaAvailableDate());
        order1.setAreaDistanceInMeters(order.getAreaDistanceInMeters());
        order1.setClient(clientMapper.clientResponseToClient(order.getClientResponse()));
        order1.setFrom(addressMapper.mapAddressResponseToAddress(order.getFrom()));
        // Both addresses and the client may come back null when the response lacks them, because
        // their mappers return null for null input.
        order1.setTime(dateMapper.asDateSeconds(order.getDate()));
        order1.setTo(addressMapper.mapAddressResponseToAddress(order.getTo()));
        order1.setPayment(paymentMapper.map(order.getPayment()));

        // The status string must match an OrderStatus constant name exactly. Otherwise
        // Enum.valueOf throws IllegalArgumentException and the whole mapping fails. A null status
        // leaves the IDLE default.
        if ( order.getOrderStatus() != null ) {
            order1.setOrderStatus(Enum.valueOf(OrderStatus.class, order.getOrderStatus()));
        }
        order1.setNewUser(order.isNewUser());

        return order1;
    }

    @Override
    public List<Order> mapOrderResponseToOrder(List<OrderResponse> orders) {
        // A null input list gives a new empty list, not null. A null element in the list becomes a
        // null entry, because the single-order method returns null for it.
        if ( orders == null ) {
            return new ArrayList<>();
        }

        List<Order> list = new ArrayList<>();
        for ( OrderResponse orderResponse : orders ) {
            list.add( mapOrderResponseToOrder( orderResponse ) );
        }

        return list;
    }

    /**
     * The feature ids are widened from Integer to long one by one, keeping their order. A null
     * element inside the list would throw on longValue.
     */
    protected List<ImageTripFeature> integerListToImageTripFeatureList(List<Integer> list) {
        if ( list == null ) {
            return null;
        }

        List<ImageTripFeature> list1 = new ArrayList<>();
        for ( Integer integer : list ) {
            list1.add( imageTripFeatureMapper.createFromId( integer.longValue() ) );
        }

        return list1;
    }
}
