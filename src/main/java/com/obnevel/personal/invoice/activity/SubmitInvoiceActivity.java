/*
 * Collects what is needed to request an invoice for a set of orders and submits it. Order ids and
 * amount arrive in the launching extras; the invoice title and the mailing address come back from
 * two picker screens through onActivityResult, and the content type is picked from a fixed menu.
 * Submit runs checkData first, so createInvoice only runs once all three choices are set. A
 * successful submit reports back to the caller and closes the screen.
 */
package com.obnevel.personal.invoice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CreateInvoiceRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CommonAddress;
import com.talnefen.model.CommonInvoice;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.MenuDialog;
import com.githang.statusbar.StatusBarCompat;

/**
 * 提交申请发票
 */
public class SubmitInvoiceActivity extends BaseActivity {

  @BindView(R.id.invoice) TextView invoice;
  @BindView(R.id.type) TextView type;
  @BindView(R.id.address) TextView address;
  @BindView(R.id.order_amount) TextView orderAmount;
  private CommonInvoice commonInvoice;
  private CommonAddress commonAddress;
  private String invoiceContent;
  private String orderIds;
  private String amount;
  /**
   * Both values are used as result codes: the picker screens finish with them, and
   * onActivityResult switches on them.
   */
  public static final int SELECT_INVOCE_CODE = 1000, SELECT_ADDRESS_CODE = 2000;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_submit_invoice);
    StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
    ButterKnife.bind(this);
    context = this;
    ActivityManager.addActivity((SubmitInvoiceActivity) context);
    initTitleBar();
    setTitle("按订单开票");

    // The launching intent must carry extras; without them getExtras() returns null and this line
    // throws.
    orderIds = getIntent().getExtras().getString("order_ids");
    amount = getIntent().getExtras().getString("amount");
    // The amount string is shown as received, with only a currency sign in front, e.g. "128.00"
    // becomes "¥128.00".
    orderAmount.setText("¥" + amount);
  }

  @OnClick({R.id.invoice_layout, R.id.invoice_type_layout, R.id.submit, R.id.address_layout}) public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.invoice_layout:
        startActivityForResult(SelectInvoiceActivity.class, SELECT_INVOCE_CODE);
        break;
      case R.id.address_layout:
        startActivityForResult(SelectAddressActivity.class, SELECT_ADDRESS_CODE);
        break;
      case R.id.invoice_type_layout:
        // The chosen menu position indexes this array, so the order of entries decides which text
        // is stored.
        final String[] types = new String[] { "服务费", "差旅费", "会务费" };
        MenuDialog menuDialog = new MenuDialog(context, R.style.Customdialog, types);
        menuDialog.setOnMenuClickListener(new MenuDialog.OnMenuClickListener() {
          @Override
          public void onMenuClick(int position) {
            invoiceContent = types[position];
            type.setText(invoiceContent);
          }
        });
        menuDialog.show();
        break;
      case R.id.submit:
        if (checkData()) {
          // checkData has already ensured the invoice and address are not null and the content is
          // set, so these dereferences are reached only with all three chosen.
          createInvoice(KeysApplication.getUser_2().getId(), orderIds, commonAddress.getId(), commonInvoice.getId(), invoiceContent);
        }
        break;
    }
  }

  public boolean checkData() {
    // Checks run in a fixed order and stop at the first missing choice, so only one message is
    // shown per tap; e.g. with nothing chosen, only the invoice-title prompt appears.
    boolean flag = false;
    if (commonInvoice == null) {
      showToast("请选择发票抬头");
    } else if (Utils.isNull(invoiceContent)) {
      showToast("请选择发票内容");
    } else if (commonAddress == null) {
      showToast("请选择发票地址");
    } else {
      flag = true;
    }
    return flag;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A back press returns RESULT_CANCELED (0), which matches neither case, so the null data
    // intent is never read.
    switch (resultCode) {
      case SELECT_INVOCE_CODE:
        commonInvoice = (CommonInvoice) data.getExtras().getSerializable("commonInvoice");
        invoice.setText(commonInvoice.getTitle());
        break;
      case SELECT_ADDRESS_CODE:
        commonAddress = (CommonAddress) data.getExtras().getSerializable("commonAddress");
        address.setText(commonAddress.getAddress());
        break;
    }
  }

  /**
   * 开票
   *
   * @param user_id
   * @param order_ids
   * @param address_id
   * @param invoice_id
   * @param contents
   */
  public void createInvoice(String user_id, String order_ids, String address_id, String invoice_id, String contents) {
    // Code 1101 is posted with a pending message; 1002 is sent first in both callbacks below,
    // before anything else is done.
    sendMessage(1101, "提交中...");
    String enRequest = encryptObject(new CreateInvoiceRequest(user_id, order_ids, address_id, invoice_id, contents));
    addSubscription(API.createInvoice(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
      @Override
      public void onSuccessed(BaseResponse baseResponse) {
        sendEmptyMessage(1002);
        // Only "0000" counts as success; any other code keeps the screen open and shows the
        // server's message.
        if ("0000".equals(baseResponse.getReturn_code())) {
          sendMessage(2101, "提交成功");
          // Reports back with SELECT_INVOCE_CODE and the original intent so the caller can react
          // to a completed submission.
          setResult(SELECT_INVOCE_CODE, getIntent());
          finish(1000);
        } else {
          showToast(baseResponse.getReturn_message());
        }
      }

      @Override
      public void onFailed(Throwable e) {
        sendEmptyMessage(1002);
      }
    }));
  }
}
