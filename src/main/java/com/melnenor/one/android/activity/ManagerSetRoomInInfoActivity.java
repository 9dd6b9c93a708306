/*
 * Shows the check-in details for one order and, in edit mode, lets the user pick a room type, bed
 * type and smoking choice and type a room number, then submit them. process reads OrderId,
 * ShowType and Index from the launching intent, chooses view-only or edit mode, and requests the
 * saved details through GetRoomInInfoNetHelper. initData takes a RoomInInfo and shows it in the
 * dot images and text boxes. The string fields hold the current choices and are shared by the
 * click handler, the text watchers, initData and the submit button, which runs checkInfo and then
 * sends them through SetRoomInInfoNetHelper.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.RoomInInfo;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetRoomInInfoNetHelper;
import com.melnenor.one.android.nethelper.SetRoomInInfoNetHelper;

/**
 * 确认入住信息
 */
public class ManagerSetRoomInInfoActivity extends KeyOneBaseActivity implements View.OnClickListener,View.OnFocusChangeListener {

	private TextView title;
	private TextView backBtn;
	private RelativeLayout backRL;
	private TextView rightBtn;
	private RelativeLayout rightRL;
	
	/**
	 * Each choice is a row layout that takes the tap, paired with a dot image that shows
	 * blue_point_selected for the picked option and blue_point_normal for the rest of its group.
	 */
	private LinearLayout roomTypeNormalLL;
	private LinearLayout roomTypeHighLL;
	private LinearLayout roomTypeRichLL;
	private LinearLayout roomTypeOtherLL;
	private LinearLayout bedTypeBigLL;
	private LinearLayout bedTypedoubleLL;
	private LinearLayout smokeYesLL;
	private LinearLayout smokeNoLL;
	private ImageView roomTypeNormalPoint;
	private ImageView roomTypeHighPoint;
	private ImageView roomTypeRichPoint;
	private ImageView roomTypeOtherPoint;
	private ImageView bedTypeBigPoint;
	private ImageView bedTypedoublePoint;
	private ImageView smokeYesPoint;
	private ImageView smokeNoPoint;
	private EditText roomTypeOtherTxt;
	private EditText roomNumberTxt;
	
	/**
	 * orderId and showType come from the intent in process; indexStr is also sent back unchanged
	 * to the caller in setInfoSuccess.
	 */
	private String orderId;
	private String indexStr;
	private String showType;
	/**
	 * The room type code is "1", "2" or "3" for the normal, high and rich rows and "0" for other,
	 * which also uses roomTypeOtherStr; the default "1" matches the fallback in initData.
	 */
	private String roomTypeStr = "1";
	private String roomTypeOtherStr = "";
	/**
	 * The bed code is "1" for big and "2" for double; the smoking code is "1" for yes and "0" for
	 * no.
	 */
	private String bedTypeStr = "1";
	private String smokeStr = "0";
	private String roomNumberStr = "";
	
