/*
 * Models one purchasable variant of a product, parsed from JSON by Gson and passed between
 * components as a Parcelable. Identifiers, prices, stock and remarks come from the JSON, while
 * displayName has no Gson annotation and is filled locally through setDisplayName, yet it still
 * goes into and out of the parcel. The Parcel constructor and writeToParcel must list the fields
 * in the same order and with the same types, since a Parcel carries no field names.
 */
package alrelio.android.consumer.upgrade.chooseVarient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductVariant implements Parcelable {

	@SerializedName("MasterProductID")
	@Expose
	private long masterProductId;
	@SerializedName("ProductVariantID")
	@Expose
	private long productVariantId;
	/**
	 * The Variant array arrives as plain strings and stays null when the JSON omits it;
	 * createStringArrayList and writeStringList carry it through the parcel.
	 */
	@SerializedName("Variant")
	@Expose
	private List<String> variants = null;
	@SerializedName("IsCurrent")
	@Expose
	private boolean isCurrent;
	@SerializedName("ModelMrp")
	@Expose
	private int modelMrp;
	@SerializedName("Discount")
	@Expose
	private Discount discount;
	@SerializedName("InStock")
	@Expose
	private int inStock;
	@SerializedName("InventoryItemID")
	@Expose
	private long inventoryItemId;
	@SerializedName("SKU")
	@Expose
	private String sku;
	@SerializedName("ExclusivePrice")
	@Expose
	private int exclusivePrice;
	@SerializedName("StockPrice")
	@Expose
	private float stockPrice;
	@SerializedName("TradeinAmount")
	@Expose
	private int tradeinAmount;
	@SerializedName("Remark")
	@Expose
	private String remark;

	/**
	 * Carries no Gson annotation, unlike the fields above; its value is set through setDisplayName
	 * and kept across parceling as the last string written.
	 */
	private String displayName;


	public ProductVariant() {
    }

	protected ProductVariant(Parcel in) {
        this.masterProductId = in.readLong();
        this.productVariantId = in.readLong();
        this.variants = in.createStringArrayList();
        // The boolean travels as a byte, written as 1 or 0 in writeToParcel, and any non-zero byte
        // reads back as true.
        this.isCurrent = in.readByte() != 0;
        this.modelMrp = in.readInt();
        // The nested Discount is read with its own class loader to match writeParcelable below; a
        // null discount is written and read back as null.
        this.discount = in.readParcelable(Discount.class.getClassLoader());
        this.inStock = in.readInt();
        this.inventoryItemId = in.readLong();
        this.sku = in.readString();
        this.exclusivePrice = in.readInt();
        this.stockPrice = in.readFloat();
        this.tradeinAmount = in.readInt();
        this.remark = in.readString();
        this.displayName = in.readString();
    }

    public long getMasterProductId() {
		return this.masterProductId;
    }

    public long getProductVariantId() {
		return this.productVariantId;
	}

	public List<String> getVariants() {
		return variants;
	}

	public int getModelMrp() {
		return this.modelMrp;
	}

	public int getInStock() {
		return this.inStock;
	}

	public String getSku() {
		return sku;
	}

    public int getExclusivePrice() {
        return exclusivePrice;
    }

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.masterProductId);
        dest.writeLong(this.productVariantId);
        dest.writeStringList(this.variants);
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.modelMrp);
        dest.writeParcelable(this.discount, flags);
        dest.writeInt(this.inStock);
        dest.writeLong(this.inventoryItemId);
        dest.writeString(this.sku);
        dest.writeInt(this.exclusivePrice);
        dest.writeFloat(this.stockPrice);
        dest.writeInt(this.tradeinAmount);
        dest.writeString(this.remark);
        // displayName is written last, after remark, matching the final read in the Parcel
        // constructor; adding a field means inserting it at the same position on both sides.
        dest.writeString(this.displayName);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild ProductVariant objects from a
     * Parcel; newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ProductVariant> CREATOR = new Parcelable.Creator<ProductVariant>() {
        @Override
        public ProductVariant createFromParcel(Parcel source) {
            return new ProductVariant(source);
        }

        @Override
        public ProductVariant[] newArray(int size) {
            return new ProductVariant[size];
        }
    };
}
