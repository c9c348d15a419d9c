/*
 * Keeps a single row of device identifiers and changes one field at a time. Each insert method
 * reads the stored row, copies the other two identifiers into a new entry, empties the table and
 * writes the new entry. Subclasses supply selectFirst, clear and write. The caller must make the
 * sequence atomic, as SerialImeiDao does by wrapping each insert in a transaction.
 */
package alrelio.android.consumer.data.roomHelper.serialImei;

import android.database.Cursor;

import alrelio.android.consumer.data.models.SerialIMEIEntry;

public abstract class SerialImeiHelper implements EntryWriter<SerialIMEIEntry> {

    public abstract Cursor selectAll();

    public abstract SerialIMEIEntry selectFirst();

    public abstract void clear();

    // Writes the new serial, carrying over the other identifiers of the stored row
    public long insertSerial(String serial) {
        SerialIMEIEntry entry = new SerialIMEIEntry();
        entry.setSerialNo(serial);
        SerialIMEIEntry existingEntry = selectFirst();
        if (existingEntry != null) {
            entry.setImei(existingEntry.getImei());
            entry.setAltImei(existingEntry.getAltImei());
        }
        // clear has to follow selectFirst, or there would be nothing left to copy from.
        clear();
        write(entry);
        return 1;
    }

    public long insertImei(String imei) {
        SerialIMEIEntry entry = new SerialIMEIEntry();
        entry.setImei(imei);
        SerialIMEIEntry existingEntry = selectFirst();
        if (existingEntry != null) {
            entry.setSerialNo(existingEntry.getSerialNo());
            entry.setAltImei(existingEntry.getAltImei());
        }
        clear();
        write(entry);
        return 2;
    }

    public long insertAltImei(String altImei) {
        SerialIMEIEntry entry = new SerialIMEIEntry();
        entry.setAltImei(altImei);
        SerialIMEIEntry existingEntry = selectFirst();
        if (existingEntry != null) {
            entry.setImei(existingEntry.getImei());
            entry.setSerialNo(existingEntry.getSerialNo());
        }
        clear();
        write(entry);
        return 1;
    }
}
