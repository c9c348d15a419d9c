/*
 * Holds one item of the device image strip and loads its URL into an ImageView with the Picasso
 * instance the fragment passes in. A null or empty URL loads nothing. Otherwise a loading drawable
 * shows until the image arrives, a placeholder replaces it on failure, and the failure is logged.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.util.ValueOrDefault;

public class VH_DeviceImage extends BaseViewHolder<String> {

    @BindView(R.id.ivDeviceImage)
    ImageView ivDeviceImage;

    @BindView(R.id.lldeviceImage)
    LinearLayout llDeviceImage;

    private final Picasso imageLoader;

    public VH_DeviceImage(View itemView, Picasso imageLoader) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind(String url, int position) {
        // Null becomes the empty string, so the single emptiness check covers both cases.
        String imageUrl = ValueOrDefault.of(url,"").get();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageLoader.load(imageUrl)
                    .error(R.drawable.place_holder_image)
                    .noFade()
                    .placeholder(R.drawable.loading_animation)
                    .into(ivDeviceImage, new Callback(){

                        @Override
                        public void onError(Exception e) {
                            AlrelioApp.logError(e);
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
        }
    }
}
