/*
 * Receives the Banner whose page image was tapped in the home pager.
 */
package alrelio.android.consumer.home.listeners;

import alrelio.android.consumer.data.models.Banner;

public interface BannerClickListener {
    void onBannerClick(Banner banner);
}
