/*
 * Tests HomeCompanyStore's static persistence of home, company and other POIs keyed by uid or POI
 * id. Getters tag the returned POI's srctag with "home" or "company". An empty uid, a POI without
 * base info, or malformed stored text give null instead of failing. A POI is kept under a key
 * derived from its id, and AddressStoreFactory adds its cache type to the existing list only once.
 * setUp clears the cached store so each test starts from a fresh one.
 */
package homecompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCompanyStoreTest {

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Resets the static store reference so getStore builds it again against this test's
        // application.
        HomeCompanyStore.sStore = null;
    }

    /**
     * Builds a POI with base info holding the given id, a display name of "name " plus the id, and
     * fixed coordinates.
     */
    private static RpcPoi poi(String id) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.poi_id = id;
        poi.base_info.displayname = "name " + id;
        poi.base_info.lat = 39.9;
        poi.base_info.lng = 116.4;
        return poi;
    }

    @Test
    public void homeAndCompanyAreKeptPerUid() {
        HomeCompanyStore.saveHome(ctx, "u1", poi("h"));
        HomeCompanyStore.saveCompany(ctx, "u1", poi("c"));

        RpcPoi home = HomeCompanyStore.getHome(ctx, "u1");
        assertEquals("h", home.base_info.poi_id);
        // The getter is expected to tag the returned POI as "home", and the company getter as
        // "company".
        assertEquals("home", home.base_info.srctag);
        assertEquals(116.4, home.base_info.lng, 1e-9);
        assertEquals("company", HomeCompanyStore.getCompany(ctx, "u1").base_info.srctag);
        // Data saved for u1 is not visible under another uid.
        assertNull(HomeCompanyStore.getHome(ctx, "u2"));

        HomeCompanyStore.removeHome(ctx, "u1");
        assertNull(HomeCompanyStore.getHome(ctx, "u1"));
    }

    @Test
    public void emptyUidNullPoiAndBadJsonGiveNothing() {
        // With an empty uid nothing is stored, and with a null uid the loaded flag reads back as
        // false.
        HomeCompanyStore.saveHome(ctx, "", poi("h"));
        assertNull(HomeCompanyStore.getHome(ctx, ""));
        HomeCompanyStore.saveLoaded(ctx, null, true);
        assertEquals(false, HomeCompanyStore.isLoaded(ctx, null));

        // A POI without base info is not stored, so nothing comes back.
        HomeCompanyStore.saveHome(ctx, "u1", new RpcPoi());
        assertNull(HomeCompanyStore.getHome(ctx, "u1"));

        // Writing malformed text straight under the company key makes the getter return null
        // instead of throwing.
        HomeCompanyStore.getStore(ctx).putString(HomeCompanyStore.COMPANY_POI_KEY_PREFIX + "u1", "{broken");
        assertNull(HomeCompanyStore.getCompany(ctx, "u1"));
    }

    @Test
    public void poiIsKeptUnderItsIdKey() {
        // The key is "poi_key_" followed by the POI id, here "poi_key_p7"; a POI without base info
        // gives an empty key.
        String key = HomeCompanyStore.savePoi(ctx, poi("p7"));
        assertEquals("poi_key_p7", key);
        assertEquals("name p7", HomeCompanyStore.getPoi(ctx, key).base_info.displayname);
        assertEquals("", HomeCompanyStore.savePoi(ctx, new RpcPoi()));

        // removePoi is expected to report true for a key that was stored.
        assertTrue(HomeCompanyStore.removePoi(ctx, key));
        assertNull(HomeCompanyStore.getPoi(ctx, key));
    }

    @Test
    public void storeFactoryAddsItsCacheTypeOnce() {
        // The provider starts with one type; after two createStore calls the address type is
        // expected to be added exactly once, after "other".
        cache.CacheTypeManager.getInstance().setProvider(() -> new String[]{"other"});
        AddressStoreFactory.createStore(ctx);
        AddressStoreFactory.createStore(ctx);
        String[] types = cache.CacheTypeManager.getInstance().getProvider().getCacheTypes();
        assertEquals(2, types.length);
        assertEquals(AddressStoreFactory.ADDRESS_CACHE_TYPE, types[1]);
    }
}
