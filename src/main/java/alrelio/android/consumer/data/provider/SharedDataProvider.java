/*
 * Exposes stored serial number, IMEI and alternate IMEI records through a ContentProvider.
 * onCreate builds a DataComponent to get the local data source. insert and query then send each
 * URI path to the matching save or read method on it. delete and update change nothing and report
 * 0 rows, and getType returns null.
 */
package alrelio.android.consumer.data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

public class SharedDataProvider extends ContentProvider {

    private AlrelioLocalDataSource localDataSource;

    /**
     * Maps the paths serial, imei and alternateImei under the sharedData authority to codes 1, 2
     * and 3. Any other URI matches NO_MATCH and falls to the default branches.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private DataComponent dataComponent;

    static {
        URI_MATCHER.addURI("alrelio.consumer.android.provider.sharedData", "serial", 1);
        URI_MATCHER.addURI("alrelio.consumer.android.provider.sharedData", "imei", 2);
        URI_MATCHER.addURI("alrelio.consumer.android.provider.sharedData", "alternateImei", 3);
    }

    public SharedDataProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long row;
        switch (URI_MATCHER.match(uri)) {
            case 1:
                row = localDataSource.saveSerial(values);
                break;
            case 2:
                row = localDataSource.saveImei(values);
                break;
            case 3:
                row = localDataSource.saveAlternateImei(values);
                break;
            default:
                // Unknown paths fail with an exception on insert, whereas query returns null for
                // them.
                throw new IllegalArgumentException("Unknown URi");
        }
        // The returned URI ends with the row value from the matching save call.
        return Uri.parse("alrelio.consumer.android.provider.sharedDataserial/" + row);
    }

    @Override
    public boolean onCreate() {
        // Android runs onCreate before this provider serves insert or query, so localDataSource is
        // set by the time the switch statements use it.
        dataComponent = DaggerDataComponent.builder()
                .dataSourceModule(new DataSourceModule(getContext()))
                .build();
        localDataSource = dataComponent.getLocalDataSource();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        switch (URI_MATCHER.match(uri)) {
            case 3:
                return localDataSource.getAlternateImei();
            case 2:
                return localDataSource.getImei();
            case 1:
                return localDataSource.getSerial();
            default:
                return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
