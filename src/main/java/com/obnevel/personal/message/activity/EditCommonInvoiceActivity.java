/*
 * Edits or creates a saved invoice title for the current user, using a two-page pager: page 0
 * holds the ordinary-invoice form and page 1 the special-invoice form. onCreate reads the invoice
 * passed in the intent (null means create), builds the tabs and fragments, and, when the invoice
 * already has a type, fixes the pager on the matching page and hides the tabs. The shared tabIndex
 * field decides which form the save button acts on. Saving registers a callback on that page's
 * fragment; when the fragment calls it back, the fields are checked and a create or edit request
 * is sent. A "0000" reply sets the result code and closes the screen.
 */
package com.obnevel.personal.message.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.FragmentViewPagerAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.UserInvoiceCreateRequest;
import com.talnefen.http.request.UserInvoiceEditRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnFragmentInteractionListener;
import com.talnefen.model.CommonInvoice;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.FixedViewPager;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.invoice.fragment.OrdinaryInvoiceFragment;
import com.obnevel.personal.invoice.fragment.SpecailInvoiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑常用发票界面
 */
public class EditCommonInvoiceActivity extends BaseActivity implements OnFragmentInteractionListener {
    @BindView(R.id.view_pager)
    FixedViewPager viewPager;
    @BindView(R.id.tab_container)
    LinearLayout tabContainer;

    private CommonInvoice commonInvoice;

    private OrdinaryInvoiceFragment ordinaryInvoiceFragment;
    private SpecailInvoiceFragment specailInvoiceFragment;


    /**
     * tabs, tab_Strings and tab_ids are matched by index, so index 0 is always the ordinary tab
     * and index 1 the special tab; adding a tab means growing all three together.
     */
    private LinearLayout tabs[] = new LinearLayout[2];
    private int tab_Strings[] = {R.string.ordinary_invoice, R.string.specail_invoice};
    private int tab_ids[] = {R.id.ordinary_invoice_tab, R.id.specail_invoice_tab};
    /**
     * The selected page, which is also the pager position and the index into tabs; OnClick relies
     * on 0 meaning ordinary and anything else meaning special.
     */
    private int tabIndex = 0;

