/*
 * Lets a guest pick stay dates on a calendar and, when hotelType is "1", also the guest names,
 * room count and room type, then hands the choice back to the caller. Every guest-count or
 * room-type change posts to UIHandler, which shows a loading dialog and sends a
 * ChangeCheckInfoNetHelper request with the current hotelId, roomNum and roomType. initDate takes
 * a RoomTypeInfoBean, limits the calendar's selectable dates, and on the first pass fills the
 * room-type list. initImgList redraws the room photos. RoomTypeChangeTag links these steps: it
 * starts true, is set by the room-type arrows, and is cleared by initImgList.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.CheckInPersonsAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CalendarBean;
import com.melnenor.one.android.bean.CalendarListBean;
import com.melnenor.one.android.bean.RoomTypeInfoBean;
import com.melnenor.one.android.bean.RoomTypeItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.ChangeCheckInfoNetHelper;
import com.melnenor.one.android.view.MyCalendarView;
import com.melnenor.one.android.view.MyListView;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

public class ChooseDayAndRoomTypeActivity extends KeyOneBaseActivity implements View.OnClickListener
{
	private MyCalendarView calendarView;
	private String mInDate;// 传入的入住日期

	private String mOutDate;// 传入的离店日期

	private String hotelId="";

	private TextView backBtn;
	private TextView title;
	private TextView rightBtn; 
	private EditText checkInPersonsHint;// 入住人数
	private ImageView personAdd; //添加入住人
	private ImageView personReduce; //删除入住人
	private LinearLayout num_ll;
	private LinearLayout roomtype_ll;
	private LinearLayout imgListView;
	
	private int roomNum=1;
	private String roomType="";

	private String checkInDate="";
	
	private String checkOutDate="";
	
	private String checkInPersons="";
	
	private ArrayList<String> checkInPersonsList = new ArrayList<String>(){};
	
	private MyListView personsList;
	private CheckInPersonsAdapter checkInPersonsAdapter;
	
	private ArrayList<String> imgListData = new ArrayList<String>(){};
	
	/**
	 * dispatchMessage runs for every message whatever its what value, so any send, delayed or
	 * immediate, triggers a new request built from the field values at dispatch time.
	 */
	private Handler UIHandler = new Handler()
	{
		public void dispatchMessage(android.os.Message msg)
		{
			super.dispatchMessage(msg);
			showLoadingDialog("请稍候...");
			requestNetData(new ChangeCheckInfoNetHelper(NetHeaderHelper.getInstance(), hotelId, roomNum+"", roomType, ChooseDayAndRoomTypeActivity.this));
		};
	};
	
	private TextView roomTypeTxt;
	
	private ArrayList<RoomTypeItemBean> roomTypeList=new ArrayList<RoomTypeItemBean>(){};
	
	private int roomTypeIndex=0;
	
	//房间类型有变化
	private boolean RoomTypeChangeTag=true;
	
	private void initTitle()
	{
		backBtn = (TextView) findViewById(R.id.ic_left);
		title = (TextView) findViewById(R.id.ic_middle);
		rightBtn = (TextView) findViewById(R.id.ic_right);
		title.setText("选择日期/数量/房型");
		backBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
		rightBtn.setText("保存");
		rightBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				// Only hotelType "1" requires guest names; a single empty name shows an alert and
				// stops the loop, so nothing is returned.
				if("1".equals(hotelType))
				{
					int temp = 0;
					checkInPersons="";
					for(int i=0;i<checkInPersonsList.size();i++)
					{
						if(Utils.isEmpty(checkInPersonsList.get(i)))
						{
							temp++;
							showSimpleAlertDialog("请完善入住人信息");
							break;
						}else
						{
							// Names are joined with a trailing comma, e.g. ["A","B"] gives "A,B,",
							// which the substring below trims to "A,B".
							checkInPersons+=(checkInPersonsList.get(i)+",");
						}
					}
					// temp stays 0 only if no name was empty, and the list always holds at least
					// one entry, so a comma exists for lastIndexOf to find.
					if(temp==0)
					{
						checkInPersons=checkInPersons.substring(0,checkInPersons.lastIndexOf(","));
						Intent i = new Intent();
						i.putExtra("CheckInDate", checkInDate+"");
						i.putExtra("CheckOutDate", checkOutDate+"");
						i.putExtra("CheckInPersons", checkInPersons+"");
						i.putExtra("RoomNum", roomNum+"");
						i.putExtra("RoomType", roomType+"");
						ChooseDayAndRoomTypeActivity.this.setResult(1001, i);
						ChooseDayAndRoomTypeActivity.this.finish();
					}
				}else
				{
					// Other hotel types return only the dates, since the guest and room-type rows
					// are hidden for them.
					Intent i = new Intent();
					i.putExtra("CheckInDate", checkInDate+"");
					i.putExtra("CheckOutDate", checkOutDate+"");
					ChooseDayAndRoomTypeActivity.this.setResult(1001, i);
					ChooseDayAndRoomTypeActivity.this.finish();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);// 窗口使用半透明像素格式
	}

	@Override
	protected void initPageView()
	{
		initTitle();
		num_ll=(LinearLayout) findViewById(R.id.num_ll);
		roomtype_ll=(LinearLayout) findViewById(R.id.roomtype_ll);
		calendarView = (MyCalendarView) findViewById(R.id.choosedayandtype_calendar);
		calendarView.setSelectType(2);
		
		personsList = (MyListView) findViewById(R.id.choosedayandtype_personsList);
		
		// Seeds the list with one guest, the logged-in user's last plus first name, or an empty
		// slot to fill in, so the list never starts empty.
		if(UserHelper.getInstance(this).isLogin())
		{
			checkInPersonsList.add(UserHelper.getInstance(this).getUserLastName()+UserHelper.getInstance(this).getUserFirstName());
		}else
		{
			checkInPersonsList.add("");
		}
		
		checkInPersonsHint = (EditText) findViewById(R.id.choosedayandtype_num);
		checkInPersonsHint.setText(checkInPersonsList.size()+"");
		
		if(checkInPersonsAdapter==null)
		{
			// The adapter holds the same list object, so later add and remove calls only need
			// notifyDataSetChanged.
			checkInPersonsAdapter = new CheckInPersonsAdapter(checkInPersonsList, this);
			personsList.setAdapter(checkInPersonsAdapter);
		}
		
		personAdd = (ImageView) findViewById(R.id.choosedayandtype_AddNum);
		personReduce = (ImageView) findViewById(R.id.choosedayandtype_reduceNum);
		
		imgListView=(LinearLayout)findViewById(R.id.choosedayandtype_roomPhotos);
		roomTypeTxt=(TextView) findViewById(R.id.choosedayandtype_roomType);
	}

	@Override
	protected void initPageViewListener()
	{
		personAdd.setOnClickListener(this);
		personReduce.setOnClickListener(this);
		findViewById(R.id.choosedayandtype_roomTypeLeft).setOnClickListener(this);
		findViewById(R.id.choosedayandtype_roomTypeRight).setOnClickListener(this);
		calendarView.setOnGridItemClickedListener(new MyCalendarView.OnGridItemClickedListener()
		{
			@Override
			public void onItemClicked(CalendarBean date)
			{
				showToast(date.getDate());
			}

			@Override
			public void onDoubleItemClicked(CalendarBean frstDate,
					CalendarBean secondDate,String date)
			{
				// Check-in is the text before the last comma in date, e.g. "X,Y" gives "X".
				// Without a comma the previous checkInDate stays; check-out always comes from the
				// second cell.
				if(!Utils.isEmpty(date)&&date.indexOf(",")>=0)
				{
					checkInDate=date.substring(0, date.lastIndexOf(","));
				}
				checkOutDate=secondDate.getDate();
			}

		});

	}

	@Override
	protected int initPageLayoutID()
	{
		return R.layout.activity_choosedayandtype;
	}
	
	private ArrayList<CalendarListBean> dateList;

	private String hotelType;

	@Override
	protected void process(Bundle savedInstanceState)
	{
		dateList = calendarView.getDateList();
		
		if(getIntent()!=null)
		{
			mInDate = getIntent().getStringExtra("inDate")+"";
			mOutDate = getIntent().getStringExtra("outDate")+"";
			hotelId = getIntent().getStringExtra("HotelId")+"";
			roomType = getIntent().getStringExtra("RoomType")+"";
			hotelType = getIntent().getStringExtra("hotelType")+"";
			// "1" shows the guest-count and room-type rows; any other value hides them.
			if("1".equals(hotelType))
			{
				num_ll.setVisibility(View.VISIBLE);
				roomtype_ll.setVisibility(View.VISIBLE);
			}else
			{
				num_ll.setVisibility(View.GONE);
				roomtype_ll.setVisibility(View.GONE);
			}
			// The passed dates are the defaults returned if the user saves without picking new
			// ones.
			checkInDate = mInDate;
			checkOutDate= mOutDate;
		}
		showLoadingDialog("请稍候...");
		// The first room request is deferred by 1000 ms through the handler rather than sent from
		// here.
		UIHandler.sendEmptyMessageDelayed(1001, 1000);
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.choosedayandtype_reduceNum:
			// Removal stops at one guest, which keeps the Save handler's comma trim valid.
			if (checkInPersonsList.size() > 1)
			{
				checkInPersonsList.remove(checkInPersonsList.size() - 1);
				checkInPersonsAdapter.notifyDataSetChanged();
				checkInPersonsHint.setText(checkInPersonsList.size()+"");
				
				// roomNum mirrors the number of guest entries, e.g. three entries send roomNum
				// "3".
				roomNum=checkInPersonsList.size();
				UIHandler.sendEmptyMessage(1001);

			}
			break;
		case R.id.choosedayandtype_AddNum:
			checkInPersonsList.add("");
			checkInPersonsAdapter.notifyDataSetChanged();
			checkInPersonsHint.setText(checkInPersonsList.size()+"");
			
			roomNum=checkInPersonsList.size();
			UIHandler.sendEmptyMessage(1001);
			break;
			
		case R.id.choosedayandtype_roomTypeLeft:
			if(roomTypeIndex>0)
			{
				// The tag here only makes initImgList animate the new photos. initImgList clears
				// it before the request is sent, so the reply does not rebuild the list or reset
				// roomTypeIndex.
				RoomTypeChangeTag=true;
				roomTypeIndex--;
				roomType=roomTypeList.get(roomTypeIndex).getId();
				roomTypeTxt.setText(roomTypeList.get(roomTypeIndex).getName());
				
				imgListData.clear();
				imgListData.addAll(Arrays.asList(roomTypeList.get(roomTypeIndex).getImgUrl()));
				initImgList(imgListData);
				UIHandler.sendEmptyMessage(1001);
			}
			break;
			
		case R.id.choosedayandtype_roomTypeRight:
			// Bounds checks stop the arrows at the ends of roomTypeList; with an empty list
			// neither arrow does anything.
			if(roomTypeIndex<roomTypeList.size()-1)
			{
				RoomTypeChangeTag=true;
				roomTypeIndex++;
				roomType=roomTypeList.get(roomTypeIndex).getId();
				roomTypeTxt.setText(roomTypeList.get(roomTypeIndex).getName());
				
				imgListData.clear();
				imgListData.addAll(Arrays.asList(roomTypeList.get(roomTypeIndex).getImgUrl()));
				initImgList(imgListData);
				UIHandler.sendEmptyMessage(1001);
			}
			break;
		}
	}
	
	public void initDate(RoomTypeInfoBean data)
	{
		// Selectable calendar dates are refreshed on every reply, even when the room-type list is
		// kept.
		calendarView.setChooseableDate(data.getHaveRoomDate(), mInDate,mOutDate);
		if(RoomTypeChangeTag)
		{
			roomTypeList.clear();
			roomTypeList.addAll(Arrays.asList(data.getRoomType()));
			imgListData.clear();
			roomTypeIndex=0;
			if(data.getRoomType().length>0)
			{
				for(int i=0;i<data.getRoomType().length;i++)
				{
					// Finds the entry whose id equals the current roomType, the last match
					// winning. With types [A,B,C] and roomType B's id, index becomes 1. With no
					// match it stays 0 and roomType becomes A's id.
					if(data.getRoomType()[i].getId().equals(roomType))
					{
						roomTypeIndex=i;
					}
				}
				roomType=roomTypeList.get(roomTypeIndex).getId();
				roomTypeTxt.setText(roomTypeList.get(roomTypeIndex).getName());
				imgListData.addAll(Arrays.asList(data.getRoomType()[roomTypeIndex].getImgUrl()));
			}
			// Runs even with no room types, which clears the photo strip and resets the tag.
			initImgList(imgListData);
		}
	}

	private void initImgList(ArrayList<String> imgList)
	{
		imgListView.removeAllViews();
		for(String imgUrl : imgList)
		{
			ImageView img = new ImageView(ChooseDayAndRoomTypeActivity.this);
			// Each photo is a 96dp square with 5dp left and right margins, e.g. at density 2.0
			// that is 192px with 10px margins.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(96*mDisplayMetrics.density), (int)(96*mDisplayMetrics.density));
			lp.setMargins((int)(5*mDisplayMetrics.density), 0, (int)(5*mDisplayMetrics.density), 0);
			img.setLayoutParams(lp);
			bitmapUtils.display(img, imgUrl);
			imgListView.addView(img);
			if(RoomTypeChangeTag)
			{
				Utils.startViewAnimation(img, true, 500, ChooseDayAndRoomTypeActivity.this);
			}
		}
		RoomTypeChangeTag=false;
	}

}
