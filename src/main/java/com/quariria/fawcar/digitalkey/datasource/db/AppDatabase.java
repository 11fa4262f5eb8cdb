/*
 * Declares the Room database base type, which exposes one car data-access object.
 */
package com.quariria.fawcar.digitalkey.datasource.db;

import androidx.room.RoomDatabase;

import com.quariria.fawcar.digitalkey.datasource.db.dao.CarDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CarDao getCarDao();
}
