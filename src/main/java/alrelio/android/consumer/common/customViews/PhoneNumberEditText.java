/*
 * Keeps the cursor and the selection out of the phone prefix held by an attached
 * PhoneNumberTextWatcher. The watcher is captured when it is registered through
 * addTextChangedListener. Each later selection change is then clamped so that neither end falls
 * before the prefix length.
 */
package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import alrelio.android.consumer.util.ValueOrDefault;

/**
 * Edit text that keeps the prefix.
 */
public class PhoneNumberEditText extends AppCompatEditText {
    PhoneNumberTextWatcher formatter;

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        if (watcher instanceof PhoneNumberTextWatcher) {
            formatter = (PhoneNumberTextWatcher) watcher;
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        if (formatter != null) {
            String prefix = ValueOrDefault.of(formatter.getPrefix(), "").get();
            int start = prefix.length();
            // Clamping happens only when the prefix is non-empty and the text runs past it. For
            // example, with a 3-character prefix, a selection of 1..5 becomes 3..5.
            if (start > 0 && getText().length() > prefix.length()) {
                setSelection(selStart < start ? start : selStart, selEnd < start ? start : selEnd);
            }
        }
    }
}
