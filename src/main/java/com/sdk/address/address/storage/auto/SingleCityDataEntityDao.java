package com.sdk.address.address.storage.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import address.city.SingleCityData;
import storage.DaoSession;

/**
 * DAO of SingleCityData (table SINGLE_CITY_DATA); entities it loads are attached to its session.
 */
public class SingleCityDataEntityDao extends AbstractDao<SingleCityData, Long> {

    public static final String TABLENAME = "SINGLE_CITY_DATA";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long matches the NOT NULL columns CREATED_AT and UPDATED_AT.
         */
        public static final Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public static final Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        /**
         * The property name is the field name search_id; the column name is SEARCH_ID.
         */
        public static final Property SearchId = new Property(3, String.class, "search_id", false, "SEARCH_ID");
    }

    private final DaoSession daoSession;

    public SingleCityDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so that attachEntity can hand the session to each entity.
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SINGLE_CITY_DATA\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"CREATED_AT\" INTEGER NOT NULL,"
                + "\"UPDATED_AT\" INTEGER NOT NULL,"
                + "\"SEARCH_ID\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SingleCityData entity) {
        stmt.clearBindings();
        // A null id stays unbound, so AUTOINCREMENT assigns one on insert.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        // The timestamps are primitives and always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.createdAt);
        stmt.bindLong(3, entity.updatedAt);
        if (entity.search_id != null) {
            stmt.bindString(4, entity.search_id);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SingleCityData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected void attachEntity(SingleCityData entity) {
        super.attachEntity(entity);
        // Gives the loaded entity the session, so it can reach the session's DAOs after loading.
        entity.setDaoSession(daoSession);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected SingleCityData readEntity(Cursor cursor, int offset) {
        SingleCityData entity = new SingleCityData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SingleCityData entity, int offset) {
        entity.setId(readKey(cursor, offset));
        // The columns are NOT NULL, so no null check is needed.
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        // A NULL SEARCH_ID is read as null.
        entity.setSearchId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(SingleCityData entity, long rowId) {
        // The row id becomes the key, so later updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SingleCityData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(SingleCityData entity) {
        // A null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
