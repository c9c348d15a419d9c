/*
 * Stand-in for Stripe's CardInputWidget (com.stripe:stripe-android, not loadable here): three
 * fields, card number, expiry (MM/YY) and CVC. The listener hears when each is complete;
 * getCardParams gives the card once all three are, else null.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardParams;

/**
 * Offers only number, expiry and CVC fields and no postal code field, unlike Stripe's widget.
 */
public class CardInputWidget extends LinearLayout {
    private final EditText etNumber;
    private final EditText etExpiry;
    private final EditText etCvc;
    private CardInputListener listener;
    private boolean postalCodeRequired;
    private boolean postalCodeEnabled = true;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        etNumber = field(context, "Card number", CardInputListener.FocusField.CardNumber);
        etExpiry = field(context, "MM/YY", CardInputListener.FocusField.ExpiryDate);
        etCvc = field(context, "CVC", CardInputListener.FocusField.Cvc);
    }

    private EditText field(Context context, String hint, final CardInputListener.FocusField focusField) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && listener != null) listener.onFocusChange(focusField);
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (listener == null) return;
                if (focusField == CardInputListener.FocusField.CardNumber && numberComplete()) listener.onCardComplete();
                if (focusField == CardInputListener.FocusField.ExpiryDate && expiry() != null) listener.onExpirationComplete();
                if (focusField == CardInputListener.FocusField.Cvc && cvcComplete()) listener.onCvcComplete();
            }
        });
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return editText;
    }

    private boolean numberComplete() {
        String number = etNumber.getText().toString().replace(" ", "");
        // Checks length only, 14 to 19 digits, where Stripe's widget also runs the Luhn check and
        // card brand rules.
        return number.length() >= 14 && number.length() <= 19;
    }

    private boolean cvcComplete() {
        int length = etCvc.getText().toString().trim().length();
        return length == 3 || length == 4;
    }

    private int[] expiry() {
        String text = etExpiry.getText().toString().trim();
        String digits = text.replace("/", "");
        if (digits.length() != 4) return null;
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = 2000 + Integer.parseInt(digits.substring(2));
        // Past dates pass here: 01/20 gives month 1, year 2020, where Stripe's widget rejects an
        // expired date.
        if (month < 1 || month > 12) return null;
        return new int[]{month, year};
    }

    public void setCardInputListener(CardInputListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored; with no postal field, neither flag changes what getCardParams returns.
     */
    public void setPostalCodeRequired(boolean postalCodeRequired) {
        this.postalCodeRequired = postalCodeRequired;
    }

    public void setPostalCodeEnabled(boolean postalCodeEnabled) {
        this.postalCodeEnabled = postalCodeEnabled;
    }

    public CardParams getCardParams() {
        int[] expiry = expiry();
        if (!numberComplete() || expiry == null || !cvcComplete()) return null;
        return new CardParams(etNumber.getText().toString().replace(" ", ""), expiry[0], expiry[1], etCvc.getText().toString().trim());
    }
}
