/*
 * Holds the brand contact block of the app config as Gson reads it: a title, email addresses,
 * phone numbers in two forms, a list of info items and the about-brand text with its own title. It
 * has only field accessors and no logic, and showOnlyAboutBrand stays false when the JSON omits
 * the key.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * How to reach the brand (app config): title, phones, emails and the about-brand tab.
 */
public class BrandConnect {

    @SerializedName("Title")
    private String title;

    @SerializedName("BrandName")
    private String brandName;

    @SerializedName("Email")
    private String[] email;

    /**
     * Phone stores numbers as long values, which cannot keep a leading plus sign or leading zeros;
     * Phones is a separate key holding strings, so the two arrays are filled independently.
     */
    @SerializedName("Phone")
    private long[] phone;

    @SerializedName("Phones")
    private String[] phones;

    @SerializedName("Info")
    private java.util.ArrayList<AboutUsInfoItem> info;

    @SerializedName("AboutBrand")
    private String aboutBrand;

    @SerializedName("AboutBrandTitle")
    private String aboutBrandTitle;

    @SerializedName("ShowOnlyAboutBrand")
    private boolean showOnlyAboutBrand;

    public BrandConnect() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Getters hand out the stored arrays and list themselves, so a caller that changes an element
     * changes this object too.
     */
    public String[] getEmail() {
        return email;
    }

    public void setEmail(String[] email) {
        this.email = email;
    }

    public long[] getPhone() {
        return phone;
    }

    public void setPhone(long[] phone) {
        this.phone = phone;
    }

    public String[] getPhones() {
        return phones;
    }

    public void setPhones(String[] phones) {
        this.phones = phones;
    }

    public java.util.ArrayList<AboutUsInfoItem> getInfo() {
        return info;
    }

    public void setInfo(java.util.ArrayList<AboutUsInfoItem> info) {
        this.info = info;
    }

    public String getAboutBrand() {
        return aboutBrand;
    }

    public void setAboutBrand(String aboutBrand) {
        this.aboutBrand = aboutBrand;
    }

    public String getAboutBrandTitle() {
        return aboutBrandTitle;
    }

    public void setAboutBrandTitle(String aboutBrandTitle) {
        this.aboutBrandTitle = aboutBrandTitle;
    }

    public boolean isShowOnlyAboutBrand() {
        return showOnlyAboutBrand;
    }

    public void setShowOnlyAboutBrand(boolean showOnlyAboutBrand) {
        this.showOnlyAboutBrand = showOnlyAboutBrand;
    }

}
