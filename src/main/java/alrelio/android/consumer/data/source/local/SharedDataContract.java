/*
 * Groups the content URIs for a provider's shared data, with one nested class each for serial,
 * IMEI and alternate IMEI. All three URIs share one authority and differ only in the last path
 * segment.
 */
package alrelio.android.consumer.data.source.local;

import android.net.Uri;
import android.provider.BaseColumns;

public final class SharedDataContract {

    /**
     * Static and abstract so it is not instantiated directly; it carries the URI and inherits
     * BaseColumns' _ID and _COUNT names.
     */
    public static abstract class SerialColumns implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://alrelio.consumer.android.provider" +
                ".sharedData/serial");
    }

    public static abstract class ImeiColumns implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://alrelio.consumer.android.provider" +
                ".sharedData/imei");
    }

    public static abstract class AlternateImeiColumns implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://alrelio.consumer.android.provider" +
                ".sharedData/alternateImei");
    }
}
