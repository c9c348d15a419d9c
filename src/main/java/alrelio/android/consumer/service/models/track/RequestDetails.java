/*
 * Holds the details of one consumer service request as plain mutable fields, each with a getter
 * and a setter. No method here computes, checks or converts anything, so whatever a caller or
 * mapper stores is returned unchanged. Unlike ServiceFeedback, ServiceLocation and TrackLogs, it
 * does not implement Parcelable, so it cannot be put into an Intent or Bundle as a Parcelable.
 * List and object fields are held by reference: a getter returns the same list the object keeps,
 * and a setter keeps the list it is given, so edits made on either side show up in both.
 */
package alrelio.android.consumer.service.models.track;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;

/**
 * The fields carry no serialized-name annotations, so a reflection-based JSON mapper would match
 * on these exact capitalized names; renaming a field changes the key it reads or writes.
 */
public class RequestDetails {
    private int ConsumerServiceRequestID;
    private int ConsumerID;
    private int ConsumerProductID;
    private int ServiceTypeID;
    private String Description;
    private String Address;
    private String Landmark;
    /**
     * Zipcode is numeric, while PinCode below is a String; the two are separate fields and neither
     * is filled from the other.
     */
    private long Zipcode;
    private boolean IsUrgent;
    private String Status;
    /**
     * Schedule times and dates are kept as raw Strings with no parsing, so their format is
     * whatever the source supplied.
     */
    private String ScheduledFromTime;
    private String ScheduledToTime;
    private String ServiceRequestType;
    private String ScheduledDateTime;
    private boolean IsDeviceDelivered;
    private boolean IsUnderWarranty;
    private boolean IsInvoice;
    private String CreatedDate;
    private String ReferenceID;
    private String IntegrationID;
    private Brand brand;
    private Product product;
    private ProductSubCategory productSubcategory;
    private String DateOfPurchase;
    /**
     * issues and documents start as null, so callers must null-check them until a setter or mapper
     * fills them.
     */
    private ArrayList<Issue> issues =null;
    private ArrayList<AttachFile> documents =null;
    /**
     * damage starts as an empty list, so getDamage returns a non-null list unless setDamage is
     * later called with null.
     */
    private ArrayList<DamageDetails> damage= new ArrayList<>();
    /**
     * LogisticsDocs has no initializer and stays null until it is set.
     */
    private ArrayList<PickupDocuments> LogisticsDocs;
    private ConsumerAddress deliveryAddressDetails;
    private String PinCode;
    /**
     * Each LogisticsDetails entry is an untyped map: values come back as Object and the caller
     * must cast them, and a missing key reads as null.
     */
    private ArrayList<HashMap<String,Object>> LogisticsDetails;

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public long getZipcode() {
        return Zipcode;
    }

    public void setZipcode(long zipcode) {
        Zipcode = zipcode;
    }

    /**
     * The boolean accessors use the is/set pattern without the field's Is prefix; for example,
     * IsUrgent is read by isUrgent() and written by setUrgent().
     */
    public boolean isUrgent() {
        return IsUrgent;
    }

    public void setUrgent(boolean urgent) {
        IsUrgent = urgent;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getScheduledFromTime() {
        return ScheduledFromTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        ScheduledFromTime = scheduledFromTime;
    }

    public String getScheduledToTime() {
        return ScheduledToTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        ScheduledToTime = scheduledToTime;
    }

    public String getServiceRequestType() {
        return ServiceRequestType;
    }

    public void setServiceRequestType(String serviceRequestType) {
        ServiceRequestType = serviceRequestType;
    }

    public String getScheduledDateTime() {
        return ScheduledDateTime;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        ScheduledDateTime = scheduledDateTime;
    }

    public boolean isDeviceDelivered() {
        return IsDeviceDelivered;
    }

    public void setDeviceDelivered(boolean deviceDelivered) {
        IsDeviceDelivered = deviceDelivered;
    }

    public boolean isUnderWarranty() {
        return IsUnderWarranty;
    }

    public void setUnderWarranty(boolean underWarranty) {
        IsUnderWarranty = underWarranty;
    }

    public boolean isInvoice() {
        return IsInvoice;
    }

    public void setInvoice(boolean invoice) {
        IsInvoice = invoice;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public String getIntegrationID() {
        return IntegrationID;
    }

    public void setIntegrationID(String integrationID) {
        IntegrationID = integrationID;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductSubCategory getProductSubcategory() {
        return productSubcategory;
    }

    public void setProductSubcategory(ProductSubCategory productSubcategory) {
        this.productSubcategory = productSubcategory;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public ArrayList<Issue> getIssues() {
        return issues;
    }

    public void setIssues(ArrayList<Issue> issues) {
        this.issues = issues;
    }

    public ArrayList<AttachFile> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<AttachFile> documents) {
        this.documents = documents;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object's damage list
     * directly.
     */
    public ArrayList<DamageDetails> getDamage() {
        return damage;
    }

    /**
     * Replaces the list reference; passing null drops the empty default and makes getDamage return
     * null.
     */
    public void setDamage(ArrayList<DamageDetails> damage) {
        this.damage = damage;
    }

    public ArrayList<PickupDocuments> getLogisticsDocs() {
        return LogisticsDocs;
    }

    public void setLogisticsDocs(ArrayList<PickupDocuments> logisticsDocs) {
        LogisticsDocs = logisticsDocs;
    }

    public ConsumerAddress getDeliveryAddressDetails() {
        return deliveryAddressDetails;
    }

    public void setDeliveryAddressDetails(ConsumerAddress deliveryAddressDetails) {
        this.deliveryAddressDetails = deliveryAddressDetails;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        this.PinCode = pinCode;
    }

    /**
     * Returns the stored list itself, so entries the caller adds or removes stay in this object.
     */
    public ArrayList<HashMap<String, Object>> getLogisticsDetails() {
        return LogisticsDetails;
    }

    public void setLogisticsDetails(ArrayList<HashMap<String, Object>> logisticsDetails) {
        LogisticsDetails = logisticsDetails;
    }
}
