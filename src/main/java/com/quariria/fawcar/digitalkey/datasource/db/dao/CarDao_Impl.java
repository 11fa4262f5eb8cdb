/*
 * Stores and reads CarEntity rows in the SQLite table car_entity through the Room classes it is
 * built on. The constructor prepares one statement object per kind of write: insert-or-replace,
 * delete by vinNo, update by vinNo, and delete of every row. The write methods share the
 * RoomDatabase in __db and wrap each call in a transaction, so a batch is either saved in full or
 * rolled back. The two reads bind their SQL when called, but run it on each subscription, and turn
 * each cursor row back into a CarEntity with the same nineteen columns the writes use.
 */
package com.quariria.fawcar.digitalkey.datasource.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CarDao_Impl implements CarDao {
	/**
	 * Database every statement and query in this class runs against; it also owns the transactions
	 * the write methods open.
	 */
	private final RoomDatabase __db;

	/**
	 * Binds a CarEntity to the INSERT OR REPLACE statement; insetAllCar uses it to write a whole
	 * list.
	 */
	private final EntityInsertionAdapter<CarEntity> __insertionAdapterOfCarEntity;

	/**
	 * Binds only the vinNo of a CarEntity, so deleteCar removes rows by that one column whatever
	 * the other fields hold.
	 */
	private final EntityDeletionOrUpdateAdapter<CarEntity> __deletionAdapterOfCarEntity;

	/**
	 * Binds all nineteen columns plus vinNo again as the WHERE key; updateCar uses it.
	 */
	private final EntityDeletionOrUpdateAdapter<CarEntity> __updateAdapterOfCarEntity;

	/**
	 * Holds one reusable DELETE statement with no arguments; callers must acquire it before use
	 * and release it after, as deleteAllCar does.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAllCar;

	/**
	 * Builds all four statement holders up front from the given database; none of them runs SQL
	 * until a DAO method calls it.
	 */
	public CarDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		// Placeholders are 1-based and follow the column order in the SQL below, so a new column
		// needs a matching index in bind and in the SELECT mappers.
		this.__insertionAdapterOfCarEntity = new EntityInsertionAdapter<CarEntity>(__db) {
			@Override
			public String createQuery() {
				// OR REPLACE means that when a row clashes with an existing one on a unique key,
				// SQLite deletes the old row and inserts this one instead of failing.
				return "INSERT OR REPLACE INTO `car_entity`(`vcId`,`vinNo`,`venNo`,`licenseNo`,`bleMacAddress`,`vmiNo`,`vmiName`,`purchaseDate`,`ownerMobileNo`,`owner`,`shareKeys`,`status`,`electricCar`,`startDate`,`endDate`,`vehConfig`,`keyStatus`,`keyId`,`kpre`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CarEntity value) {
				// Each nullable String field is bound as SQL NULL when absent, since bindString
				// cannot take a null value.
				if (value.getVcId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getVcId());
				}
				if (value.getVinNo() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getVinNo());
				}
				if (value.getVenNo() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getVenNo());
				}
				if (value.getLicenseNo() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getLicenseNo());
				}
				if (value.getBleMacAddress() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getBleMacAddress());
				}
				if (value.getVmiNo() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getVmiNo());
				}
				if (value.getVmiName() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getVmiName());
				}
				if (value.getPurchaseDate() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getPurchaseDate());
				}
				if (value.getOwnerMobileNo() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getOwnerMobileNo());
				}
				// The boolean owner is stored as an integer, true as 1 and false as 0; the readers
				// turn any nonzero value back into true.
				final int _tmp;
				_tmp = value.isOwner() ? 1 : 0;
				stmt.bindLong(10, _tmp);
				if (value.getShareKeys() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getShareKeys());
				}
				if (value.getStatus() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.getStatus());
				}
				if (value.getElectricCar() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getElectricCar());
				}
				if (value.getStartDate() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.getStartDate());
				}
				if (value.getEndDate() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getEndDate());
				}
				if (value.getVehConfig() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.getVehConfig());
				}
				if (value.getKeyStatus() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getKeyStatus());
				}
				if (value.getKeyId() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.getKeyId());
				}
				if (value.getKpre() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getKpre());
				}
			}
		};
		this.__deletionAdapterOfCarEntity = new EntityDeletionOrUpdateAdapter<CarEntity>(__db) {
			@Override
			public String createQuery() {
				// Rows are matched by vinNo alone; in SQL, a NULL vinNo bound here compares as
				// unknown, so it matches no row.
				return "DELETE FROM `car_entity` WHERE `vinNo` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CarEntity value) {
				if (value.getVinNo() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getVinNo());
				}
			}
		};
		this.__updateAdapterOfCarEntity = new EntityDeletionOrUpdateAdapter<CarEntity>(__db) {
			@Override
			public String createQuery() {
				// OR ABORT makes a constraint clash fail this statement instead of replacing rows,
				// and the failure reaches updateCar as an exception.
				return "UPDATE OR ABORT `car_entity` SET `vcId` = ?,`vinNo` = ?,`venNo` = ?,`licenseNo` = ?,`bleMacAddress` = ?,`vmiNo` = ?,`vmiName` = ?,`purchaseDate` = ?,`ownerMobileNo` = ?,`owner` = ?,`shareKeys` = ?,`status` = ?,`electricCar` = ?,`startDate` = ?,`endDate` = ?,`vehConfig` = ?,`keyStatus` = ?,`keyId` = ?,`kpre` = ? WHERE `vinNo` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CarEntity value) {
				if (value.getVcId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getVcId());
				}
				if (value.getVinNo() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getVinNo());
				}
				if (value.getVenNo() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getVenNo());
				}
				if (value.getLicenseNo() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getLicenseNo());
				}
				if (value.getBleMacAddress() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getBleMacAddress());
				}
				if (value.getVmiNo() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getVmiNo());
				}
				if (value.getVmiName() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getVmiName());
				}
				if (value.getPurchaseDate() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getPurchaseDate());
				}
				if (value.getOwnerMobileNo() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getOwnerMobileNo());
				}
				final int _tmp;
				_tmp = value.isOwner() ? 1 : 0;
				stmt.bindLong(10, _tmp);
				if (value.getShareKeys() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getShareKeys());
				}
				if (value.getStatus() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.getStatus());
				}
				if (value.getElectricCar() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getElectricCar());
				}
				if (value.getStartDate() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.getStartDate());
				}
				if (value.getEndDate() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getEndDate());
				}
				if (value.getVehConfig() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.getVehConfig());
				}
				if (value.getKeyStatus() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getKeyStatus());
				}
				if (value.getKeyId() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.getKeyId());
				}
				if (value.getKpre() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getKpre());
				}
				// The twentieth placeholder is the WHERE key and takes the same vinNo that was set
				// at index 2, so an update only finds a row whose stored vinNo already equals the
				// entity's; the vinNo of an existing row cannot be changed this way.
				if (value.getVinNo() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, value.getVinNo());
				}
			}
		};
		// The statement text has no placeholders, so one compiled copy can be shared and reused
		// across calls.
		this.__preparedStmtOfDeleteAllCar = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM car_entity";
				return _query;
			}
		};
	}

	/**
	 * Returns one row id per car, in list order; for example two cars give a list of two ids.
	 */
	@Override
	public List<Long> insetAllCar(List<CarEntity> cars) {
		__db.beginTransaction();
		try {
			List<Long> _result = __insertionAdapterOfCarEntity.insertAndReturnIdsList(cars);
			// Marking success only after every insert has run means an exception partway through
			// leaves nothing written once endTransaction rolls back.
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	/**
	 * Returns the total number of rows changed over all given cars; a car whose vinNo matches no
	 * row adds 0.
	 */
	@Override
	public int updateCar(CarEntity... cars) {
		int _total = 0;
		__db.beginTransaction();
		try {
			_total +=__updateAdapterOfCarEntity.handleMultiple(cars);
			__db.setTransactionSuccessful();
			return _total;
		} finally {
			__db.endTransaction();
		}
	}

	/**
	 * Returns 1 when a row with the car's vinNo was removed and 0 when none matched.
	 */
	@Override
	public int deleteCar(CarEntity car) {
		int _total = 0;
		__db.beginTransaction();
		try {
			_total +=__deletionAdapterOfCarEntity.handle(car);
			__db.setTransactionSuccessful();
			return _total;
		} finally {
			__db.endTransaction();
		}
	}

	/**
	 * Returns the number of rows the DELETE removed, which is 0 on an empty table.
	 */
	@Override
	public int deleteAllCar() {
		// The statement is taken before the transaction starts and given back in the finally block
		// after it ends, so it is returned whether the delete succeeds or throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCar.acquire();
		__db.beginTransaction();
		try {
			final int _result = _stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAllCar.release(_stmt);
		}
	}

	/**
	 * The SQL is built and bound here at call time, but the query itself runs only when the
	 * returned Flowable is subscribed, and again for each subscription.
	 */
	@Override
	public Flowable<CarEntity> getCarByVin(String vinNo) {
		final String _sql = "SELECT * FROM car_entity WHERE vinNo = ?";
		// Acquires a pooled query with room for one argument; the argument index below is 1-based.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (vinNo == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, vinNo);
		}
		// Maybe.fromCallable treats a null result as an empty Maybe, so a VIN with no row gives a
		// Flowable that completes without emitting anything.
		return Maybe.fromCallable(new Callable<CarEntity>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public CarEntity call() throws Exception {
				// The cursor is closed in the finally block, so a failed column lookup or mapping
				// still frees it.
				final Cursor _cursor = __db.query(_statement);
				try {
					// Column positions are looked up once by name before any row is read;
					// getColumnIndexOrThrow throws if the table lacks one of these columns.
					final int _cursorIndexOfVcId = _cursor.getColumnIndexOrThrow("vcId");
					final int _cursorIndexOfVinNo = _cursor.getColumnIndexOrThrow("vinNo");
					final int _cursorIndexOfVenNo = _cursor.getColumnIndexOrThrow("venNo");
					final int _cursorIndexOfLicenseNo = _cursor.getColumnIndexOrThrow("licenseNo");
					final int _cursorIndexOfBleMacAddress = _cursor.getColumnIndexOrThrow("bleMacAddress");
					final int _cursorIndexOfVmiNo = _cursor.getColumnIndexOrThrow("vmiNo");
					final int _cursorIndexOfVmiName = _cursor.getColumnIndexOrThrow("vmiName");
					final int _cursorIndexOfPurchaseDate = _cursor.getColumnIndexOrThrow("purchaseDate");
					final int _cursorIndexOfOwnerMobileNo = _cursor.getColumnIndexOrThrow("ownerMobileNo");
					final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
					final int _cursorIndexOfShareKeys = _cursor.getColumnIndexOrThrow("shareKeys");
					final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
					final int _cursorIndexOfElectricCar = _cursor.getColumnIndexOrThrow("electricCar");
					final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
					final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
					final int _cursorIndexOfVehConfig = _cursor.getColumnIndexOrThrow("vehConfig");
					final int _cursorIndexOfKeyStatus = _cursor.getColumnIndexOrThrow("keyStatus");
					final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
					final int _cursorIndexOfKpre = _cursor.getColumnIndexOrThrow("kpre");
					final CarEntity _result;
					// Only the first matching row is mapped; any further rows with the same vinNo
					// are ignored.
					if(_cursor.moveToFirst()) {
						_result = new CarEntity();
						_result.setVcId(_cursor.getString(_cursorIndexOfVcId));
						_result.setVinNo(_cursor.getString(_cursorIndexOfVinNo));
						_result.setVenNo(_cursor.getString(_cursorIndexOfVenNo));
						_result.setLicenseNo(_cursor.getString(_cursorIndexOfLicenseNo));
						_result.setBleMacAddress(_cursor.getString(_cursorIndexOfBleMacAddress));
						_result.setVmiNo(_cursor.getString(_cursorIndexOfVmiNo));
						_result.setVmiName(_cursor.getString(_cursorIndexOfVmiName));
						_result.setPurchaseDate(_cursor.getString(_cursorIndexOfPurchaseDate));
						_result.setOwnerMobileNo(_cursor.getString(_cursorIndexOfOwnerMobileNo));
						// Any nonzero stored value reads back as true, mirroring the 1 or 0
						// written by the insert and update.
						_result.setOwner(_cursor.getInt(_cursorIndexOfOwner) != 0);
						_result.setShareKeys(_cursor.getString(_cursorIndexOfShareKeys));
						_result.setStatus(_cursor.getString(_cursorIndexOfStatus));
						_result.setElectricCar(_cursor.getString(_cursorIndexOfElectricCar));
						_result.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
						_result.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
						_result.setVehConfig(_cursor.getString(_cursorIndexOfVehConfig));
						_result.setKeyStatus(_cursor.getString(_cursorIndexOfKeyStatus));
						_result.setKeyId(_cursor.getString(_cursorIndexOfKeyId));
						_result.setKpre(_cursor.getString(_cursorIndexOfKpre));
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		}).toFlowable();
	}

	/**
	 * Emits one list holding every row at subscription time and then completes; it does not emit
	 * again when the table changes later.
	 */
	@Override
	public Flowable<List<CarEntity>> getCarList() {
		final String _sql = "SELECT * FROM car_entity";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The query runs on each subscription, and as in getCarByVin the pooled statement is
		// returned only when this callable is garbage collected.
		return Flowable.fromCallable(new Callable<List<CarEntity>>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<CarEntity> call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfVcId = _cursor.getColumnIndexOrThrow("vcId");
					final int _cursorIndexOfVinNo = _cursor.getColumnIndexOrThrow("vinNo");
					final int _cursorIndexOfVenNo = _cursor.getColumnIndexOrThrow("venNo");
					final int _cursorIndexOfLicenseNo = _cursor.getColumnIndexOrThrow("licenseNo");
					final int _cursorIndexOfBleMacAddress = _cursor.getColumnIndexOrThrow("bleMacAddress");
					final int _cursorIndexOfVmiNo = _cursor.getColumnIndexOrThrow("vmiNo");
					final int _cursorIndexOfVmiName = _cursor.getColumnIndexOrThrow("vmiName");
					final int _cursorIndexOfPurchaseDate = _cursor.getColumnIndexOrThrow("purchaseDate");
					final int _cursorIndexOfOwnerMobileNo = _cursor.getColumnIndexOrThrow("ownerMobileNo");
					final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
					final int _cursorIndexOfShareKeys = _cursor.getColumnIndexOrThrow("shareKeys");
					final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
					final int _cursorIndexOfElectricCar = _cursor.getColumnIndexOrThrow("electricCar");
					final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
					final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
					final int _cursorIndexOfVehConfig = _cursor.getColumnIndexOrThrow("vehConfig");
					final int _cursorIndexOfKeyStatus = _cursor.getColumnIndexOrThrow("keyStatus");
					final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
					final int _cursorIndexOfKpre = _cursor.getColumnIndexOrThrow("kpre");
					// The list is sized to the row count up front; an empty table yields an empty
					// list, never null.
					final List<CarEntity> _result = new ArrayList<CarEntity>(_cursor.getCount());
					// The cursor starts before the first row, so moveToNext steps onto each row in
					// turn and returns false after the last one.
					while(_cursor.moveToNext()) {
						final CarEntity _item;
						_item = new CarEntity();
						_item.setVcId(_cursor.getString(_cursorIndexOfVcId));
						_item.setVinNo(_cursor.getString(_cursorIndexOfVinNo));
						_item.setVenNo(_cursor.getString(_cursorIndexOfVenNo));
						_item.setLicenseNo(_cursor.getString(_cursorIndexOfLicenseNo));
						_item.setBleMacAddress(_cursor.getString(_cursorIndexOfBleMacAddress));
						_item.setVmiNo(_cursor.getString(_cursorIndexOfVmiNo));
						_item.setVmiName(_cursor.getString(_cursorIndexOfVmiName));
						_item.setPurchaseDate(_cursor.getString(_cursorIndexOfPurchaseDate));
						_item.setOwnerMobileNo(_cursor.getString(_cursorIndexOfOwnerMobileNo));
						_item.setOwner(_cursor.getInt(_cursorIndexOfOwner) != 0);
						_item.setShareKeys(_cursor.getString(_cursorIndexOfShareKeys));
						_item.setStatus(_cursor.getString(_cursorIndexOfStatus));
						_item.setElectricCar(_cursor.getString(_cursorIndexOfElectricCar));
						_item.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
						_item.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
						_item.setVehConfig(_cursor.getString(_cursorIndexOfVehConfig));
						_item.setKeyStatus(_cursor.getString(_cursorIndexOfKeyStatus));
						_item.setKeyId(_cursor.getString(_cursorIndexOfKeyId));
						_item.setKpre(_cursor.getString(_cursorIndexOfKpre));
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}
}
