/*
 * Renders one row of the invoice breakdown, choosing between a bold total style and a regular line
 * style, and formats its amount with the country and currency given at construction. Those two
 * values are not read from the item, so the activity must create holders only after the invoice
 * has supplied them.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.util.CurrencyFormatter;

public class VH_InvoiceItem extends BaseViewHolder<InvoiceItem> {

  /**
   * Layout that the activity's adapter inflates for each row.
   */
  public static int layoutRes = R.layout.item_invoice;

  @BindView(R.id.tvItemName) TextView tvItemName;

  @BindView(R.id.tvItemValue) TextView tvItemValue;

  @BindView(R.id.tvItemNameBold) TextView tvItemNameBold;

  @BindView(R.id.tvItemValueBold) TextView tvItemValueBold;

  private Context context;
  private int countryId = 0;
  private String currencyCode;

  public VH_InvoiceItem(View view, int countryId, String currency) {
    super(view);
    context = view.getContext();
    this.countryId = countryId;
    this.currencyCode = currency;
  }

  /**
   * getItemName must be non-null. Names "total" or "amount payable", in any case, use the bold
   * pair and hide the regular pair, and all other rows do the reverse. Each branch sets the
   * visibility of all four views because a recycled holder may still carry the other style.
   */
  @Override public void onBind(InvoiceItem invoiceItem, int position) {

    if (invoiceItem.getItemName().equalsIgnoreCase("total") || invoiceItem.getItemName()
        .equalsIgnoreCase("amount payable")) {
      tvItemName.setVisibility(View.GONE);
      tvItemValue.setVisibility(View.GONE);

      tvItemNameBold.setText(invoiceItem.getItemName());
      tvItemValueBold.setText(CurrencyFormatter.formatCurrency(context, countryId, currencyCode, invoiceItem.getValue()));

      tvItemNameBold.setVisibility(View.VISIBLE);
      tvItemValueBold.setVisibility(View.VISIBLE);
    } else {
      tvItemName.setText(invoiceItem.getItemName());

      tvItemNameBold.setVisibility(View.GONE);
      tvItemValueBold.setVisibility(View.GONE);

      tvItemName.setVisibility(View.VISIBLE);
      tvItemValue.setVisibility(View.VISIBLE);

      // Sign 0 marks a deduction: the value is shown in green with a leading minus, so a value of
      // 50 becomes "-" followed by the formatted 50. Any other sign shows the plain formatted
      // value in the normal text color.
      if (invoiceItem.getSign() == 0) {
        tvItemValue.setTextColor(ContextCompat.getColor(context, R.color.alrelioGreen));
        tvItemValue.setText(String.format("-%s", CurrencyFormatter.formatCurrency(context, countryId, currencyCode, invoiceItem.getValue())));
      } else {
        tvItemValue.setTextColor(ContextCompat.getColor(context, R.color.general_text));
        tvItemValue.setText(CurrencyFormatter.formatCurrency(context, countryId, currencyCode, invoiceItem.getValue()));
      }
    }
  }
}
