package alrelio.android.consumer.webservice;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.picasso.Downloader;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import alrelio.android.consumer.util.AppUtils;

/**
 * Picasso image downloader backed by its own OkHttp client, whose disk cache lives in a
 * "picasso-cache" folder under the app cache directory.
 */
public class PicassoDiskCacheDownloader implements Downloader {

    private static File createCacheDir(final Context context) {
        // The application context gives the same cache directory whichever context the caller
        // passes in.
        final File cache = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    private static okhttp3.OkHttpClient createClient(final File cacheDir, long maxSize) {
        // maxSize is the OkHttp disk cache limit in bytes. Older entries are evicted once it is
        // reached.
        return new okhttp3.OkHttpClient.Builder()
                .cache(new Cache(cacheDir, maxSize))
                .build();
    }

    private final okhttp3.Cache cache;

    private final okhttp3.Call.Factory client;

    private Context context;

    /**
     * Create new a downloader that writes to a cache directory of the given context.
     */
    public PicassoDiskCacheDownloader(final Context context, long maxSize) {
        this(createCacheDir(context), maxSize);
        // Assigned after delegation because Java requires this(...) to run first. It is read on
        // every request for the network check.
        this.context = context;
    }

    /**
     * Create new a downloader that writes to <var>cacheDir</var>.
     */
    private PicassoDiskCacheDownloader(final File cacheDir, long maxSize) {
        this(createClient(cacheDir, maxSize));
    }

    /**
     * This instance will NOT close the cache.
     */
    private PicassoDiskCacheDownloader(final Call.Factory client) {
        this.client = client;
        this.cache = null;
    }

    // Bypasses the cache while online and serves only from the cache while offline.
    @Override
    public Response load(final Request request) throws IOException {

        CacheControl cacheControl = null;
        // noCache still lets responses be stored, which is what lets FORCE_CACHE serve them later.
        // Offline, an image never fetched before fails, with OkHttp answering 504.
        if (AppUtils.isNetworkAvailable(context)) {
            okhttp3.CacheControl.Builder builder = new okhttp3.CacheControl.Builder();
            builder.noCache();
            cacheControl = builder.build();
        } else {
            cacheControl = CacheControl.FORCE_CACHE;
        }
        final Request.Builder builder = request.newBuilder();
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        // Executed through Firebase Performance so each image download is traced.
        return FirebasePerfOkHttpClient.execute(client.newCall(builder.build()));
    }

    /**
     * Picasso calls this when it shuts down. Like OkHttp3Downloader, only a cache this
     * instance created itself is closed; cache is null here, so nothing is closed.
     */
    @Override
    public void shutdown() {
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
