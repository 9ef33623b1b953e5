package com.briritia.taxi10driver.repositories.driver.mappers;

import com.briritia.taxi10driver.api.responses.DriverProfileResponse;
import com.briritia.taxi10driver.api.responses.TripFeaturesResponse;
import com.briritia.taxi10driver.repositories.driver.models.DriverModel;
import com.briritia.taxi10driver.repositories.driver.models.TripFeature;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class DriverProfileResponseMapperImpl implements DriverProfileResponseMapper {

    /**
     * Both nested mappers are resolved at construction and reused for every profile mapped.
     */
    private final CarTypeMapper carTypeMapper = Mappers.getMapper( CarTypeMapper.class );
    private final TripFeaturesMapper tripFeaturesMapper = Mappers.getMapper( TripFeaturesMapper.class );

    @Override
    public DriverModel mapDriverProfileResponseToDriveModel(DriverProfileResponse response) {
        if ( response == null ) {
            return null;
        }

        DriverModel driverModel = new DriverModel();

        // Each string field below follows the same rule: the response value when present,
        // otherwise an empty string, so these model fields are never set to null.
        if ( response.getMinAvatar() != null ) {
            driverModel.setNormalAvatar( response.getMinAvatar() );
        }
        else {
            driverModel.setNormalAvatar( "" );
        }
        if ( response.getCarNumber() != null ) {
            driverModel.setCarNumber( response.getCarNumber() );
        }
        else {
            driverModel.setCarNumber( "" );
        }
        if ( response.getFatherName() != null ) {
            driverModel.setFatherName( response.getFatherName() );
        }
        else {
            driverModel.setFatherName( "" );
        }
        if ( response.getCarBrand() != null ) {
            driverModel.setCarBrand( response.getCarBrand() );
        }
        else {
            driverModel.setCarBrand( "" );
        }
        if ( response.getPhone() != null ) {
            driverModel.setPhone( response.getPhone() );
        }
        else {
            driverModel.setPhone( "" );
        }
        if ( response.getSurname() != null ) {
            driverModel.setSurname( response.getSurname() );
        }
        else {
            driverModel.setSurname( "" );
        }
        if ( response.getName() != null ) {
            driverModel.setName( response.getName() );
        }
        else {
            driverModel.setName( "" );
        }
        if ( response.getMinAvatar() != null ) {
            driverModel.setMinAvatar( response.getMinAvatar() );
        }
        else {
            driverModel.setMinAvatar( "" );
        }
        // Id, driver number, both balances and birthday are set only when non-null; a null leaves
        // the DriverModel field at its initial value instead of overwriting it.
        if ( response.getId() != null ) {
            driverModel.setId( response.getId() );
        }
        if ( response.getDriverNumber() != null ) {
            driverModel.setDriverNumber( response.getDriverNumber() );
        }
        if ( response.getBalance() != null ) {
            driverModel.setBalance( response.getBalance() );
        }
        if ( response.getCashlessBalance() != null ) {
            driverModel.setCashlessBalance( response.getCashlessBalance() );
        }
        if ( response.getBirthday() != null ) {
            driverModel.setBirthday( response.getBirthday() );
        }
        // For a null feature list the helper returns null and the setter is skipped, so the model
        // keeps its initial tripFeatures value.
        List<TripFeature> list = tripFeaturesResponseListToTripFeatureList( response.getTripFeatures() );
        if ( list != null ) {
            driverModel.setTripFeatures( list );
        }
        // The car type is assigned even when absent: a null response car type maps to null and is
        // stored as null.
        driverModel.setCarType( carTypeMapper.carTypeResponseToCarType( response.getCarType() ) );
        // The two flags are copied without any null check.
        driverModel.setShowUsername( response.getShowUsername() );
        driverModel.setShowSecondPoint( response.getShowSecondPoint() );

        return driverModel;
    }

    /**
     * Returns null for null input, otherwise a new list of the same size and order; a null element
     * maps to a null entry.
     */
    protected List<TripFeature> tripFeaturesResponseListToTripFeatureList(List<TripFeaturesResponse> list) {
        if ( list == null ) {
            return null;
        }

        List<TripFeature> list1 = new ArrayList<TripFeature>();
        for ( TripFeaturesResponse tripFeaturesResponse : list ) {
            list1.add( tripFeaturesMapper.mapTripFeatureResponseToTripFeature( tripFeaturesResponse ) );
        }

        return list1;
    }
}
