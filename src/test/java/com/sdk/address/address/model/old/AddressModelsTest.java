/*
 * Checks conversion between Address and CommonAddress in both directions.
 */
package com.sdk.address.address.model.old;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressModelsTest {

    @Test
    public void commonAddressTakesGaoDeFallbacks() {
        Address address = new Address();
        address.latitudeGaoDe = 30.5;
        address.longitudeGaoDe = 114.3;
        address.displayNameGaoDe = "station";
        address.addressGaoDe = "road 1";
        address.cityId = 17;

        // With only the GaoDe fields set, CommonAddress takes its coordinates, name and detail
        // from them.
        CommonAddress common = new CommonAddress(address);
        assertEquals(30.5, common.latitude, 1e-9);
        assertEquals(114.3, common.longitude, 1e-9);
        assertEquals("station", common.displayName);
        assertEquals("road 1", common.addressDetail);

        // Converting back keeps latitude, address text and city id, the last reached through
        // toCity.
        Address back = new Address(common);
        assertEquals(30.5, back.getLatitude(), 1e-9);
        assertEquals("road 1", back.getAddress());
        assertEquals(17, back.toCity().cityId);
    }

    @Test
    public void commonAddressFallsBackToDetailThenName() {
        CommonAddress common = new CommonAddress();
        common.displayName = "home";
        // getAddress returns the display name while no detail is set, and the detail once one is.
        assertEquals("home", common.getAddress());
        common.addressDetail = "detail";
        assertEquals("detail", common.getAddress());
    }
}
