/*
 * Stores a device's serial number, IMEI and alternate IMEI in the SerialIMEIEntry table through a
 * Room database. It supplies the primitives SerialImeiHelper builds on (selectFirst, clear and
 * write) and overrides the helper's three insert methods so that each read-clear-write sequence
 * runs inside one transaction. The inner write and clear open their own transactions, and these
 * nest into the outer one. A failure in any step therefore rolls the whole replacement back, and
 * the previous row survives. The constructor builds every adapter and statement the other methods
 * use.
 */
package alrelio.android.consumer.data.roomHelper.serialImei;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import alrelio.android.consumer.data.models.SerialIMEIEntry;

public final class SerialImeiDao extends SerialImeiHelper {

    /**
     * Database handle shared by every adapter and query; all transactions begin and end on it.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the upsert statement that write uses.
     */
    private final EntityInsertionAdapter<SerialIMEIEntry> __insertionAdapterOfSerialIMEIEntry;

    private final EntityDeletionOrUpdateAdapter<SerialIMEIEntry> __deletionAdapterOfSerialIMEIEntry;

    private final EntityDeletionOrUpdateAdapter<SerialIMEIEntry> __updateAdapterOfSerialIMEIEntry;

    /**
     * Reusable DELETE statement; each acquire must be paired with a release so the cached
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public SerialImeiDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSerialIMEIEntry = new EntityInsertionAdapter<SerialIMEIEntry>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that conflicts on a unique or primary-key constraint
                // and then inserts the new one, rather than failing the insert.
                return "INSERT OR REPLACE INTO `SerialIMEIEntry`(`SerialNo`,`AltImei`,`Imei`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SerialIMEIEntry value) {
                // Placeholders 1 to 3 follow the column order in the query, and a null field binds
                // SQL NULL because bindString rejects null.
                if (value.getSerialNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerialNo());
                }
                if (value.getAltImei() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAltImei());
                }
                if (value.getImei() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImei());
                }
            }
        };
        this.__deletionAdapterOfSerialIMEIEntry = new EntityDeletionOrUpdateAdapter<SerialIMEIEntry>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SerialIMEIEntry` WHERE `SerialNo` = ? AND `AltImei` = ? AND `Imei` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SerialIMEIEntry value) {
                if (value.getSerialNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerialNo());
                }
                if (value.getAltImei() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAltImei());
                }
                if (value.getImei() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImei());
                }
            }
        };
        this.__updateAdapterOfSerialIMEIEntry = new EntityDeletionOrUpdateAdapter<SerialIMEIEntry>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `SerialIMEIEntry` SET `SerialNo` = ?,`AltImei` = ?,`Imei` = ? WHERE `SerialNo` = ? AND `AltImei` = ? AND `Imei` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SerialIMEIEntry value) {
                if (value.getSerialNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerialNo());
                }
                if (value.getAltImei() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAltImei());
                }
                if (value.getImei() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImei());
                }
                if (value.getSerialNo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSerialNo());
                }
                if (value.getAltImei() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAltImei());
                }
                if (value.getImei() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImei());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, this removes every row.
                final String _query = "DELETE FROM SerialIMEIEntry";
                return _query;
            }
        };
    }

    @Override
    public void write(final SerialIMEIEntry entry) {
        // Running the insert in a transaction lets it join an outer transaction when an insert
        // method calls it, so it commits or rolls back together with the clear that ran before it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSerialIMEIEntry.insert(entry);
            // Without this mark, endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // The statement is acquired before the transaction and released last, in finally, so it
        // returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public long insertSerial(final String serial) {
        __db.beginTransaction();
        try {
            // super runs selectFirst, clear and write, and all three join this transaction, so if
            // write throws, the clear is undone and the old row remains.
            long _result = super.insertSerial(serial);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertImei(final String imei) {
        __db.beginTransaction();
        try {
            long _result = super.insertImei(imei);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertAltImei(final String altImei) {
        __db.beginTransaction();
        try {
            long _result = super.insertAltImei(altImei);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor selectAll() {
        final String _sql = "SELECT * FROM SerialIMEIEntry";
        // The count of bind arguments is zero because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cursor is returned open; the caller owns it and must close it.
        final Cursor _result = __db.query(_statement);
        return _result;
    }

    @Override
    public SerialIMEIEntry selectFirst() {
        // Without ORDER BY, the row returned is whichever one SQLite reads first. After any insert
        // method the table holds exactly one row, so that row is the stored entry.
        final String _sql = "SELECT * FROM SerialIMEIEntry LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // An empty table gives null, which the helper reads as no earlier values to carry
            // over.
            if (_cursor.moveToFirst()) {
                return toEntry(_cursor);
            } else {
                return null;
            }
        } finally {
            // The cursor is closed and the query object released whatever the outcome, since only
            // the mapped entry leaves this method.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps columns by name rather than position, so it works for any column order that SELECT *
     * returns.
     */
    private SerialIMEIEntry toEntry(Cursor cursor) {
        int serialColIndex = cursor.getColumnIndex("SerialNo");
        int altImeiColIndex = cursor.getColumnIndex("AltImei");
        int imeiColIndex = cursor.getColumnIndex("Imei");
        SerialIMEIEntry entry = new SerialIMEIEntry();
        // getColumnIndex returns -1 for a missing column, and the matching field is then left
        // unset.
        if (serialColIndex != -1) {
            entry.setSerialNo(cursor.getString(serialColIndex));
        }
        if (altImeiColIndex != -1) {
            entry.setAltImei(cursor.getString(altImeiColIndex));
        }
        if (imeiColIndex != -1) {
            entry.setImei(cursor.getString(imeiColIndex));
        }
        return entry;
    }
}
