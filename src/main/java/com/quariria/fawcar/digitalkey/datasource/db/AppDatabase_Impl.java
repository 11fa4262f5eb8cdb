/*
 * Implements the Room database for the single car_entity table. On first open the helper creates
 * the table and an identity record. After migrations it checks the table's shape, and on every
 * open it starts the invalidation tracker so observed queries see changes. The car DAO is built
 * lazily once and shared, and clearAllTables empties the table and compacts the file.
 */
package com.quariria.fawcar.digitalkey.datasource.db;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quariria.fawcar.digitalkey.datasource.db.dao.CarDao;
import com.quariria.fawcar.digitalkey.datasource.db.dao.CarDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the double-checked locking in getCarDao hands other threads a fully built DAO.
   */
  private volatile CarDao _carDao;

  @Override
  public void clearAllTables() {
    // Room skips this check when the builder allowed main-thread queries, as DBRepository does;
    // otherwise a main-thread call throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction so it commits as one unit.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `car_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint can copy the write-ahead log into the main
      // file. VACUUM is skipped while an enclosing transaction is still open, because SQLite
      // refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only car_entity is tracked, since it is the one table whose writes can invalidate observed
    // queries.
    return new InvalidationTracker(this, "car_entity");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 is the schema version. RoomOpenHelper compares the two hash strings with the
    // identity stored in room_master_table to detect a changed schema.
    final  RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // vinNo is the primary key; it and owner are the only NOT NULL columns, and every other
        // column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `car_entity` (`vcId` TEXT, `vinNo` TEXT NOT NULL, `venNo` TEXT, `licenseNo` TEXT, `bleMacAddress` TEXT, `vmiNo` TEXT, `vmiName` TEXT, `purchaseDate` TEXT, `ownerMobileNo` TEXT, `owner` INTEGER NOT NULL, `shareKeys` TEXT, `status` TEXT, `electricCar` TEXT, `startDate` TEXT, `endDate` TEXT, `vehConfig` TEXT, `keyStatus` TEXT, `keyId` TEXT, `kpre` TEXT, PRIMARY KEY(`vinNo`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity that later opens are checked against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cd7f8b9f082a999c0e7459e938e2d20e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `car_entity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Must run on every open so the tracker can follow car_entity writes and refresh observed
        // queries.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected table shape. Each Column takes a name, a type, a not-null flag and a
        // primary-key position, so vinNo at position 1 is the only key column. The table has no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsCarEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsCarEntity.put("vcId", new TableInfo.Column("vcId", "TEXT", false, 0));
        _columnsCarEntity.put("vinNo", new TableInfo.Column("vinNo", "TEXT", true, 1));
        _columnsCarEntity.put("venNo", new TableInfo.Column("venNo", "TEXT", false, 0));
        _columnsCarEntity.put("licenseNo", new TableInfo.Column("licenseNo", "TEXT", false, 0));
        _columnsCarEntity.put("bleMacAddress", new TableInfo.Column("bleMacAddress", "TEXT", false, 0));
        _columnsCarEntity.put("vmiNo", new TableInfo.Column("vmiNo", "TEXT", false, 0));
        _columnsCarEntity.put("vmiName", new TableInfo.Column("vmiName", "TEXT", false, 0));
        _columnsCarEntity.put("purchaseDate", new TableInfo.Column("purchaseDate", "TEXT", false, 0));
        _columnsCarEntity.put("ownerMobileNo", new TableInfo.Column("ownerMobileNo", "TEXT", false, 0));
        _columnsCarEntity.put("owner", new TableInfo.Column("owner", "INTEGER", true, 0));
        _columnsCarEntity.put("shareKeys", new TableInfo.Column("shareKeys", "TEXT", false, 0));
        _columnsCarEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsCarEntity.put("electricCar", new TableInfo.Column("electricCar", "TEXT", false, 0));
        _columnsCarEntity.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsCarEntity.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsCarEntity.put("vehConfig", new TableInfo.Column("vehConfig", "TEXT", false, 0));
        _columnsCarEntity.put("keyStatus", new TableInfo.Column("keyStatus", "TEXT", false, 0));
        _columnsCarEntity.put("keyId", new TableInfo.Column("keyId", "TEXT", false, 0));
        _columnsCarEntity.put("kpre", new TableInfo.Column("kpre", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarEntity = new TableInfo("car_entity", _columnsCarEntity, _foreignKeysCarEntity, _indicesCarEntity);
        final TableInfo _existingCarEntity = TableInfo.read(_db, "car_entity");
        // Any difference from the table read back from SQLite, such as a missing column or changed
        // nullability, aborts opening and puts both descriptions in the message.
        if (! _infoCarEntity.equals(_existingCarEntity)) {
          throw new IllegalStateException("Migration didn't properly handle car_entity(com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity).\n"
                  + " Expected:\n" + _infoCarEntity + "\n"
                  + " Found:\n" + _existingCarEntity);
        }
      }
    }, "cd7f8b9f082a999c0e7459e938e2d20e", "6543fb3b24443ed27e624fee133ae650");
    // Registers the Room helper as the SQLite open callback, so create, open and upgrade events
    // reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(openHelper);
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  @Override
  public CarDao getCarDao() {
    // Once the DAO exists this path returns without locking; the synchronized block rechecks, so
    // concurrent first calls build only one CarDao_Impl.
    if (_carDao != null) {
      return _carDao;
    } else {
      synchronized(this) {
        if(_carDao == null) {
          _carDao = new CarDao_Impl(this);
        }
        return _carDao;
      }
    }
  }
}
