/*
 * Maps server TaxiLocationResponse objects to TaxiPostion, one at a time or as a list. The driver
 * ids are copied, the GPS position goes through GpsPositionMapper, and the status string is
 * matched to an OrderStatus constant by name. The list method maps every element in turn, keeping
 * the order.
 */
package com.galderen.taxidriver.repositories.driver.mappers;

import com.briritia.taxi10driver.api.responses.TaxiLocationResponse;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class TaxiPositionMapperImpl implements TaxiPositionMapper {

    /**
     * MapStruct loads GpsPositionMapperImpl by name here, so each TaxiPositionMapperImpl holds its
     * own instance.
     */
    private final GpsPositionMapper gpsPositionMapper = Mappers.getMapper( GpsPositionMapper.class );

    /**
     * Null input gives null. Fields missing from the response keep TaxiPostion's defaults, so the
     * lateinit location and orderStatus stay unset. A status outside the OrderStatus names throws
     * IllegalArgumentException.
     */
    @Override
    public TaxiPostion mapTaxiLocationResponseToTaxiPostion(TaxiLocationResponse response) {
        if ( response == null ) {
            return null;
        }

        TaxiPostion taxiPostion = new TaxiPostion();

        if ( response.getDriverId() != null ) {
            taxiPostion.setDriverId( response.getDriverId() );
        }
        // Unlike driverId, this is copied without a null check, so a null personal id reaches the
        // setter as it is.
        taxiPostion.setDriverPersonalId( response.getDriverPersonalId() );
        if ( response.getGpsPostion() != null ) {
            taxiPostion.setLocation( gpsPositionMapper.mapGpsPositioeToLocation( response.getGpsPostion() ) );
        }
        if ( response.getOrderStatus() != null ) {
            // Enum.valueOf needs the exact constant name: "STARTED" gives OrderStatus.STARTED, but
            // "started" throws.
            taxiPostion.setOrderStatus( Enum.valueOf( OrderStatus.class, response.getOrderStatus() ) );
        }

        return taxiPostion;
    }

    @Override
    public List<TaxiPostion> mapTaxiLocationResponseListToTaxiPostion(List<TaxiLocationResponse> response) {
        if ( response == null ) {
            return null;
        }

        List<TaxiPostion> list = new ArrayList<TaxiPostion>( response.size() );
        for ( TaxiLocationResponse taxiLocationResponse : response ) {
            // A null element becomes a null entry rather than being skipped, so the result has the
            // same size as the input.
            list.add( mapTaxiLocationResponseToTaxiPostion( taxiLocationResponse ) );
        }

        return list;
    }
}
