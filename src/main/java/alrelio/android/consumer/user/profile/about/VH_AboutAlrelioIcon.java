package alrelio.android.consumer.user.profile.about;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.e;
import com.squareup.picasso.q;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.AboutUsInfoItem;

/**
 * Icon cell shared by the connect and follow rows. Picasso is handed in by the fragment rather
 * than injected here.
 */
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
        // With no image URL nothing is loaded, so a reused holder keeps whatever it showed before.
        if (!TextUtils.isEmpty(item.getImageURL()))
        {
            picasso.load(item.getImageURL())
                    .b(R.drawable.place_holder_image)
                    .a()
                    .f()
                    .a(q.NO_CACHE,new q[0])
                    .a(R.drawable.loading_animation)
                    .a(ivIcon, new e() {
                        @Override
                        public void a() {
                            // Padding is cleared only after a successful load. On failure it stays
                            // as it was.
                            ivIcon.setPadding(0, 0, 0, 0);
                        }

                        @Override
                        public void a(Exception exception) {
                            AlrelioApp.logError(exception);
                        }
                    });
        }
    }
}
