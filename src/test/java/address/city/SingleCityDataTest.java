/*
 * Tests the greenDAO entity SingleCityData on a fresh in-memory SQLite database. The first test
 * runs the attached path: update, refresh, the lazy POI list with its cache and reset, toString
 * and delete. The second test shows that each session-bound call throws DaoException on an entity
 * with no session, including one whose session was set and then cleared.
 */
package address.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;

import com.sdk.address.address.storage.auto.PoiEntityDao;
import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import storage.DaoSession;

@RunWith(RobolectricTestRunner.class)
public class SingleCityDataTest {

    /**
     * Inserts rows with raw SQL, outside the DAO, so the entity's cached list does not know about
     * them. TYPE and RANK are fixed at 0, and the link is the SINGLE_CITY_DATA_ID column.
     */
    private static void addPoi(Database db, long cityDataId, String province) {
        db.execSQL("INSERT INTO POI_ENTITY (TYPE, RANK, PROVINCE, SINGLE_CITY_DATA_ID) VALUES (0, 0, ?, ?)",
                new Object[]{province, cityDataId});
    }

    @Test
    public void attachedEntityUpdatesRefreshesLoadsPoisLazilyAndDeletes() {
        // A null path gives an in-memory database, so each test starts empty.
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        SingleCityDataEntityDao.createTable(db, false);
        PoiEntityDao.createTable(db, false);
        DaoSession session = new DaoSession(db);
        SingleCityDataEntityDao dao = session.getSingleCityDataEntityDao();

        // A null id lets insert assign the key, and insert attaches the entity to the session.
        SingleCityData data = new SingleCityData(null, 1L, 1L, "s1");
        dao.insert(data);
        addPoi(db, data.getId(), "Hebei");
        // This row points at another city id, so it must stay out of the list.
        addPoi(db, data.getId() + 1, "Other");

        data.setUpdatedAt(5L);
        data.update();
        SingleCityData loaded = dao.load(data.getId());
        assertEquals(5L, loaded.getUpdatedAt());

        loaded.setSearchId("changed");
        // refresh reloads the row, so the unsaved setSearchId("changed") is lost and "s1" returns.
        loaded.refresh();
        assertEquals("s1", loaded.getSearchId());

        // The first call queries and finds only Hebei.
        List<PoiEntity> pois = loaded.getPoiList();
        assertEquals(1, pois.size());
        assertEquals("Hebei", pois.get(0).getProvince());
        addPoi(db, data.getId(), "Shanxi");
        // The list is cached, so the new Shanxi row does not show up and the same list object
        // comes back.
        assertSame(pois, loaded.getPoiList());
        // Dropping the cache makes the next call query again, which finds 2 rows.
        loaded.resetPoiList();
        assertEquals(2, loaded.getPoiList().size());
        // toString joins the provinces in row order.
        assertEquals("SingleCityDataEntity{id=" + data.getId() + ", poiList='HebeiShanxi'}", loaded.toString());

        loaded.delete();
        assertNull(dao.load(data.getId()));
    }

    @Test
    public void detachedEntityThrowsDaoException() {
        // Built directly rather than loaded or inserted, so it has no session.
        SingleCityData data = new SingleCityData(1L, 0L, 0L, "s");
        assertThrows(DaoException.class, data::refresh);
        assertThrows(DaoException.class, data::update);
        assertThrows(DaoException.class, data::delete);
        assertThrows(DaoException.class, data::getPoiList);
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        data.setDaoSession(new DaoSession(db));
        // Clearing the session detaches the entity again, so update throws once more.
        data.setDaoSession(null);
        assertThrows(DaoException.class, data::update);
    }
}