	/**
	 * Both title and rightRL are assigned here and later changed by process, so initPageView,
	 * which calls this, has to run before process.
	 */
	private void initTitle(){
		title = (TextView)findViewById(R.id.title);
		title.setText("填写确认信息");
		backBtn = (TextView)findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout)findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		rightBtn = (TextView)findViewById(R.id.right_text);
		rightBtn.setText("提交");
		rightRL = (RelativeLayout)findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {		
				// The request is built only when checkInfo passes, and it sends the field values
				// as they are at the moment of the tap rather than reading the boxes again.
				if(checkInfo()){
					SetRoomInInfoNetHelper netHelper = new SetRoomInInfoNetHelper(NetHeaderHelper.getInstance(),ManagerSetRoomInInfoActivity.this);
					netHelper.setOrderId(orderId);
					netHelper.setRoomType(roomTypeStr);
					netHelper.setRoomOther(roomTypeOtherStr);
					netHelper.setBedType(bedTypeStr);
					netHelper.setRoomNo(roomNumberStr);
					netHelper.setIsSmoke(smokeStr);
					requestNetData(netHelper);
				}
			}
		});
	}
	
	/**
	 * Returns true only if neither warning is shown; each failing case shows a dialog and moves
	 * focus to the box to fix, and the other-type check runs before the room-number check.
	 */
	protected boolean checkInfo() {
		boolean isCanSub = false;
		// The warning depends on Utils.isNull returning false for roomTypeOtherStr while the type
		// is "0".
		if(roomTypeStr.equals("0") && !Utils.isNull(roomTypeOtherStr)){
			showSimpleAlertDialog("您选择了其他房型，请输入你的要求");
			roomTypeOtherTxt.requestFocus();
		}else if(!Utils.isNull(roomNumberStr)){
            showSimpleAlertDialog("请输入房号");
            roomNumberTxt.requestFocus();
        }else{
			isCanSub = true;
		}
		return isCanSub;
	}

	@Override
	protected void initPageView() {
		initTitle();
		
		roomTypeNormalLL = (LinearLayout)findViewById(R.id.setroomininfo_roomType_normal_ll);
		roomTypeHighLL = (LinearLayout)findViewById(R.id.setroomininfo_roomType_high_ll);
		roomTypeRichLL = (LinearLayout)findViewById(R.id.setroomininfo_roomType_rich_ll);
		roomTypeOtherLL = (LinearLayout)findViewById(R.id.setroomininfo_roomType_other_ll);
		bedTypeBigLL = (LinearLayout)findViewById(R.id.setroomininfo_bedType_big_ll);
		bedTypedoubleLL = (LinearLayout)findViewById(R.id.setroomininfo_bedType_double_ll);
		smokeYesLL = (LinearLayout)findViewById(R.id.setroomininfo_smolke_yes_ll);
		smokeNoLL = (LinearLayout)findViewById(R.id.setroomininfo_smolke_no_ll);
		
		roomTypeNormalPoint = (ImageView)findViewById(R.id.setroomininfo_roomType_normal_point);
		roomTypeHighPoint = (ImageView)findViewById(R.id.setroomininfo_roomType_high_point);
		roomTypeRichPoint = (ImageView)findViewById(R.id.setroomininfo_roomType_rich_point);
		roomTypeOtherPoint = (ImageView)findViewById(R.id.setroomininfo_roomType_other_point);
		bedTypeBigPoint = (ImageView)findViewById(R.id.setroomininfo_bedType_big_point);
		bedTypedoublePoint = (ImageView)findViewById(R.id.setroomininfo_bedType_double_point);
		smokeYesPoint = (ImageView)findViewById(R.id.setroomininfo_smolke_yes_point);
		smokeNoPoint = (ImageView)findViewById(R.id.setroomininfo_smolke_no_point);
		
		roomTypeOtherTxt = (EditText)findViewById(R.id.setroomininfo_roomType_other_txt);
        roomNumberTxt = (EditText)findViewById(R.id.setroomininfo_roomNum_txt);
	}

	@Override
	protected void initPageViewListener() {
		roomTypeNormalLL.setOnClickListener(this);
		roomTypeHighLL.setOnClickListener(this);
		roomTypeRichLL.setOnClickListener(this);
		roomTypeOtherLL.setOnClickListener(this);
		bedTypeBigLL.setOnClickListener(this);
		bedTypedoubleLL.setOnClickListener(this);
		smokeYesLL.setOnClickListener(this);
		smokeNoLL.setOnClickListener(this);
		
		roomTypeOtherTxt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// Typed text is recorded only in edit mode (showType "1"); typing any character
				// also switches the selection to other.
				if("1".equals(showType)){
					roomTypeOtherStr = arg0.toString();
					// Clearing the box does not switch back: roomTypeStr stays "0" and
					// roomTypeOtherStr becomes "", which checkInfo then judges.
					if(arg0 != null && arg0.length() > 0){
						roomTypeStr = "0";
						roomTypeNormalPoint.setImageResource(R.drawable.blue_point_normal);
						roomTypeHighPoint.setImageResource(R.drawable.blue_point_normal);
						roomTypeRichPoint.setImageResource(R.drawable.blue_point_normal);
						roomTypeOtherPoint.setImageResource(R.drawable.blue_point_selected);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
			
			@Override
			public void afterTextChanged(Editable arg0) {}
		});

        roomNumberTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if("1".equals(showType)){
                    // Like the other box, the room number is only copied into roomNumberStr in
                    // edit mode.
                    roomNumberStr = arg0.toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

            @Override
            public void afterTextChanged(Editable arg0) {}
        });
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_setroomininfo;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		if(getIntent() != null){
			orderId = getIntent().getStringExtra("OrderId");
			showType = getIntent().getStringExtra("ShowType");
			indexStr = getIntent().getStringExtra("Index");
			// Edit mode needs both ShowType "1" and the Utils.isNull check on Index; any other
			// combination hides the submit button and stops the boxes taking focus.
			if(Utils.isNull(indexStr) && "1".equals(showType)){
				title.setText("填写确认信息");
				rightRL.setVisibility(View.VISIBLE);
			}else{
				title.setText("查看入住信息");
				rightRL.setVisibility(View.GONE);
				roomTypeOtherTxt.setFocusable(false);
                roomNumberTxt.setFocusable(false);
			}
		}
		// The fetch runs in both modes so that existing details are shown; if the intent was null,
		// orderId is still null here.
		requestNetData(new GetRoomInInfoNetHelper(NetHeaderHelper.getInstance(), orderId,this));
	}

	@Override
	public void onClick(View arg0) {
		// Outside edit mode taps are ignored, so the read-only page cannot change the choices.
		if("1".equals(showType)){
			switch (arg0.getId()) {
			case R.id.setroomininfo_roomType_normal_ll:
				roomTypeStr = "1";
				// Picking a fixed type clears roomTypeOtherStr but leaves any text in the box, so
				// that text is not submitted unless other is tapped again.
				roomTypeOtherStr = "";
				roomTypeNormalPoint.setImageResource(R.drawable.blue_point_selected);
				roomTypeHighPoint.setImageResource(R.drawable.blue_point_normal);
				roomTypeRichPoint.setImageResource(R.drawable.blue_point_normal);
				roomTypeOtherPoint.setImageResource(R.drawable.blue_point_normal);
				break;
			case R.id.setroomininfo_roomType_high_ll:
				roomTypeStr = "2";
				roomTypeOtherStr = "";
				roomTypeNormalPoint.setImageResource(R.drawable.blue_point_normal);
				roomTypeHighPoint.setImageResource(R.drawable.blue_point_selected);
				roomTypeRichPoint.setImageResource(R.drawable.blue_point_normal);
				roomTypeOtherPoint.setImageResource(R.drawable.blue_point_normal);
				break;
			case R.id.setroomininfo_roomType_rich_ll:
				roomTypeStr = "3";
				roomTypeOtherStr = "";
				roomTypeNormalPoint.setImageResource(R.drawable.blue_point_normal);
				roomTypeHighPoint.setImageResource(R.drawable.blue_point_normal);
				roomTypeRichPoint.setImageResource(R.drawable.blue_point_selected);
				roomTypeOtherPoint.setImageResource(R.drawable.blue_point_normal);
				break;
			// roomTypeOtherStr is read back from the box here, so text typed earlier is still submitted with "0".
			case R.id.setroomininfo_roomType_other_ll:
				roomTypeStr = "0";
				roomTypeOtherStr = roomTypeOtherTxt.getText().toString();
				roomTypeNormalPoint.setImageResource(R.drawable.blue_point_normal);
				roomTypeHighPoint.setImageResource(R.drawable.blue_point_normal);
				roomTypeRichPoint.setImageResource(R.drawable.blue_point_normal);
				roomTypeOtherPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			case R.id.setroomininfo_bedType_big_ll:
				bedTypeStr = "1";
				bedTypeBigPoint.setImageResource(R.drawable.blue_point_selected);
				bedTypedoublePoint.setImageResource(R.drawable.blue_point_normal);
				break;
			case R.id.setroomininfo_bedType_double_ll:
				bedTypeStr = "2";
				bedTypeBigPoint.setImageResource(R.drawable.blue_point_normal);
				bedTypedoublePoint.setImageResource(R.drawable.blue_point_selected);
				break;
			case R.id.setroomininfo_smolke_yes_ll:
				smokeStr = "1";
				smokeNoPoint.setImageResource(R.drawable.blue_point_normal);
				smokeYesPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			case R.id.setroomininfo_smolke_no_ll:
				smokeStr = "0";
				smokeNoPoint.setImageResource(R.drawable.blue_point_selected);
				smokeYesPoint.setImageResource(R.drawable.blue_point_normal);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onFocusChange(View arg0, boolean arg1) {
	}

	/**
	 * Result code 1001 carries Index and EnterStatus "1" back to the page that started this one,
	 * then closes this page.
	 */
	public void setInfoSuccess(){
		showToast("信息提交成功");
		Intent i = new Intent();
		i.putExtra("Index", indexStr);
		i.putExtra("EnterStatus", "1");
		this.setResult(1001, i);
		finish();
	}

	public void initData(RoomInInfo data){
		if(data != null){
			// All dots are reset first, because each switch below only marks the single option to
			// select.
			roomTypeNormalPoint.setImageResource(R.drawable.blue_point_normal);
			roomTypeHighPoint.setImageResource(R.drawable.blue_point_normal);
			roomTypeRichPoint.setImageResource(R.drawable.blue_point_normal);
			roomTypeOtherPoint.setImageResource(R.drawable.blue_point_normal);
			bedTypeBigPoint.setImageResource(R.drawable.blue_point_normal);
			bedTypedoublePoint.setImageResource(R.drawable.blue_point_normal);
			smokeNoPoint.setImageResource(R.drawable.blue_point_normal);
			smokeYesPoint.setImageResource(R.drawable.blue_point_normal);
			
			// Null values fall back to the same defaults as the field initialisers: empty room
			// number and other text, room type "1", bed "1", smoking "0".
			roomNumberStr = data.getRoomNo() == null ? "": data.getRoomNo();
			roomTypeOtherStr = data.getRoomOther() == null ? "" : data.getRoomOther();
			roomTypeStr = data.getRoomType() == null ? "1" : data.getRoomType();
			bedTypeStr = data.getBedType() == null ? "1" : data.getBedType();
			smokeStr = data.getIsSmoke() == null ? "0" : data.getIsSmoke();

            roomNumberTxt.setText(roomNumberStr);
            // setText fires the text watchers; in edit mode a non-empty other-text makes the
            // watcher set roomTypeStr to "0" and select the other dot before the switch below
            // reads it, so saved type "2" with other-text "x" shows as other.
            roomTypeOtherTxt.setText(roomTypeOtherStr);
			switch (roomTypeStr) {
			case "0":
				roomTypeOtherTxt.setText(data.getRoomOther());
				roomTypeOtherPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			case "1":
				roomTypeNormalPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			case "2":
				roomTypeHighPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			case "3":
				roomTypeRichPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			// An unknown code is replaced in the field as well as on screen, so a later submit
			// sends "1" rather than the unknown value.
			default:
				roomTypeStr = "1";
				roomTypeNormalPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			}
			switch (bedTypeStr) {
			case "1":
				bedTypeBigPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			case "2":
				bedTypedoublePoint.setImageResource(R.drawable.blue_point_selected);
				break;
			// Any bed code other than "1" or "2" is stored and shown as "1".
			default:
				bedTypeStr = "1";
				bedTypeBigPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			}
			switch (smokeStr) {
			case "0":
				smokeNoPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			case "1":
				smokeYesPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			// Any smoking code other than "0" or "1" is stored and shown as "0".
			default:
				smokeStr = "0";
				smokeNoPoint.setImageResource(R.drawable.blue_point_selected);
				break;
			}
		}
	}
}
