/*
 * Sets up SQLite for the Room database's single table, SerialIMEIEntry. It creates or drops the
 * table, checks the table's shape after a migration, tracks changes to it, clears it and hands out
 * one SerialImeiDao. createOpenHelper wires these callbacks into the open helper from the
 * configuration, and Room calls them as the database is created, opened or migrated.
 */
package alrelio.android.consumer.data.roomHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import alrelio.android.consumer.data.roomHelper.serialImei.SerialImeiDao;
import alrelio.android.consumer.data.roomHelper.serialImei.SerialImeiHelper;

public final class AlrelioRoomDb_Impl extends AlrelioRoomDb {
  private volatile SerialImeiHelper _serialImeiDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key spans all three NOT NULL columns, so a row conflicts only when serial,
        // alternate IMEI and IMEI all repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SerialIMEIEntry` (`SerialNo` TEXT NOT NULL, `AltImei` TEXT NOT NULL, `Imei` TEXT NOT NULL, PRIMARY KEY(`SerialNo`, `AltImei`, `Imei`))");
        // Room keeps the schema identity hash in room_master_table so that on later opens it can
        // tell whether the file's schema matches this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2b9cd6c6347c6af37497b38722985618\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SerialIMEIEntry`");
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
        // The handle and invalidation tracker are set before the registered callbacks run, so
        // those callbacks see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The last argument of each Column is its position in the primary key, 1 to 3 here.
        final HashMap<String, TableInfo.Column> _columnsSerialIMEIEntry = new HashMap<String, TableInfo.Column>(3);
        _columnsSerialIMEIEntry.put("SerialNo", new TableInfo.Column("SerialNo", "TEXT", true, 1));
        _columnsSerialIMEIEntry.put("AltImei", new TableInfo.Column("AltImei", "TEXT", true, 2));
        _columnsSerialIMEIEntry.put("Imei", new TableInfo.Column("Imei", "TEXT", true, 3));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerialIMEIEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerialIMEIEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerialIMEIEntry = new TableInfo("SerialIMEIEntry", _columnsSerialIMEIEntry, _foreignKeysSerialIMEIEntry, _indicesSerialIMEIEntry);
        final TableInfo _existingSerialIMEIEntry = TableInfo.read(_db, "SerialIMEIEntry");
        // Any difference from the expected columns, types, nullability, keys or indices after a
        // migration stops the open with this exception.
        if (! _infoSerialIMEIEntry.equals(_existingSerialIMEIEntry)) {
          throw new IllegalStateException("Migration didn't properly handle SerialIMEIEntry(alrelio.android.consumer.data.models.SerialIMEIEntry).\n"
                  + " Expected:\n" + _infoSerialIMEIEntry + "\n"
                  + " Found:\n" + _existingSerialIMEIEntry);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "2b9cd6c6347c6af37497b38722985618", "b72d4cc531e0f408f3a87ccdad7f7512");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SerialIMEIEntry is observed; there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SerialIMEIEntry");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction, so it either removes every row or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SerialIMEIEntry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes to the main file.
      // VACUUM runs only when no outer transaction is open, since SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SerialImeiHelper getDao() {
    // Double-checked locking on the volatile field creates at most one SerialImeiDao per database
    // instance, even when several threads call this at once.
    if (_serialImeiDao != null) {
      return _serialImeiDao;
    } else {
      synchronized(this) {
        if(_serialImeiDao == null) {
          _serialImeiDao = new SerialImeiDao(this);
        }
        return _serialImeiDao;
      }
    }
  }
}
