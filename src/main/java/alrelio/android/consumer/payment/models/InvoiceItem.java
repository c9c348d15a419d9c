package alrelio.android.consumer.payment.models;

/**
 * One row of an invoice as shown by the invoice screen: a name, the value as text, the sign
 * (1 charge, 0 deduction) and, for grouped rows, the group's type.
 */
public class InvoiceItem {

    private String itemName;
    private String value;
    private int sign;
    private String type;

    public InvoiceItem() {}

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
