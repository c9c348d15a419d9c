/*
 * Supplies a ViewPager with pages that each hold one image, taken from a list whose items may be
 * String URLs, Integer resource ids or Banner objects. Each page is inflated, filled with Picasso
 * and added to the container in instantiateItem. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view. For a Banner, a
 * drawable named by its local image is preferred over its remote post image, and taps go to the
 * optional listener given through setBannerListener.
 */
package alrelio.android.consumer.home;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.home.listeners.BannerClickListener;

/**
 * Adapter class for banner images
 */
class HomeImagePagerAdapter<T> extends PagerAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, and getCount reads its size on every call.
     */
    private ArrayList<T> items;
    private Picasso picasso;
    /**
     * Stays null until setBannerListener is called; onBannerClick checks for that.
     */
    private BannerClickListener bannerListener;

    HomeImagePagerAdapter(Context context, ArrayList<T> items, Picasso picasso) {
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.picasso = picasso;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_images_pager_adapter, container,
                false);
        final ImageView imageView = (ImageView) view
                .findViewById(R.id.ivProductImage);

        // Items of any other type get a page with the layout's default image and no click handler.
        if (items.get(position) instanceof String) {
            picasso.load((String) items.get(position)).into(imageView);
        } else if (items.get(position) instanceof Integer) {
            picasso.load((Integer) items.get(position)).into(imageView);
        } else if (items.get(position) instanceof Banner) {
            final Banner banner = (Banner) items.get(position);
            // getDrawableId returns 0 for an empty name, so the local branch needs both a name and
            // a match: a name that matches a drawable gives a nonzero id and loads locally, while
            // a name with no such drawable gives 0 and falls through to the post image.
            int resID = getDrawableId(view.getContext(), banner.getLocalImage());
            if (!TextUtils.isEmpty(banner.getLocalImage()) && resID != 0) {
                // NO_CACHE on both policies skips Picasso's memory cache lookup and its disk cache
                // check, so each bind loads the image again.
                picasso.load(resID)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0])
                        .networkPolicy(NetworkPolicy.NO_CACHE,
                                new NetworkPolicy[0])
                        .placeholder(R.drawable.place_holder_image).into(imageView, new Callback() {
                    // Scale type, clickability and, on API 21 and up, the transition name are
                    // applied only after a successful load; on error the image keeps its
                    // placeholder settings.
                    @Override
                    public void onSuccess() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            imageView.setTransitionName("sharedImage");
                        }
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setClickable(true);
                    }

                    @Override
                    public void onError(final Exception e) {
                        AlrelioApp.logError(e);
                    }
                });
            }else if (!TextUtils.isEmpty(banner.getPostImage())) {
                picasso.load(banner.getPostImage())
                        .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0])
                        .networkPolicy(NetworkPolicy.NO_CACHE,
                                new NetworkPolicy[0])
                        .placeholder(R.drawable.place_holder_image).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            imageView.setTransitionName("sharedImage");
                        }
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setClickable(true);
                    }

                    @Override
                    public void onError(final Exception e) {
                        AlrelioApp.logError(e);
                    }
                });
            }
            // The click handler is attached to every Banner page, whichever image branch ran.
            imageView.setOnClickListener(clickedView -> onBannerClick(banner, clickedView));
        }
        // The pager expects the page to be in the container before the key object is returned.
        container.addView(view);
        return view;
    }

    private void onBannerClick(Banner banner, View clickedView) {
        if (bannerListener != null)
            bannerListener.onBannerClick(banner);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position,
                            final Object object) {
        // object is the page view returned by instantiateItem.
        container.removeView((RelativeLayout) object);
    }

    void setBannerListener(BannerClickListener listener) {
        this.bannerListener = listener;
    }

    /**
     * Resolves a drawable resource in the app's own package by its name; getIdentifier returns 0
     * when none matches, and an empty or null name returns 0 without a lookup.
     */
    private static int getDrawableId(Context context, String name) {
        if(TextUtils.isEmpty(name))
            return 0;
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
