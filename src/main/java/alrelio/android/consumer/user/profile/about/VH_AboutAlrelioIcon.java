/*
 * Shows one connect or follow icon. bind loads the item's image URL into ivIcon through the
 * Picasso instance passed in by the fragment, with a loading placeholder, an error image and a
 * center-cropped fit. An item with a null or empty URL starts no load and leaves ivIcon as it is.
 */
package alrelio.android.consumer.user.profile.about;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.AboutUsInfoItem;

public class VH_AboutAlrelioIcon extends BaseViewHolder<AboutUsInfoItem>
{

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    private Picasso picasso;

    protected VH_AboutAlrelioIcon(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }
    @Override
    public void bind(AboutUsInfoItem item, int position) {
        if (!TextUtils.isEmpty(item.getImageURL()))
        {
            picasso.load(item.getImageURL())
                    .error(R.drawable.place_holder_image)
                    .centerCrop()
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_CACHE,new MemoryPolicy[0])
                    .placeholder(R.drawable.loading_animation)
                    .into(ivIcon, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            // Padding is cleared only after a successful load, so the placeholder
                            // and error image keep the view's existing padding.
                            ivIcon.setPadding(0, 0, 0, 0);
                        }

                        @Override
                        public void onError(Exception exception) {
                            AlrelioApp.logError(exception);
                        }
                    });
        }
    }
}
