/*
 * Maps PoiEntity objects to rows of the POI_ENTITY table for greenDAO's AbstractDao. Properties
 * gives each field's column index, and bindValues, readEntity and the column list in createTable
 * follow that same order, so a new or moved field must change all of them together. The _id key is
 * read, set after insert and checked through the key methods, and queryPoiList selects the rows of
 * one city data set.
 */
package com.sdk.address.address.storage.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import address.city.PoiEntity;
import storage.DaoSession;

/**
 * DAO of PoiEntity (table POI_ENTITY); each row belongs to one SingleCityData through
 * SINGLE_CITY_DATA_ID.
 */
public class PoiEntityDao extends AbstractDao<PoiEntity, Long> {

    public static final String TABLENAME = "POI_ENTITY";

    /**
     * Each ordinal is the column's position after the row offset and its bind index minus one.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public static final Property District = new Property(3, String.class, "district", false, "DISTRICT");
        public static final Property Street = new Property(4, String.class, "street", false, "STREET");
        public static final Property Province = new Property(5, String.class, "province", false, "PROVINCE");
        public static final Property PoiName = new Property(6, String.class, "poiName", false, "POI_NAME");
        public static final Property City = new Property(7, String.class, "city", false, "CITY");
        public static final Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        public static final Property Type = new Property(9, int.class, "type", false, "TYPE");
        public static final Property Code = new Property(10, String.class, "code", false, "CODE");
        public static final Property Timestamp = new Property(11, Long.class, "timestamp", false, "TIMESTAMP");
        public static final Property Rank = new Property(12, int.class, "rank", false, "RANK");
        public static final Property Note = new Property(13, String.class, "note", false, "NOTE");
        public static final Property Extra = new Property(14, String.class, "extra", false, "EXTRA");
    }

    public PoiEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"POI_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"LATITUDE\" REAL,\"LONGITUDE\" REAL,"
                + "\"DISTRICT\" TEXT,\"STREET\" TEXT,\"PROVINCE\" TEXT,\"POI_NAME\" TEXT,\"CITY\" TEXT,"
                + "\"ADDRESS\" TEXT,\"TYPE\" INTEGER NOT NULL,\"CODE\" TEXT,\"TIMESTAMP\" INTEGER,"
                + "\"RANK\" INTEGER NOT NULL,\"NOTE\" TEXT,\"EXTRA\" TEXT,\"SINGLE_CITY_DATA_ID\" INTEGER);");
    }

    /** The POIs of one SingleCityData, by its id. */
    public List<PoiEntity> queryPoiList(Long singleCityDataId) {
        // T is the table alias in the DAO's select; a null id becomes the text "null", which
        // matches no integer id, so the list comes back empty.
        return queryRaw("WHERE T.\"SINGLE_CITY_DATA_ID\"=?", String.valueOf(singleCityDataId));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, PoiEntity e) {
        // The statement is reused across inserts, so earlier values are cleared; a field left
        // unbound below is written as NULL.
        stmt.clearBindings();
        // type and rank are widened to long so they box as Long and take the bindLong branch, e.g.
        // type 3 is bound as 3L, not as an Integer; a null id on a new entity stays unbound, so
        // AUTOINCREMENT assigns _id.
        Object[] values = {e.id, e.latitude, e.longitude, e.district, e.street, e.province, e.poiName,
                e.city, e.address, (long) e.type, e.code, e.timestamp, (long) e.rank, e.note, e.extra};
        // SQLite bind indexes start at 1, hence i + 1.
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof Double) {
                stmt.bindDouble(i + 1, (Double) v);
            } else if (v instanceof Long) {
                stmt.bindLong(i + 1, (Long) v);
            } else if (v != null) {
                stmt.bindString(i + 1, (String) v);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PoiEntity entity) {
        // Wraps the platform statement so both overloads bind the same way.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected PoiEntity readEntity(Cursor cursor, int offset) {
        PoiEntity entity = new PoiEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor c, PoiEntity e, int o) {
        // o is where this entity's columns start in the row; each field reads at o plus its
        // Properties ordinal.
        e.setId(readKey(c, o));
        // Nullable number columns are checked with isNull so NULL stays null instead of 0; TYPE
        // and RANK are NOT NULL and read directly.
        e.setLatitude(c.isNull(o + 1) ? null : c.getDouble(o + 1));
        e.setLongitude(c.isNull(o + 2) ? null : c.getDouble(o + 2));
        e.setDistrict(c.getString(o + 3));
        e.setStreet(c.getString(o + 4));
        e.setProvince(c.getString(o + 5));
        e.setPoiName(c.getString(o + 6));
        e.setCity(c.getString(o + 7));
        e.setAddress(c.getString(o + 8));
        e.setType(c.getInt(o + 9));
        e.setCode(c.getString(o + 10));
        e.setTimestamp(c.isNull(o + 11) ? null : c.getLong(o + 11));
        e.setRank(c.getInt(o + 12));
        e.setNote(c.getString(o + 13));
        e.setExtra(c.getString(o + 14));
    }

    @Override
    protected Long updateKeyAfterInsert(PoiEntity entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so later updates and deletes address
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(PoiEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(PoiEntity entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
