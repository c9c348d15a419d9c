/*
 * Pairs a display name with a position index for one selectable option. toString falls back to the
 * default object string when the name is null or empty. equals treats a String argument as equal
 * when it matches the name, and otherwise compares by identity.
 */
package alrelio.android.consumer.upgrade.chooseVarient.model;

import android.text.TextUtils;

public class VariantChoice {
    private String name;
    private int index;

    public VariantChoice(){

    }
    public VariantChoice(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return TextUtils.isEmpty(name) ? super.toString() :name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof String ? obj.equals(name) : super.equals(obj);
    }
}
