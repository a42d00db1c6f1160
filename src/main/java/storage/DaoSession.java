/*
 * Holds one DAO per entity over a single greenDAO Database and registers each DAO under its entity
 * class. The base session's generic calls then find the right DAO, while the getters give typed
 * access.
 */
package storage;

import com.sdk.address.address.storage.auto.PoiEntityDao;
import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import address.city.PoiEntity;
import address.city.SingleCityData;

/**
 * greenDAO session over the city address database: one DAO per entity, sharing the database.
 */
public class DaoSession extends AbstractDaoSession {

    private final SingleCityDataEntityDao singleCityDataEntityDao;
    private final PoiEntityDao poiEntityDao;

    public DaoSession(Database db) {
        super(db);
        // Both DaoConfigs are built from the same db, so the two DAOs share one database, and this
        // session is passed to each DAO.
        singleCityDataEntityDao = new SingleCityDataEntityDao(new DaoConfig(db, SingleCityDataEntityDao.class), this);
        poiEntityDao = new PoiEntityDao(new DaoConfig(db, PoiEntityDao.class), this);
        registerDao(SingleCityData.class, singleCityDataEntityDao);
        registerDao(PoiEntity.class, poiEntityDao);
    }

    public SingleCityDataEntityDao getSingleCityDataEntityDao() {
        return singleCityDataEntityDao;
    }

    public PoiEntityDao getPoiEntityDao() {
        return poiEntityDao;
    }
}
