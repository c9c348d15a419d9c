/*
 * Shows a list of ContentItem entries as RecyclerView rows. Each row has description text,
 * converted by StringUtils.toSpanned, and an image loaded by Picasso. The list and the Picasso
 * instance come from the constructor and are read on every bind. ButterKnife fills each holder's
 * view fields when the row is created.
 */
package alrelio.android.consumer.addDevice.warranty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.addDevice.gsx.details.ContentItem;
import alrelio.android.consumer.util.StringUtils;

public class SerialContentAdapter extends RecyclerView.Adapter<SerialContentAdapter.ContentViewHolder> {

    /**
     * Held as passed in, not copied, so the row count and contents follow whatever the caller
     * later does to this list.
     */
    private final ArrayList<ContentItem> items;
    private final Picasso picasso;

    SerialContentAdapter(ArrayList<ContentItem> items, Picasso picasso) {
        this.items = items;
        this.picasso = picasso;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the row comes back unattached for RecyclerView to add itself,
        // while parent still supplies the layout params.
        return new ContentViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_serial_help_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {

        // position is in 0..getItemCount()-1, as given by RecyclerView.
        ContentItem contentItem = items.get(position);

        holder.tvContent.setText(StringUtils.toSpanned(contentItem.getDescription()));

        // Picasso is asked to load only when the image URL is non-null and non-empty; otherwise
        // any pending load is cancelled and ivHelpContent is cleared for this row.
        if (contentItem.getImage() != null && !contentItem.getImage().isEmpty()) {
            picasso.load(contentItem.getImage())
                    .into(holder.ivHelpContent);
        } else {
            picasso.cancelRequest(holder.ivHelpContent);
            holder.ivHelpContent.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        @BindView(R.id.ivHelpContent)
        ImageView ivHelpContent;

        ContentViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
