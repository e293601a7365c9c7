/*
 * Collects invoice details for one order and submits them with addMallInvoice. Two pairs of radio
 * buttons are kept exclusive by hand. Company versus personal decides which input group is shown
 * and whether the ticket type row appears. Normal versus special ticket decides whether the
 * account, bank, address and phone rows appear. onSubmitClick reads every field, checks only the
 * company normal-ticket case, builds the request from the active group, and on success closes the
 * page and posts an InvoiceAppliedEvent.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.databinding.InvoiceActBinding;

import event.InvoiceAppliedEvent;

import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class InvoiceAct extends BaseCompatAct {

  private InvoiceActBinding binding;

  /**
   * Company mode also shows the ticket type choice, which personal mode hides.
   */
  private void onCompanyClick(View view) {
    binding.companyRadio.setChecked(true);
    binding.personalRadio.setChecked(false);
    binding.companyLayout.setVisibility(View.VISIBLE);
    binding.personalLayout.setVisibility(View.GONE);
    binding.ticketTypeLayout.setVisibility(View.VISIBLE);
  }

  private void onPersonalClick(View view) {
    binding.companyRadio.setChecked(false);
    binding.personalRadio.setChecked(true);
    binding.companyLayout.setVisibility(View.GONE);
    binding.personalLayout.setVisibility(View.VISIBLE);
    binding.ticketTypeLayout.setVisibility(View.GONE);
  }

  /**
   * A normal ticket shows the extra company rows, so true is passed here and false for a special
   * ticket.
   */
  private void onNormalTicketClick(View view) {
    binding.normalTicketRadio.setChecked(true);
    binding.specialTicketRadio.setChecked(false);

    setSpecialFieldsVisible(true);
  }

  private void onSpecialTicketClick(View view) {
    binding.normalTicketRadio.setChecked(false);
    binding.specialTicketRadio.setChecked(true);

    setSpecialFieldsVisible(false);
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onSubmitClick(View view) {
    boolean isCompanySelected = binding.companyRadio.isChecked();
    boolean isNormalTicket = binding.normalTicketRadio.isChecked();

    Intent intent = getIntent();
    // Without an intent, the order id is sent as an empty string.
    String orderId = intent != null ? intent.getStringExtra("orderId") : "";
    String bank_account = binding.accountNumberEdit.getText().toString();
    String bank = binding.bankEdit.getText().toString();
    String invoice_company = binding.invoiceTitleEdit.getText().toString();
    String mail_address = binding.mailboxEdit.getText().toString();
    String phone = binding.phoneEdit.getText().toString();
    String register_address = binding.registerAddressEdit.getText().toString();
    String credit_code = binding.creditCodeEdit.getText().toString();
    String personal_invoice_name = binding.personalTitleEdit.getText().toString();
    String personal_mail_address = binding.personalMailboxEdit.getText().toString();
    String personal_phone = binding.personalPhoneEdit.getText().toString();

    // Only a company invoice with a normal ticket requires all seven company fields. A company
    // special ticket or a personal invoice is sent with no field checks.
    if (isCompanySelected && isNormalTicket && (
        StringUtils.isEmpty(bank_account) ||
            StringUtils.isEmpty(bank) ||
            StringUtils.isEmpty(invoice_company) ||
            StringUtils.isEmpty(mail_address) ||
            StringUtils.isEmpty(phone) ||
            StringUtils.isEmpty(register_address) ||
            StringUtils.isEmpty(credit_code)
    )) {
      Tools.showToast("开票信息请填写完整");
      return;
    }
    HashMap<String, Object> params = new HashMap<>();
    // Account, bank, register address and credit code are read from the company inputs in every
    // mode, so a personal request sends whatever those hidden fields contain.
    params.put("accountNumber", bank_account);
    params.put("bank", bank);
    params.put("invoiceTitle", isCompanySelected ? invoice_company : personal_invoice_name);
    // invoiceType is 2 for company and 1 for personal. ticketType is added only for company: 1 for
    // a normal ticket, 2 for a special one.
    params.put("invoiceType", isCompanySelected ? 2 : 1);
    if (isCompanySelected) {
      params.put("ticketType", isNormalTicket ? 1 : 2);
    }
    params.put("mailbox", isCompanySelected ? mail_address : personal_mail_address);
    params.put("orderId", orderId);
    params.put("phone", isCompanySelected ? phone : personal_phone);
    params.put("registerAddress", register_address);
    params.put("unifySocialCreditCode", credit_code);

    ConsumerApi.addMallInvoice(params, new ApiCallback() {
      @Override
      public void onSuccess(int requestId, int method, String msg) {
        super.onSuccess(requestId, method, msg);
        Tools.showToast("申请开票成功");
        finish();

        AnalyticsHelper.postEvent(new InvoiceAppliedEvent());
      }

      @Override
      public void onFailure(int requestId, String msg) {
        super.onFailure(requestId, msg);
        Tools.showToast(msg);
      }
    });
  }

  /**
   * true shows the account, bank, address and phone rows and false hides them; the other company
   * fields stay visible either way.
   */
  private void setSpecialFieldsVisible(boolean isNormalTicket) {
    binding.accountRow.setVisibility(isNormalTicket ? View.VISIBLE : View.GONE);
    binding.bankRow.setVisibility(isNormalTicket ? View.VISIBLE : View.GONE);
    binding.addressRow.setVisibility(isNormalTicket ? View.VISIBLE : View.GONE);
    binding.phoneRow.setVisibility(isNormalTicket ? View.VISIBLE : View.GONE);
  }

  @Override
  public void bindListeners() {
    super.bindListeners();

    binding.backButton.setOnClickListener(view -> onBackClick(view));
    binding.companyRadio.setOnClickListener(view -> onCompanyClick(view));
    binding.personalRadio.setOnClickListener(view -> onPersonalClick(view));
    binding.normalTicketRadio.setOnClickListener(view -> onNormalTicketClick(view));
    binding.specialTicketRadio.setOnClickListener(view -> onSpecialTicketClick(view));
    binding.submitButton.setOnClickListener(view -> onSubmitClick(view));
  }

  @Override
  public void initBinding() {
    super.initBinding();

    binding = DataBindingUtil.setContentView(this, 2131558692);
  }

  @Override
  public void initViews() {
    super.initViews();

    BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
    BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
  }

  public static void start(Context context, String orderId) {
    Intent intent = new Intent(context, InvoiceAct.class);
    intent.putExtra("orderId", orderId);
    ActivityUtils.startActivity(intent);
  }

  @Override
  public void loadData() {
    super.loadData();

    // The page opens with the ticket type row visible and the extra company rows hidden, which is
    // the same set of rows as after choosing a special ticket.
    binding.ticketTypeLayout.setVisibility(View.VISIBLE);
    setSpecialFieldsVisible(false);
  }
}
