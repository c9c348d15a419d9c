/*
 * A visitable model that holds a drawable resource id, a string device tag and an integer tag.
 * type() dispatches to visitFixedProducts, which lets a TypeVisitor tell it apart from other
 * Visitable models.
 */
package alrelio.android.consumer.home.models;

import alrelio.android.consumer.R;
import alrelio.android.consumer.home.TypeVisitor;
import alrelio.android.consumer.home.Visitable;

public class FixedProducts implements Visitable {

    /**
     * ic_add remains the drawable only when the no-argument constructor is used; the
     * three-argument constructor replaces it.
     */
    private int resDrawable = R.drawable.ic_add;
    private String DeviceTag;
    private int Tag;

    public FixedProducts(String deviceTag, int tag, int resDrawable) {
        this.DeviceTag = deviceTag;
        this.Tag = tag;
        this.resDrawable = resDrawable;
    }

    public FixedProducts() {
    }

    public int getResDrawable() {
        return resDrawable;
    }

    public void setResDrawable(int resDrawable) {
        this.resDrawable = resDrawable;
    }

    @Override
    public int type(TypeVisitor typeVisitor) {
        return typeVisitor.visitFixedProducts(this);
    }



    public String getDeviceTag() {
        return DeviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        DeviceTag = deviceTag;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
    }
}
