package com.briritia.taxi10driver.repositories.driver.mappers;

import com.briritia.taxi10driver.api.responses.OrderHistoryResponse;
import com.briritia.taxi10driver.repositories.driver.models.OrderHistoryModel;
import com.briritia.taxi10driver.repositories.orders.models.PaymentMapper;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class DriverOrderHistoryMapperImpl implements DriverOrderHistoryMapper {

    /**
     * Mappers.getMapper resolves the PaymentMapper implementation once, when this mapper is
     * constructed, and every call reuses it.
     */
    private final PaymentMapper paymentMapper = Mappers.getMapper( PaymentMapper.class );

    @Override
    public OrderHistoryModel mapDriverOrderHistoryResponseToDriverOrderHistoryModel(OrderHistoryResponse driverOrderHistoryResponse) {
        if ( driverOrderHistoryResponse == null ) {
            return null;
        }

        OrderHistoryModel orderHistoryModel = new OrderHistoryModel();

        // Every field except payment is copied as is, nulls included; unlike the car type and trip
        // feature mappers, no empty-string defaults are substituted here.
        orderHistoryModel.setId( driverOrderHistoryResponse.getId() );
        orderHistoryModel.setFrom( driverOrderHistoryResponse.getFrom() );
        orderHistoryModel.setTo( driverOrderHistoryResponse.getTo() );
        orderHistoryModel.setDate( driverOrderHistoryResponse.getDate() );
        orderHistoryModel.setTotalDistance( driverOrderHistoryResponse.getTotalDistance() );
        orderHistoryModel.setTotalPrice( driverOrderHistoryResponse.getTotalPrice() );
        orderHistoryModel.setTotalTime( driverOrderHistoryResponse.getTotalTime() );
        orderHistoryModel.setFutureDate( driverOrderHistoryResponse.getFutureDate() );
        orderHistoryModel.setPayment( paymentMapper.map( driverOrderHistoryResponse.getPayment() ) );

        return orderHistoryModel;
    }

    @Override
    public List<OrderHistoryModel> mapDriverOrdersToDriverOrderModels(List<OrderHistoryResponse> driverOrderHistoryResponses) {
        // A null list gives a new empty list rather than null, so callers can iterate the result
        // without a null check.
        if ( driverOrderHistoryResponses == null ) {
            return new ArrayList<OrderHistoryModel>();
        }

        List<OrderHistoryModel> list = new ArrayList<OrderHistoryModel>();
        for ( OrderHistoryResponse driverOrderHistoryResponse : driverOrderHistoryResponses ) {
            // A null element becomes a null entry, because the single-item method returns null for
            // it; size and order are kept, so three responses give three entries.
            list.add( mapDriverOrderHistoryResponseToDriverOrderHistoryModel( driverOrderHistoryResponse ) );
        }

        return list;
    }
}
