/*
 * Shows the user's saved invoice titles in a pull-to-refresh list and returns the one tapped to
 * the screen that opened it. The list comes from an encrypted server call that refills the shared
 * data list and refreshes the adapter; the same fetch runs on create, on pull-down and when the
 * editor screen comes back. A footer row opens the editor to add a title, and each row's edit icon
 * opens it with that title. Tapping a row body puts the chosen invoice on the result and finishes.
 */
package com.obnevel.personal.invoice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.UserInvoiceGetListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CommonInvoice;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.invoice.adapter.SelectInvoiceAdapter;
import com.obnevel.personal.message.activity.EditCommonInvoiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发票抬头
 */
public class SelectInvoiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.invoice_recycler_view) RecyclerView invoiceRecyclerView;
  private SelectInvoiceAdapter selectInvoiceAdapter;
  /**
   * The list handed to the adapter; the fetch refills this same list in place rather than
   * replacing it, so the adapter sees the new rows after it is notified.
   */
  private List<SelectInvoiceAdapter.InvoiceItem> data = new ArrayList<>();
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_invoice);
    StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
    ButterKnife.bind(this);
    context = this;
    ActivityManager.addActivity((SelectInvoiceActivity) context);
    initTitleBar();
    setTitle("选择发票抬头");
    swipeRefreshLayout.setOnRefreshListener(this);

    invoiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    selectInvoiceAdapter = new SelectInvoiceAdapter(context, data, R.layout.item_select_invoice, 0);
    View footerView = LayoutInflater.from(context).inflate(R.layout.item_add, null);
    TextView addText = (TextView) footerView.findViewById(R.id.add_text);
    addText.setText("添加发票抬头");
    // The footer sits after all data rows, so the add entry stays last however many titles are
    // loaded.
    selectInvoiceAdapter.addFooterView(footerView);
    footerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "添加发票抬头");
        // Request code 1002 matches the result code that onActivityResult reloads on.
        startActivityForResult(bundle, EditCommonInvoiceActivity.class, 1002);
      }
    });
    invoiceRecyclerView.setAdapter(selectInvoiceAdapter);
    // Both the edit icon and the row body report through this one listener, so the clicked view's
    // id decides between editing and selecting.
    selectInvoiceAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
      @Override
      public void OnItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
          case R.id.edit_common_invoice:
            bundle.putString("title", "编辑发票抬头");
            // The adapter already subtracts any header before reporting, so the position indexes
            // data directly.
            bundle.putSerializable("commonInvoice", data.get(position).getInvoice());
            startActivityForResult(bundle, EditCommonInvoiceActivity.class, 1002);
            break;
          case R.id.item_layout:
            // Reusing the launching intent means any extras the caller sent also come back along
            // with the chosen invoice.
            Intent intent = getIntent();
            bundle.putSerializable("commonInvoice", data.get(position).getInvoice());
            intent.putExtras(bundle);
            // The caller dispatches on this result code (1000) to read "commonInvoice" from the
            // extras.
            setResult(SubmitInvoiceActivity.SELECT_INVOCE_CODE, intent);
            finish(0);
            break;
        }
      }
    });
    // The first load runs at the end of onCreate, after the adapter and listeners are in place.
    userInvoiceGetList(KeysApplication.getUser_2().getId());
  }

  /**
   * 获取发票抬头列表
   *
   * @param user_id
   */
  public void userInvoiceGetList(final String user_id) {
    // The spinner is switched on here and off again in both callbacks, so it also shows on the
    // first load and after returning from the editor.
    swipeRefreshLayout.setRefreshing(true);
    String enRequest = encryptObject(new UserInvoiceGetListRequest(user_id));
    addSubscription(API.userInvoiceGetList(enRequest, new HttpSubscriber<BaseResponse<List<CommonInvoice>>>() {
      @Override
      public void onSuccessed(BaseResponse<List<CommonInvoice>> commonInvoiceBaseResponse) {
        swipeRefreshLayout.setRefreshing(false);
        // "0000" is the only return code treated as success.
        if ("0000".equals(commonInvoiceBaseResponse.getReturn_code())) {
          // Clearing first keeps repeated refreshes from stacking duplicates; every fetched title
          // starts unselected.
          data.clear();
          for (CommonInvoice invoice : commonInvoiceBaseResponse.getData()) {
            data.add(new SelectInvoiceAdapter.InvoiceItem(false, invoice));
          }
          selectInvoiceAdapter.notifyDataSetChanged();
        } else {
          // On a non-success code the old list stays on screen and only the server's message is
          // shown.
          showToast(commonInvoiceBaseResponse.getReturn_message());
        }
      }

      @Override
      public void onFailed(Throwable e) {
        // A failed call only stops the spinner and leaves the current list as it was.
        swipeRefreshLayout.setRefreshing(false);
      }
    }));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Dispatch is on the result code, not the request code, so the list reloads only when the
    // returned screen sets result code 1002.
    switch (resultCode) {
      case 1002:
        userInvoiceGetList(KeysApplication.getUser_2().getId());
        break;
    }
  }

  @Override
  public void onRefresh() {
    userInvoiceGetList(KeysApplication.getUser_2().getId());
  }
}