    /**
     * The order here must match the tab arrays, because the pager position is used directly as a
     * tab index.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    /**
     * 编辑常用发票信息返回码
     */
    public static final int EDIT_COMMON_INVOICE_DATA_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_common_invoice);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((EditCommonInvoiceActivity) context);
        initTitleBar();
        setTitle(getIntent().getStringExtra("title"));
        setRightText("保存");

        // The caller must put extras on the intent, because getExtras() returns null without them
        // and this line would then throw; a missing "commonInvoice" entry gives null, which later
        // means create instead of edit.
        commonInvoice = (CommonInvoice) getIntent().getExtras().getSerializable("commonInvoice");

        // Each tab stores its own index as its tag, so the shared click listener can tell which
        // tab was tapped without comparing view ids.
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) findViewById(tab_ids[i]);
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }

        // Both forms get the same invoice, even though only one of them is used when the type is
        // fixed.
        ordinaryInvoiceFragment = OrdinaryInvoiceFragment.newInstance(commonInvoice);
        specailInvoiceFragment = SpecailInvoiceFragment.newInstance(commonInvoice);

        fragmentList.add(ordinaryInvoiceFragment);
        fragmentList.add(specailInvoiceFragment);

        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps tabIndex and the tab colours in step when the user swipes instead of
                // tapping a tab.
                tabIndex = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // Changes the existing layout params object in place; this takes effect because it happens
        // in onCreate, before the first layout pass.
        layoutParams.height = Utils.screenHeight() - Utils.dp2px(137);

        // An invoice with a stored type can only be edited as that type, so paging and the tab bar
        // are turned off.
        if (commonInvoice != null && Utils.isNotNull(commonInvoice.getType())) {
            // Type "1" selects page 0; any other non-empty type selects page 1, so "2" gives
            // tabIndex 1.
            tabIndex = "1".equals(commonInvoice.getType()) ? 0 : 1;
            viewPager.setCurrentItem(tabIndex);
            viewPager.setPagingEnabled(false);
            tabContainer.setVisibility(View.GONE);
        }
        updateTabs();
    }

    /**
     * Sets the underline and text colours of every tab from tabIndex: the selected tab gets
     * colorPrimaryDark and the rest get the cream and gray colours. It has to be called after each
     * change to tabIndex.
     */
    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = tabs[i];
            View underLine = tab.findViewById(R.id.under_line);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            if (i == tabIndex) {
                underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                text.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else {
                underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCreamLight));
                text.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            }
        }
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @OnClick({R.id.right_text,})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                // This does not send anything by itself; it only hands the fragment for the
                // current page a callback, and the request goes out when that fragment calls
                // onCallback.
                if (tabIndex == 0) {
                    ordinaryInvoiceFragment.setCallback(new OrdinaryInvoiceFragment.Callback() {
                        @Override
                        public void onCallback(String invoiceName, CommonInvoice commonInvoice) {
                            // The commonInvoice parameter here hides the field; a non-null value
                            // turns this into an edit that keeps the invoice's id and
                            // default_item.
                            if (checkData(invoiceName)) {
                                if (commonInvoice != null) {
                                    userInvoiceEdit(commonInvoice.getId(),
                                            KeysApplication.getUser_2().getId(),
                                            "1",
                                            invoiceName,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            commonInvoice.getDefault_item());
                                } else {
                                    // Ordinary invoices carry only a title, so the five company
                                    // and bank fields are sent as null, and a new entry starts
                                    // with default_item "0".
                                    userInvoiceCreate(KeysApplication.getUser_2().getId(),
                                            "1",
                                            invoiceName,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            "0");
                                }
                            }
                        }
                    });
                } else {

                    // Special invoices (type "2") need all six fields to pass checkData before an
                    // edit or create is sent.
                    specailInvoiceFragment.setCallback(new SpecailInvoiceFragment.Callback() {
                        @Override
                        public void onCallback(String invoiceName, String taxpayerIdentifyNum, String address, String mobile, String bank, String account, CommonInvoice commonInvoice) {
                            if (checkData(invoiceName, taxpayerIdentifyNum, address, mobile, bank, account)) {
                                if (commonInvoice != null) {
                                    userInvoiceEdit(commonInvoice.getId(),
                                            KeysApplication.getUser_2().getId(),
                                            "2",
                                            invoiceName,
                                            taxpayerIdentifyNum,
                                            address,
                                            mobile,
                                            bank,
                                            account,
                                            commonInvoice.getDefault_item());
                                } else {
                                    userInvoiceCreate(KeysApplication.getUser_2().getId(),
                                            "2",
                                            invoiceName,
                                            taxpayerIdentifyNum,
                                            address,
                                            mobile,
                                            bank,
                                            account,
                                            "0");
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 添加常用发票
     */
    public void userInvoiceCreate(String user_id,
                                  String type,
                                  String title,
                                  String tax_no,
                                  String company_address,
                                  String company_mobile,
                                  String bank_name,
                                  String bank_account,
                                  String default_item) {
        // Sends message 1101, encrypts the create request with encryptObject, and sends it wrapped
        // in a BaseRequest; the subscription is registered through addSubscription.
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new UserInvoiceCreateRequest(user_id,
                type,
                title,
                tax_no,
                company_address,
                company_mobile,
                bank_name,
                bank_account,
                default_item));
        addSubscription(API.userInvoiceCreate(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                // Message 1002 is sent first on both the success and failure paths, whatever the
                // return code.
                sendEmptyMessage(1002);
                // Only the return code "0000" counts as success; any other code leaves the screen
                // open and shows the server's return message.
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    // The caller gets EDIT_COMMON_INVOICE_DATA_CODE (1002) as the result code, not
                    // as a request code.
                    setResult(EDIT_COMMON_INVOICE_DATA_CODE);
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

    /**
     * 编辑常用发票
     */
    public void userInvoiceEdit(String id,
                                String user_id,
                                String type,
                                String title,
                                String tax_no,
                                String company_address,
                                String company_mobile,
                                String bank_name,
                                String back_account,
                                String default_item) {
        // Follows the same steps as userInvoiceCreate, but it also sends the existing id and
        // reports through the edit endpoint.
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new UserInvoiceEditRequest(id,
                user_id,
                type,
                title,
                tax_no,
                company_address,
                company_mobile,
                bank_name,
                back_account,
                default_item));
        addSubscription(API.userInvoiceEdit(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    setResult(EDIT_COMMON_INVOICE_DATA_CODE);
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

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set to the tab's index in onCreate and is unboxed here from Integer.
            tabIndex = (int) v.getTag();
            updateTabs();
            // When the page actually changes, this also fires onPageSelected, which sets the same
            // index and redraws the tabs a second time.
            viewPager.setCurrentItem(tabIndex);
        }
    };

    /**
     * Returns false and shows a toast when the title is empty according to Utils.isNull; otherwise
     * true.
     */
    public boolean checkData(String invoiceName) {
        boolean flag = true;
        if (Utils.isNull(invoiceName)) {
            showToast("请填写发票抬头");
            flag = false;
        }
        return flag;
    }

    public boolean checkData(String invoiceName, String taxpayerIdentifyNum, String address, String mobile, String bank, String account) {
        // Starts as false and checks the fields in order, so only the first missing one is
        // reported; for example, an empty address with an empty mobile only shows the address
        // toast.
        boolean flag = false;
        if (Utils.isNull(invoiceName)) {
            showToast("请填写发票抬头");
        } else if (Utils.isNull(taxpayerIdentifyNum)) {
            showToast("请填写纳税人识别号");
        } else if (Utils.isNull(address)) {
            showToast("请填写地址");
        } else if (Utils.isNull(mobile)) {
            showToast("请填写手机号");
        } else if (Utils.isNull(bank)) {
            showToast("请填写开户银行");
        } else if (Utils.isNull(account)) {
            showToast("请填写银行账户");
        } else {
            flag = true;
        }
        return flag;
    }

}
