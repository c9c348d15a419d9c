/*
 * Builds the image-loading pieces: a PicassoDiskCacheDownloader created from a Context, and a
 * Picasso that downloads through it with debug indicators disabled. Each call makes new objects.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.webservice.PicassoDiskCacheDownloader;

public class PicassoModule {

    PicassoDiskCacheDownloader provideCache(Context context){
          return new PicassoDiskCacheDownloader(context,Integer.MAX_VALUE);
    }

    public Picasso providePicasso(PicassoDiskCacheDownloader cache, Context context) {
        return new Picasso.Builder(context)
                .downloader(cache).indicatorsEnabled(false).build();
    }
}
