package com.quariria.fawcar.digitalkey.datasource.db;

import androidx.room.RoomDatabase;
import androidx.room.d_2;
import androidx.room.g;
import androidx.room.k.a_2;

import com.quariria.fawcar.digitalkey.datasource.db.dao.CarDao;
import com.quariria.fawcar.digitalkey.datasource.db.dao.CarDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile CarDao _carDao;

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final b.m.a.b_2 _db = super.getOpenHelper().a();
    try {
      // The delete commits only if setTransactionSuccessful runs before endTransaction; an
      // exception skips it and the delete is rolled back.
      super.beginTransaction();
      _db.b("DELETE FROM `car_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it follows the transaction whether or not the delete succeeded; its
      // result is closed at once.
      _db.d("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.p()) {
        _db.b("VACUUM");
      }
    }
  }

  @Override
  protected d_2 createInvalidationTracker() {
    return new d_2(this, "car_entity");
  }

  @Override
  protected b.m.a.c_2 createOpenHelper(androidx.room.a_2 configuration) {
    final  g openHelper = new g(configuration, new g.a_2(6) {
      @Override
      public void createAllTables(b.m.a.b_2 _db) {
        // vinNo is the primary key, so there is one row per VIN. Only vinNo and the INTEGER owner
        // column are NOT NULL; every other column allows null.
        _db.b("CREATE TABLE IF NOT EXISTS `car_entity` (`vcId` TEXT, `vinNo` TEXT NOT NULL, `venNo` TEXT, `licenseNo` TEXT, `bleMacAddress` TEXT, `vmiNo` TEXT, `vmiName` TEXT, `purchaseDate` TEXT, `ownerMobileNo` TEXT, `owner` INTEGER NOT NULL, `shareKeys` TEXT, `status` TEXT, `electricCar` TEXT, `startDate` TEXT, `endDate` TEXT, `vehConfig` TEXT, `keyStatus` TEXT, `keyId` TEXT, `kpre` TEXT, PRIMARY KEY(`vinNo`))");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string must stay identical to the first hash passed to the open helper below.
        // Update both whenever the schema changes.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cd7f8b9f082a999c0e7459e938e2d20e\")");
      }

      @Override
      public void dropAllTables(b.m.a.b_2 _db) {
        _db.b("DROP TABLE IF EXISTS `car_entity`");
      }

      @Override
      protected void onCreate(b.m.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(b.m.a.b_2 _db) {
        // Order matters: the database reference is stored first, then the invalidation tracker is
        // set up, then callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void validateMigration(b.m.a.b_2 _db) {
        // Capacity 19 is one entry per column. Each true/false here matches that column's NOT NULL
        // in the CREATE TABLE, and only vinNo carries 1, matching its PRIMARY KEY.
        final HashMap<String, a_2.a_3> _columnsCarEntity = new HashMap<String, a_2.a_3>(19);
        _columnsCarEntity.put("vcId", new a_2.a_3("vcId", "TEXT", false, 0));
        _columnsCarEntity.put("vinNo", new a_2.a_3("vinNo", "TEXT", true, 1));
        _columnsCarEntity.put("venNo", new a_2.a_3("venNo", "TEXT", false, 0));
        _columnsCarEntity.put("licenseNo", new a_2.a_3("licenseNo", "TEXT", false, 0));
        _columnsCarEntity.put("bleMacAddress", new a_2.a_3("bleMacAddress", "TEXT", false, 0));
        _columnsCarEntity.put("vmiNo", new a_2.a_3("vmiNo", "TEXT", false, 0));
        _columnsCarEntity.put("vmiName", new a_2.a_3("vmiName", "TEXT", false, 0));
        _columnsCarEntity.put("purchaseDate", new a_2.a_3("purchaseDate", "TEXT", false, 0));
        _columnsCarEntity.put("ownerMobileNo", new a_2.a_3("ownerMobileNo", "TEXT", false, 0));
        _columnsCarEntity.put("owner", new a_2.a_3("owner", "INTEGER", true, 0));
        _columnsCarEntity.put("shareKeys", new a_2.a_3("shareKeys", "TEXT", false, 0));
        _columnsCarEntity.put("status", new a_2.a_3("status", "TEXT", false, 0));
        _columnsCarEntity.put("electricCar", new a_2.a_3("electricCar", "TEXT", false, 0));
        _columnsCarEntity.put("startDate", new a_2.a_3("startDate", "TEXT", false, 0));
        _columnsCarEntity.put("endDate", new a_2.a_3("endDate", "TEXT", false, 0));
        _columnsCarEntity.put("vehConfig", new a_2.a_3("vehConfig", "TEXT", false, 0));
        _columnsCarEntity.put("keyStatus", new a_2.a_3("keyStatus", "TEXT", false, 0));
        _columnsCarEntity.put("keyId", new a_2.a_3("keyId", "TEXT", false, 0));
        _columnsCarEntity.put("kpre", new a_2.a_3("kpre", "TEXT", false, 0));
        // The table has no foreign keys or indices, so both sets stay empty.
        final HashSet<a_2.b_2> _foreignKeysCarEntity = new HashSet<a_2.b_2>(0);
        final HashSet<a_2.d_2> _indicesCarEntity = new HashSet<a_2.d_2>(0);
        final a_2 _infoCarEntity = new a_2("car_entity", _columnsCarEntity, _foreignKeysCarEntity, _indicesCarEntity);
        final a_2 _existingCarEntity = a_2.a(_db, "car_entity");
        // Any difference from the live table throws, and the message prints both the expected and
        // the found schema.
        if (! _infoCarEntity.equals(_existingCarEntity)) {
          throw new IllegalStateException("Migration didn't properly handle car_entity(com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity).\n"
                  + " Expected:\n" + _infoCarEntity + "\n"
                  + " Found:\n" + _existingCarEntity);
        }
      }
    }, "cd7f8b9f082a999c0e7459e938e2d20e", "6543fb3b24443ed27e624fee133ae650");
    final b.m.a.c_2.b_2.a_2 builder = b.m.a.c_2.b_2.a(configuration.b);
    builder.a(configuration.c);
    builder.a(openHelper);
    return configuration.a.a(builder.a());
  }

  @Override
  public CarDao getCarDao() {
    // The volatile field lets the unlocked fast path see a fully built DAO. The locked re-check
    // ensures only one CarDao_Impl is ever created.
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
