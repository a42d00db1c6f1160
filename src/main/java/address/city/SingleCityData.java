/*
 * Stores one city-data search result with its creation and update times, and lazily loads its list
 * of PoiEntity records through a greenDAO session. setDaoSession attaches the entity and also
 * selects the DAO used by refresh, update and delete. Each of those three methods throws
 * DaoException while the entity is detached. getPoiList queries the points by this entity's id on
 * its first call and caches them until resetPoiList clears the cache.
 */
package address.city;

import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;
import com.sdk.address.fastframe.CollectionUtil;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import storage.DaoSession;

public class SingleCityData {

    /**
     * Boxed so an entity can hold null before it is stored; getPoiList passes this value as the
     * key for its lookup.
     */
    public Long id;

    public String search_id;

    public long createdAt;
    public long updatedAt;

    /**
     * Cache for the to-many relation; null means it has not been loaded, or was cleared by
     * resetPoiList.
     */
    public List<PoiEntity> poiList;

    /**
     * Used to resolve relations
     */
    public transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    public transient SingleCityDataEntityDao myDao;

    /**
     * Does not attach a session, so getPoiList, refresh, update and delete all throw DaoException
     * until setDaoSession is called.
     */
    public SingleCityData(Long id, long createdAt, long updatedAt, String searchId) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.search_id = searchId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public SingleCityData() {
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<PoiEntity> getPoiList() {
        if (poiList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both run it; the second null
            // check below keeps whichever result was stored first and discards the other.
            List<PoiEntity> poiListNew = daoSession.getPoiEntityDao().queryPoiList(id);
            synchronized (this) {
                if (poiList == null) {
                    poiList = poiListNew;
                }
            }
        }
        return poiList;
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setSearchId(String searchId) {
        this.search_id = searchId;
    }

    /**
     * Attaches this entity to a DAO session.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing both references, after which the guarded
        // methods throw again.
        myDao = daoSession != null ? daoSession.getSingleCityDataEntityDao() : null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPoiList() {
        // Takes the same lock that getPoiList holds while storing, so a reset cannot interleave
        // with that store; the next getPoiList call queries the database again.
        poiList = null;
    }

    public Long getId() {
        return this.id;
    }

    public String getSearchId() {
        return this.search_id;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public String toString() {
        // Provinces are joined with no separator, so provinces A and B print as AB; the initial
        // "null" stays when CollectionUtil.isEmpty reports the list as empty.
        String pList = "null";
        if (!CollectionUtil.isEmpty(poiList)) {
            pList = "";
            for (PoiEntity poi : poiList) {
                pList = pList + poi.getProvince();
            }
        }
        return "SingleCityDataEntity{" +
                "id=" + id +
                ", poiList='" + pList + '\'' +
                '}';
    }
}
