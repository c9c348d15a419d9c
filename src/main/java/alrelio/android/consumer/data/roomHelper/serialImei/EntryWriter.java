/*
 * Single-method contract for storing one entry of type T; SerialImeiHelper's insert methods call
 * write, and SerialImeiDao supplies it.
 */
package alrelio.android.consumer.data.roomHelper.serialImei;

public interface EntryWriter<T> {

    void write(T entry);
}
