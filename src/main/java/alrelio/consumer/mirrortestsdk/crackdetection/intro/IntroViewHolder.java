/*
 * Binds one instruction string per list row. Non-empty text is rendered through WordUtils.fromHtml
 * into the row's text view, while null or empty text hides that view instead.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.intro;

import android.text.TextUtils;
import android.view.View;

import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.databinding.IntroItemBinding;
import alrelio.consumer.mirrortestsdk.util.WordUtils;

public class IntroViewHolder<C extends IntroItemBinding> extends AbstractBetterViewHolder {
    public static final int layoutId = R.layout.serv_item_intro;

    public IntroViewHolder(C binding) {
        super(binding);
    }

    @Override
    public void bind(Object data, int position) {
        // The adapter is built for String items, so data is cast directly; a non-String item would
        // throw ClassCastException.
        bindText((String) data, position);

    }

    public void bindText(String item, int position) {
        String description = item;
        if (!TextUtils.isEmpty(description)) {
            ((IntroItemBinding) binding).itemText.setText(WordUtils.fromHtml(description));
        } else {
            ((IntroItemBinding) binding).itemText.setVisibility(View.GONE);
        }

    }
}
