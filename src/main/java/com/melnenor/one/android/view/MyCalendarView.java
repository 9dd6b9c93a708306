/*
 * Draws a calendar that starts at the week holding today and runs month by month until ShowDays
 * days ahead, and turns taps into either a single-day pick or a check-in/check-out range. On the
 * first onDraw the view width fixes the grid size, countViewHeightByDays fills dateList with one
 * CalendarListBean per month and returns the height that onMeasure reports after requestLayout.
 * Every draw paints the week header, then walks the months with the shared textStartY cursor and
 * records blankAreaList, the title bands that onItemClicked uses to map a tap to a month, row and
 * column. Selection lives in each CalendarBean's selectTag and selectInOrOut strings plus
 * firstSeletedDate and secondSeletedDate, and every change ends in invalidate so onDraw repaints.
 * setChooseableDate can restrict which dates are pickable and preselect a range, and is replayed
 * once dateList exists.
 */
package com.melnenor.one.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.DateUtil;
import com.melnenor.one.android.bean.CalendarBean;
import com.melnenor.one.android.bean.CalendarListBean;
import com.melnenor.one.android.common.Utils;
import com.hbec.common.bitmap.Arrays;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

public class MyCalendarView extends View {
	private Paint paint;
	/**
	 * Holds the canvas handed to the latest onDraw; the drawing helpers paint through it, so they
	 * may only run from within onDraw.
	 */
	private Canvas canvas;
	Context context;
	/**
	 * 日历数据数组
	 */
	private CalendarBean[] data;
	/**
	 * 1单选模式（选了一个日期后直接返回），否则是预订区间选择模式，点击两次就获得了预订时间的区间，点击三次及以上就重新选择预订区间（清除原有选择）
	 */
	private int SelectType = 1;
	/**
	 * 第一次选择时的时间
	 */
	private CalendarBean firstSeletedDate;
	/**
	 * 第二次选择时的时间
	 */
	private CalendarBean secondSeletedDate;
	private boolean isSelectInDate;

	public MyCalendarView(Context context) {
		super(context);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setTextSize(20);
		// Each constructor captures today's year, month, day and weekday once; the expiry test in
		// countViewHeightByDays compares cells against these stored values.
		setTodayIndex();
	}
	/**
	 * 选择类型，1单选模式（选了一个日期后直接返回），否则是预订区间选择模式，点击两次就获得了预订时间的区间，点击三次及以上就重新选择预订区间（清除原有选择）
	 * @param type
	 */
	public void setSelectType(int type){
		this.SelectType = type;
	}
	/**
	 * 存放生成的日历对象
	 */
	private ArrayList<CalendarListBean> dateList = new ArrayList<CalendarListBean>();

	/**
	 * 返回生成的日历对象
	 * @return
	 */
	public ArrayList<CalendarListBean> getDateList(){
		// Returns the view's own list rather than a copy, so it is empty until the first onDraw
		// and any change made to it is what drawing and tap handling then see.
		return dateList;
	}

	public MyCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Only this constructor, the one used when inflating from XML, keeps the screen on, makes
		// the view focusable and reads ShowDays; the other two keep ShowDays at 30.
		setKeepScreenOn(true);
		setFocusable(true);
		paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setTextSize(20);
		setTodayIndex();
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCalendarView);
		// Index 0 of the MyCalendarView styleable. When the attribute is absent, ShowDays keeps
		// the field default of 30.
		ShowDays = typedArray.getInteger(0, ShowDays);
		typedArray.recycle();
	}

	public MyCalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setTextSize(20);
		setTodayIndex();
	}

	/**
	 * 今天的角标
	 */
	private int TodayIndexOfWeek = -1;// 今天本周中的天数角标（星期四，4）
	private int TodayIndexOfMonth = -1;// 今天在本月中的角标，1，2，3，4，...31
	private int TodayMonthIndex = -1;// 今天在本年中的角标，1,2,3...12
	private int TodayYearIndex = -1;// 今天本年中的角标
	private int TodayMonthCount = 30;

	/**
	 * 获取今天的时间角标
	 */
	public void setTodayIndex() {
		Calendar ca = Calendar.getInstance();
		// java.sql.Date is a subclass of java.util.Date, so Calendar.setTime accepts it here.
		ca.setTime(new Date(System.currentTimeMillis()));
		TodayIndexOfWeek = ca.get(Calendar.DAY_OF_WEEK);// 今天本周中的天数角标（星期四，4）
		TodayIndexOfMonth = ca.get(Calendar.DAY_OF_MONTH);// 今天在本月中的角标，1，2，3，4，...31
		// Calendar.MONTH counts from 0, so adding 1 makes TodayMonthIndex run 1 to 12; compareDate
		// calls later subtract 1 again.
		TodayMonthIndex = ca.get(Calendar.MONTH) + 1;// 今天在本年中的角标，1,2,3...12
		TodayYearIndex = ca.get(Calendar.YEAR);// 今天本年中的角标
		TodayMonthCount = getCurentMonthDayCount(TodayYearIndex,TodayMonthIndex);
	}
	/**
	 * 
	 * 
	 * 通过年和月判断该月有多少天
	 * 
	 * 
	 * 
	 * @param year
	 * 
	 *            年
	 * 
	 * @param month
	 * 
	 *            月
	 * 
	 * @return
	 * 
	 *         返回此年月有多少天
	 * 
	 */

	private int getCurentMonthDayCount(int year, int month) {
		// A month outside 1 to 12 falls through the switch and keeps this 30.
		int dayCount = 30;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			dayCount = 31;// 31天

			break;
		case 2:
			// Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; a year
			// divisible by 100 but not by 400 gets 28 days.
			if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
				dayCount = 29;// 闰年29天

			} else {
				dayCount = 28;// 不是闰年28天

			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			dayCount = 30;// 30天

		}
		return dayCount;
	}

	/**
	 * 根据提供的日历和持续显示天数生成需要显示的月数（可能是垮月的天数）
	 * @param year
	 * @param month
	 * @param day
	 * @param days
	 * @return
	 */
	private int getMonthCount(int year,int month,int day,int days){
		// Adds days whole days of milliseconds to the current clock and counts months from the
		// given year and month up to and including the month of that future instant; the day
		// parameter is not used.
		long daylong = 24 * 60 * 60 * 1000;
		Date date = new Date(System.currentTimeMillis()+(days*daylong));
		// Date.getYear counts years from 1900 and getMonth from 0, so both are shifted to the
		// 1-based form the caller passes.
		int countYear = date.getYear()+1900;
		int countMonth = date.getMonth()+1;
		// Example: given month 11, a future instant in month 2 of the next year gives 1 * 12 + 2 -
		// 11 + 1 = 4 months.
		int monthNum = (countYear-year)*12+countMonth-month+1;
		return monthNum;
	}

	/**
	 * 日历控件需要显示几天的日历（默认30天）
	 */
	private int ShowDays = 30;

	/**
	 * 根据提供显示天数生成当前日历同时计算view高度
	 * @param days
	 * @return
	 */
	private int countViewHeightByDays(int days){
		int viewHeightTemp = gridHeight;//最顶端一个星期描述高度不加入月控件中绘制
		int monthCount = getMonthCount(TodayYearIndex,TodayMonthIndex,TodayIndexOfMonth,days);
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(System.currentTimeMillis()));
		int temp = ca.get(Calendar.DAY_OF_WEEK);// 今天本周中的天数角标（星期四，4）
		int dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);// 今天在本月中的角标，1，2，3，4，...31
		int whichMonth = ca.get(Calendar.MONTH) + 1;// 今天在本年中的角标，1,2,3...12
		int whichYear = ca.get(Calendar.YEAR);// 今天本年中的角标
		int dayCountPerMonth = getCurentMonthDayCount(whichYear,whichMonth);
		// Each pass builds one month: the first starts at today, later ones at the 1st, and in
		// both the cell array begins on the Sunday of the start day's week, so cell j sits in
		// column j % 7 under XTitle.
		for (int i = 0; i < monthCount; i++) {
			CalendarListBean dateBean = new CalendarListBean();
			// Resets the calendar to this pass's start day and rereads its fields, so temp becomes
			// that day's weekday (1 = Sunday to 7 = Saturday).
			ca.set(whichYear, whichMonth - 1, dayOfMonth);
			temp = ca.get(Calendar.DAY_OF_WEEK);// 今天本周中的天数角标（星期四，4）
			dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);// 今天在本月中的角标，1，2，3，4，...31
			whichMonth = ca.get(Calendar.MONTH) + 1;// 今天在本年中的角标，1,2,3...12
			whichYear = ca.get(Calendar.YEAR);// 今天本年中的角标
			dateBean.setDate(whichYear + "年" + whichMonth + "月");// 显示某年某月
			dayCountPerMonth = getCurentMonthDayCount(whichYear, whichMonth);
			// Length is the month's day count minus (start day - weekday). Example: starting on
			// the 10th, a Thursday (5), in a 31-day month gives 31 - 5 = 26 cells, the first
			// showing day 6, the Sunday of that week.
			CalendarBean[] daysArray = new CalendarBean[dayCountPerMonth
					- (dayOfMonth - temp)];
			for (int j = 0; j < dayCountPerMonth - (dayOfMonth - temp); j++) {
				daysArray[j] = new CalendarBean();
				daysArray[j].setYear(whichYear+"");
				daysArray[j].setMouth(whichMonth+"");
				int dayValue = (j + ((dayOfMonth - temp) + 1));
				// Cells before the 1st get a value of zero or below and are left blank; they still
				// exist so the 1st lands in its weekday column.
				if(((dayOfMonth - temp) + 1 + j) > 0){
					daysArray[j].setDay(dayValue + "");
				}else{
					daysArray[j].setDay("");
				}
				// Expired when before the start day (earlier days of today's week in the first
				// month, only blanks in later months) or more than days days after today;
				// compareDate gives today minus the cell, so a cell 31 days ahead gives -31, below
				// -30 with the default ShowDays.
				if (dayValue < dayOfMonth
						|| compareDate(TodayYearIndex, TodayMonthIndex - 1,
								TodayIndexOfMonth, whichYear, whichMonth - 1,
								dayValue) < -days){//已过期
					daysArray[j].setState("-1");
				} else {//可选
					// Today and every other open day both receive state 0 here, so no cell gets
					// state 1 at this step.
					if(!(TodayMonthIndex == whichMonth  
							&& whichYear == TodayYearIndex
							&& dayValue == TodayIndexOfMonth)){
						daysArray[j].setState("0");
					}else{//今天
						daysArray[j].setState("0");
					}
				}
			}
			dateBean.setDays(daysArray);
			dateList.add(dateBean);
			// Per month the height grows by half a row of spacing plus the rows counted next.
			viewHeightTemp = viewHeightTemp + gridHeight/2;//星期描述与月描述间隔高度
			// Equals ceil(length / 7) + 1, the week rows plus one for the month title. Example: 26
			// cells give 2 + 3 = 5 rows and 28 cells give 1 + 4 = 5.
			int numberCount = ((daysArray.length % 7 > 0) ? 2 : 1) + daysArray.length / 7 ;//月数字行数
			viewHeightTemp = viewHeightTemp + numberCount * gridHeight;//月份文字行高
			// Later months start on the 1st; month and year roll over here before the next pass
			// calls ca.set.
			dayOfMonth = 1;
			whichMonth++;
			if (whichMonth > 12) {
				whichMonth = 1;
				whichYear++;
			}
		}
		return viewHeightTemp;
	}

	/**
	 * X轴标题
	 */
	private String[] XTitle = { "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * 可用日期列表
	 */
	private ArrayList<String> chooseableDateList = new ArrayList<String>();// 可预订日期
	/**
	 * Default check-in and check-out dates kept by setChooseableDate so the first onDraw can apply
	 * them again once dateList exists.
	 */
	private String chooseInDate;
	private String chooseOutDate;
	/**
	 * 布局标志，显示出来后就不再重新布局了
	 */
	private boolean measureTag = false;	
	/**
	 * 控件的宽度，根据屏幕自适应设置
	 */
	private int viewWidth = 1280;
	/**
	 * 控件的初始高度，会根据需要及月份自动修改适应
	 */
	private int viewHeight = 45;
	/**
	 * 星期表格宽度
	 */
	private int gridWidth = 0;
	/**
	 * 星期表格的高度
	 */
	private int gridHeight = 0;
	/**
	 * 是否开启了预订日历选择控制
	 */
	private boolean ChooseableSwitch = false;
	/**
	 * 格子内文字
	 */
	private String gridHintTxt1 = "入住";
	private String gridHintTxt2 = "离店";

	/**
	 * 绘制整个日历
	 */
	private void draw() {
		/**
		 * 白色背景
		 */
		canvas.drawColor(Color.WHITE);
		// The header goes first because initDays places the month blocks below the first grid row.
		initXTitle();
		initDays();
	}
	/**
	 * 绘制星期轴
	 */
	private void initXTitle(){
		paint.setARGB(255,30,178,252);/*//天蓝色*/
		canvas.drawRect(0, 0, viewWidth, gridHeight, paint);
		paint.setARGB(255,255,255,255);/*//白色*/
		// Label size is a third of the column width, capped at half the row height. Example: a
		// 1080 px wide view gives gridWidth 154 and gridHeight 120, so the size is min(51, 60) =
		// 51.
		int whitchHeight = gridWidth/3;
		if(whitchHeight > (gridHeight/2)){
			whitchHeight = gridHeight/2;
		}
		// Baseline sits half a text height below the header middle, 60 + 25 = 85 in that example,
		// which roughly centres the glyphs vertically.
		int textStartY = gridHeight/2+whitchHeight/2;
		for (int i = 0; i < XTitle.length; i++) {
			paint.setTextSize(whitchHeight);
			int textStartX = ((gridWidth-whitchHeight)/2 + i * gridWidth);
			canvas.drawText(XTitle[i], textStartX, textStartY, paint);
		}

	}

	/**
	 * 当前绘制文字的纵坐标
	 */
	int textStartY = 0; 
	/**
	 * 空白格子区域
	 */
	private ArrayList<Rect> blankAreaList = new ArrayList<Rect>();
	/**
	 * 初始化日期视图
	 */
	private void initDays(){
		// Rebuilt on every draw, so the tap areas always match the layout last painted; before the
		// first draw it is empty and taps do nothing.
		blankAreaList.clear();
		int textStartX = 20;//月标题的起始横坐标
		// First month title baseline: below the header row plus three quarters of a row.
		textStartY = (gridHeight) + ((gridHeight/4)*3);
		int whitchLittleHeight = gridWidth/3;//描述文字
		if(whitchLittleHeight > (gridHeight/2)){
			whitchLittleHeight = gridHeight/2;
		}
		for (int i = 0; i < dateList.size(); i++) {
			paint.setTextSize(whitchLittleHeight);
			drawDayAndMouthTitle(dateList.get(i).getDate(),textStartX,whitchLittleHeight,paint);
			// The grey divider sits a third of a row below the title baseline; it is the bottom of
			// this month's blank area and the top from which onItemClicked measures rows.
			textStartY = textStartY + gridHeight/3;
			paint.setStyle(Paint.Style.FILL); //实心
			paint.setStrokeWidth(1);  //线的宽度
			paint.setColor(0xffCCCCCC);//颜色（浅灰色）
			paint.setAntiAlias(true);//去除边框锯齿
			canvas.drawLine(0, textStartY, viewWidth, textStartY, paint);
			if(i == 0){
				// The first blank area covers everything from the top of the view, header
				// included, down to the first divider.
				Rect rect = new Rect(0,0,viewWidth,textStartY);
				blankAreaList.add(rect);
			}else{
				// Later areas start at the previous month's last week baseline: that baseline plus
				// 5/4 row gives this title, plus 1/3 row gives the divider, and this rect
				// subtracts both back.
				Rect rect = new Rect(0,(int)(textStartY-(gridHeight/3)-(gridHeight/4)*5),viewWidth,textStartY);
				blankAreaList.add(rect);
			}
			// First week baseline is three quarters of a row below the divider, so week row k
			// spans divider + k * gridHeight to divider + (k + 1) * gridHeight.
			textStartY = textStartY + (gridHeight/4)*3;
			drawDaysBlock(dateList.get(i).getDays(),textStartX);
			// Leaves 5/4 of a row after the last week for the next month title.
			textStartY = textStartY + (gridHeight/4)*5;
			if(i == dateList.size() - 1){
				// A closing blank area after the last month bounds the final month's grid for the
				// between-areas test in onItemClicked.
				Rect rect = new Rect(0,textStartY-(gridHeight/4)*5,viewWidth,textStartY);
				blankAreaList.add(rect);
			}
		}
	}
	/**
	 * 绘制日期月标题（*年*月）
	 * @param date
	 * @param startX
	 * @param whitchLittleHeight
	 * @param paint
	 */
	private void drawDayAndMouthTitle(String date, int startX,
			int whitchLittleHeight, Paint paint) {
		paint.setColor(0xff444444);//颜色（灰黑色）
		// Draws at the shared textStartY, which initDays has already set to this month's title
		// baseline.
		canvas.drawText(date, startX,textStartY, paint);
	}
	/**
	 * 绘制日期格子
	 * @param days 日期数据数组
	 * @param startX 
	 */
	private void drawDaysBlock(CalendarBean[] days,int startX) {
		paint.setColor(0xff000000);//颜色（黑色）
		int whitchHeight = gridWidth/3;
		if(whitchHeight > (gridHeight/2)){
			whitchHeight = gridHeight/2;
		}
		paint.setTextSize(whitchHeight);
		//计算一共需要显示几个星期
		int weekCount = (days.length%7 == 0)?days.length/7:(days.length/7+1);
		//第几个星期
		for(int i = 0;i < weekCount;i++) {
			// Advances the shared cursor one row per week after the first, leaving textStartY at
			// the last week's baseline for initDays to continue from.
			textStartY = textStartY+((i>0)?gridHeight:0);//周与周之间的间隔
			//一周七天
			for(int j = 0;j<7;j++){
				//第几个日期
				if((i*7+j)<days.length){
					int textStartX = ((gridWidth-whitchHeight)/2 + j * gridWidth);
					// State -1 draws grey, state 1 draws in the header blue, any other state dark
					// grey.
					String state = days[i*7+j].getState()+"";
					if(state.equals("-1")){
						paint.setColor(0xff888888);//颜色（灰色）					
					}else if(state.equals("1")){
						paint.setARGB(255,30,178,252);/*//天蓝色*/
					}else{
						paint.setColor(0xff444444);//颜色（灰黑色）
					}
					canvas.drawText(days[i*7+j].getDay(), textStartX, textStartY, paint);
					// A selected cell gets a blue square centred on its number, with white text
					// drawn over it.
					if(days[i*7+j].getSelectTag().equals("1")){
						paint.setARGB(255,30,178,252);/*//天蓝色*/
						// With gridHeight 120 the square is 110 px wide and the small hint text is
						// 36 px (55 / 3 * 2).
						int halfHeight = gridHeight/2-5;
						int blueBlockCenterX = (textStartX+whitchHeight/2);
						int blueBlockCenterY = (textStartY-whitchHeight/2);
						canvas.drawRect(blueBlockCenterX-halfHeight,blueBlockCenterY-halfHeight, blueBlockCenterX+halfHeight, blueBlockCenterY+halfHeight, paint);
						paint.setColor(0xffffffff);
						String selecteState = days[i*7+j].getSelectInOrOut();
						//checkIn,checkOut,checkInAndOut
						if(selecteState.equals("2")){
							//单选
							canvas.drawText(days[i*7+j].getDay(), textStartX, textStartY, paint);
						}else{
							//双选
							if(state.equals("1")){//今天
								// A cell in state 1 shows the fixed word for today in the upper
								// half instead of its number, with the check-in or check-out hint
								// below.
								paint.setTextSize(halfHeight/3*2);
								canvas.drawText("今日", blueBlockCenterX-halfHeight+halfHeight/3, blueBlockCenterY-halfHeight/6, paint);
								if(selecteState.equals("0")){	
									canvas.drawText(gridHintTxt1, blueBlockCenterX-halfHeight+halfHeight/3, textStartY+halfHeight/6, paint);
								}else{
									canvas.drawText(gridHintTxt2, blueBlockCenterX-halfHeight+halfHeight/3, textStartY+halfHeight/6, paint);
								}
							}else{//非今天
								paint.setTextSize(halfHeight/3*2);
								// Blank cells draw nothing in the upper half; one-digit numbers
								// are shifted further right than two-digit ones to stay centred.
								if(Utils.isEmpty(days[i*7+j].getDay())){
									
								}else if(days[i*7+j].getDay().length() == 1){
									canvas.drawText(days[i*7+j].getDay(), blueBlockCenterX-halfHeight+halfHeight/3+halfHeight/2, blueBlockCenterY-halfHeight/6, paint);
								}else{
									canvas.drawText(days[i*7+j].getDay(), blueBlockCenterX-halfHeight+halfHeight/3+halfHeight/3, blueBlockCenterY-halfHeight/6, paint);
								}
								// selectInOrOut 0 marks check-in and shows gridHintTxt1; any other
								// value shows gridHintTxt2.
								if(days[i*7+j].getSelectInOrOut().equals("0")){//入住
									canvas.drawText(gridHintTxt1, blueBlockCenterX-halfHeight+halfHeight/3, textStartY+halfHeight/6, paint);
								}else{
									canvas.drawText(gridHintTxt2, blueBlockCenterX-halfHeight+halfHeight/3, textStartY+halfHeight/6, paint);
								}
							}
						}
						// Restores the normal day size after the smaller hint text, for the
						// following cells.
						paint.setTextSize(whitchHeight);
					}
				}
			}
		}
	}

	/**
	 * 日历点击事件监听器
	 * 
	 */
	public interface OnGridItemClickedListener {
		/**
		 * 单选模式
		 * @param day
		 */
		public void onItemClicked(CalendarBean day);
		/**
		 * 双选模式
		 * @param startDate
		 * @param endDate
		 */
		public void onDoubleItemClicked(CalendarBean startDate,CalendarBean endDate,String dateString);
	}

	/**
	 * 获取日历数据
	 * @return
	 */
	public CalendarBean[] getData() {
		return data;
	}

	/**
	 * 设置日历数据
	 * @param data
	 */
	public void setData(CalendarBean[] data) {
		this.data = data;
	}

	/**
	 * 格子的点击是间监听器
	 */
	private OnGridItemClickedListener onItemClickedListener;

	/**
	 * down点
	 */
	private float onTouchDownX = 0f;
	private float onTouchDownY = 0f;
	/**
	 * UP点
	 */
	private float onTouchUPX = 0f;
	private float onTouchUPY = 0f;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDownX = event.getX();
			onTouchDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			onTouchUPX = event.getX();
			onTouchUPY = event.getY();
			// A click is resolved only on ACTION_UP, from the down and up points; moves in between
			// are ignored.
			onItemClicked(onTouchDownX,onTouchDownY,onTouchUPX,onTouchUPY);
			break;
		}
		// Returning true for every event, ACTION_DOWN included, is what makes the framework
		// deliver the matching ACTION_UP.
		return true;
	}

	/**
	 * 响应控件的点击事件
	 * @param onTouchDownX
	 * @param onTouchDownY
	 * @param onTouchUPX
	 * @param onTouchUPY
	 */
	private void onItemClicked(float onTouchDownX, float onTouchDownY,
			float onTouchUPX, float onTouchUPY) {
		//点击位置所在的空白区域ID
		for(int i = 0;i<blankAreaList.size();i++){
			// Blank areas hold titles and gaps; a tap there is only logged.
			if(onTouchDownY>blankAreaList.get(i).top && onTouchDownY<blankAreaList.get(i).bottom){
				Log.e("blankTouched", "true---"+i);
			}else if(i < blankAreaList.size()-1 && onTouchDownY > blankAreaList.get(i).bottom && onTouchDownY < blankAreaList.get(i+1).top){
				// Integer division by the grid size. Example: gridHeight 120, gridWidth 154, a tap
				// 250 px below the divider at x 400 gives row 2, column 2, cell index 2 + 2 * 7 =
				// 16.
				int oy = (int)((onTouchDownY - blankAreaList.get(i).bottom)/gridHeight);//点击行号
				int ox = (int)(onTouchDownX/gridWidth);//点击列号
				int uy = (int)((onTouchUPY - blankAreaList.get(i).bottom)/gridHeight);//点击行号
				int ux = (int)(onTouchUPX/gridWidth);//点击列号
				//only for the same grid
				if(ox == ux && oy == uy){
					// Ignores cells past the array end and blank padding cells, whose day string
					// is empty.
					if(i < dateList.size() && ux+(uy*7)<dateList.get(i).getDays().length && !Utils.isEmpty(dateList.get(i).getDays()[ux+(uy*7)].getDay())){
						// A grey cell is accepted only when a check-in exists,
						// DateUtil.getBetweenDay gives 1 and DateUtil.compareDate returns 1; it
						// then becomes the check-out and the listener receives the range. Any
						// other grey tap only shows a toast.
						if(dateList.get(i).getDays()[ux+(uy*7)].getState().equals("-1")){
							//如果已选过开始时间，则只能选择于第一次选择时间相邻的第二天
							//计算点击时间与已选择时间的日期差值
							if(firstSeletedDate!=null &&
									DateUtil.getBetweenDay(DateUtil.parseDate(dateList.get(i).getDays()[ux+(uy*7)].getDate()), DateUtil.parseDate(firstSeletedDate.getDate())) == 1
							&& DateUtil.compareDate(DateUtil.parseDate(dateList.get(i).getDays()[ux+(uy*7)].getDate()), DateUtil.parseDate(firstSeletedDate.getDate())) == 1){
								secondSeletedDate = dateList.get(i).getDays()[ux+(uy*7)];
								secondSeletedDate.setSelectTag("1");
								secondSeletedDate.setSelectInOrOut("1");
								notifyData();
								if(onItemClickedListener != null){
									onItemClickedListener.onDoubleItemClicked(firstSeletedDate,secondSeletedDate,getDateStringBTwoDate(firstSeletedDate,secondSeletedDate));
								}
							}else{
								Toast.makeText(context, "灰色日期不可选", 200).show();
							}
						}else{
							String date = dateList.get(i).getDays()[ux+(uy*7)].getDate();
							//判断是单选还是双选模式
							if(SelectType == 1){//单选
								clearState();
								dateList.get(i).getDays()[ux+(uy*7)].setSelectTag("1");
								dateList.get(i).getDays()[ux+(uy*7)].setSelectInOrOut("2");
								notifyData();
								if(onItemClickedListener != null){
									onItemClickedListener.onItemClicked(dateList.get(i).getDays()[ux+(uy*7)]);
								}
							}else{//双选
								// A third tap after a completed range drops both ends, so the
								// branch below starts a new check-in.
								if(firstSeletedDate!=null && secondSeletedDate!=null){
									firstSeletedDate = null;
									secondSeletedDate = null;
								}
								if(firstSeletedDate==null){
									// Wipes marks left by an earlier range or by
									// setChooseableDate's defaults before the new check-in is
									// marked 0.
									clearState();
									firstSeletedDate = dateList.get(i).getDays()[ux+(uy*7)];
									firstSeletedDate.setSelectTag("1");
									firstSeletedDate.setSelectInOrOut("0");
									notifyData();
								}else if(secondSeletedDate==null){
									secondSeletedDate = dateList.get(i).getDays()[ux+(uy*7)];
									// compareDate gives first minus second in days, so a negative
									// value means the second tap is later.
									if(compareDate(firstSeletedDate,secondSeletedDate)<0){
										// Lists every date from check-in to check-out and drops
										// the last, so only dates before check-out must be in
										// chooseableDateList; the string holds at least both ends
										// here, so lastIndexOf finds a comma.
										String temp = getDateStringBTwoDate(firstSeletedDate,secondSeletedDate).substring(0,getDateStringBTwoDate(firstSeletedDate,secondSeletedDate).lastIndexOf(","));
										String[] last = temp.split(",");
										// On failure both ends are dropped and the view repaints
										// without a selection.
										if(!compareTwoStrArray(chooseableDateList,last)){
											firstSeletedDate.setSelectTag("0");
											firstSeletedDate.setSelectInOrOut("0");
											firstSeletedDate = null;
											secondSeletedDate = null;
											notifyData();
											Toast.makeText(context, "选择日期区间包含不可选日期，请重新选择", 200).show();
										}else{
											secondSeletedDate.setSelectTag("1");
											secondSeletedDate.setSelectInOrOut("1");
											notifyData();
											if(onItemClickedListener != null){
												onItemClickedListener.onDoubleItemClicked(firstSeletedDate,secondSeletedDate,getDateStringBTwoDate(firstSeletedDate,secondSeletedDate));
											}
										}
									}else{
										// A second tap on the same day or an earlier one moves the
										// check-in to that day instead of forming a range.
										firstSeletedDate.setSelectTag("0");
										firstSeletedDate.setSelectInOrOut("0");
										firstSeletedDate = secondSeletedDate;
										firstSeletedDate.setSelectTag("1");
										firstSeletedDate.setSelectInOrOut("0");
										secondSeletedDate = null;
										notifyData();
									}
								}
							}	
						}
					}
				}
			}
		}
	}

	/**
	 * 日历点击事件监听器设置
	 * 
	 * @param onItemClickedListener
	 */
	public void setOnGridItemClickedListener(
			OnGridItemClickedListener onItemClickedListener) {
		this.onItemClickedListener = onItemClickedListener;
	}

	/**
	 * 通知日历的数据发生了改变
	 */
	public void notifyData() {
		/**
		 * 会调用onDraw()函数
		 */
		invalidate();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is viewHeight, 45 until the first onDraw computes the full calendar height and
		// calls requestLayout.
		setMeasuredDimension(widthMeasureSpec, viewHeight);
	}

	/**
	 * 清除已选择的状态，仅处理选择过的格子
	 */
	private void clearState(){
		// Only cells with selectTag 1 are reset; firstSeletedDate and secondSeletedDate are left
		// untouched, so callers clear those themselves.
		for(int i = 0;i<dateList.size();i++){
			for(CalendarBean item : dateList.get(i).getDays()){
				if(item.getSelectTag().equals("1")){
					item.setSelectTag("0");
					item.setSelectInOrOut("0");
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
		// Runs once: countViewHeightByDays appends months to dateList, so a second run would
		// duplicate every month.
		if(!measureTag){
			measureTag = true;
			viewWidth = getWidth();
			// Seven equal columns; rows are four fifths of a column in integer maths, e.g. 154 / 5
			// * 4 = 120.
			gridWidth = (int) (viewWidth * 1.0f / XTitle.length);
			gridHeight = gridWidth / 5 * 4;
			int dateHeight = countViewHeightByDays(ShowDays);
			viewHeight = dateHeight;
			requestLayout();
			// A setChooseableDate call made earlier found dateList empty; replaying it applies its
			// states and default range now. toArray copies the list before setChooseableDate
			// clears it.
			if(ChooseableSwitch){
				setChooseableDate(chooseableDateList.toArray(new String[0]), chooseInDate, chooseOutDate);
			}
		}
		draw();
	}
	/**
	 * 设置可用的日期
	 * @param defaultAry
	 */
	public void setChooseableDate(String[] defaultAry,String mInDate,String mOutDate){
		// Clears marks, then sets each cell to -1 and back to 0 only if its date is in defaultAry,
		// replacing the expiry states from countViewHeightByDays. The default range is drawn only;
		// firstSeletedDate and secondSeletedDate stay as they are.
		clearState();
		ChooseableSwitch = true;
		chooseInDate = mInDate;
		chooseOutDate = mOutDate;
		// The list is replaced, not merged; an empty array leaves every cell grey yet lets
		// compareTwoStrArray accept any range.
		chooseableDateList.clear();
		chooseableDateList.addAll(Arrays.asList(defaultAry));
		// dateList is filled only on the first onDraw. Before that, this call only records the
		// available list, and the first onDraw applies the states.
		for(int i = 0;i<dateList.size();i++){
			for(int j = 0; j<dateList.get(i).getDays().length;j++){
				dateList.get(i).getDays()[j].setState("-1");
				// mInDate and mOutDate are dereferenced for every compared cell, so they must be
				// non-null whenever dateList and the list are non-empty.
				for(String item : chooseableDateList){
					if(item.equals(dateList.get(i).getDays()[j].getDate())){
						dateList.get(i).getDays()[j].setState("0");
						//设置默认预订入住时间的选择标志
						if(mInDate.equals(dateList.get(i).getDays()[j].getDate())){
							dateList.get(i).getDays()[j].setSelectTag("1");
							dateList.get(i).getDays()[j].setSelectInOrOut("0");
						}
						//设置默认预订离店时间的选择标志
						if(mOutDate.equals(dateList.get(i).getDays()[j].getDate())){
							dateList.get(i).getDays()[j].setSelectTag("1");
							dateList.get(i).getDays()[j].setSelectInOrOut("1");
						}
					}else{
						// When check-in and check-out are one day apart, the check-out cell is
						// marked even if its date is not in the list, like the grey next-day case
						// in onItemClicked.
						if(DateUtil.getBetweenDay(DateUtil.parseDate(mInDate), DateUtil.parseDate(mOutDate)) == 1
								&& mOutDate.equals(dateList.get(i).getDays()[j].getDate())){
							dateList.get(i).getDays()[j].setSelectTag("1");
							dateList.get(i).getDays()[j].setSelectInOrOut("1");
						}
					}
				}
			}
		}
		notifyData();
	}
	/**
	 * 获取两个时间之间的间隔日期
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	private String getDateStringBTwoDate(CalendarBean startDate,CalendarBean endDate){
		// Collects, in dateList order, the getDate value of every non-blank cell from startDate to
		// endDate inclusive, joined by commas; three such cells give d1,d2,d3.
		String returnDate = "";
		for(int i = 0;i<dateList.size();i++){
			for(int j = 0; j<dateList.get(i).getDays().length;j++){
				// Blank padding cells are skipped because compareDate parses the day with
				// Integer.parseInt, which throws on an empty string.
				if(!Utils.isEmpty(dateList.get(i).getDays()[j].getDay())){
					if(compareDate(startDate,dateList.get(i).getDays()[j])<=0 && compareDate(endDate,dateList.get(i).getDays()[j])>=0){
						returnDate += dateList.get(i).getDays()[j].getDate()+",";
					}
				}
			}
		}
		if(returnDate.length()>0){
			// Strips the trailing comma; with no matching cell the empty string is returned.
			returnDate = returnDate.substring(0, returnDate.lastIndexOf(","));
		}
		return returnDate;

	}
	/**
	 * 设置格子文字
	 * 
	 */
	public void setGridTxt(String txt1,String txt2){
		// New hint texts appear on the next repaint; this call does not invalidate.
		this.gridHintTxt1 = txt1;
		this.gridHintTxt2 = txt2;
	}
	/**
	 * 返回第一个日期减去第二个日期相差的天数
	 * @param year
	 * @param month
	 * @param day
	 * @param bigerYear
	 * @param bigerMonth
	 * @param bigerDay
	 * @return
	 */
	private int compareDate(int year,int month,int day,int bigerYear,int bigerMonth,int bigerDay){
		long daylong = 24 * 60 * 60 * 1000;
		Calendar calendar1 = Calendar.getInstance();//获得一个日历的实例
		calendar1.set(year,month,day);
		Calendar calendar2 = Calendar.getInstance();//获得一个日历的实例
		calendar2.set(bigerYear,bigerMonth,bigerDay);
		// month arguments are 0-based like Calendar.MONTH; the result is first minus second, e.g.
		// today against a cell 31 days later gives -31.
		int between = (int) Math.round((calendar1.getTimeInMillis() - calendar2.getTimeInMillis())/(double)daylong);     
		return between;
	}
	/**
	 * 返回第一个日期减去第二个日期相差的天数，参数为空时返回40400
	 * @param bitCalendar
	 * @param smallerCalendar
	 * @return
	 */
	private int compareDate(CalendarBean bitCalendar,CalendarBean smallerCalendar){
		long daylong = 24 * 60 * 60 * 1000;
		// Sentinel for a null argument; it is positive, so a < 0 or <= 0 test reads it as the
		// first date not being earlier.
		int between = 40400;
		if(bitCalendar!=null && smallerCalendar!=null){
			Calendar calendar1 = Calendar.getInstance();//获得一个日历的实例
			int year = Integer.parseInt(bitCalendar.getYear());
			// Bean months are stored 1-based, so 1 is subtracted for Calendar.set.
			int month = Integer.parseInt(bitCalendar.getMouth())-1;
			int day = Integer.parseInt(bitCalendar.getDay());
			calendar1.set(year,month,day);
			Calendar calendar2 = Calendar.getInstance();//获得一个日历的实例
			int year2 = Integer.parseInt(smallerCalendar.getYear());
			int month2 = Integer.parseInt(smallerCalendar.getMouth())-1;
			int day2 = Integer.parseInt(smallerCalendar.getDay());
			calendar2.set(year2,month2,day2);
			// Both Calendar instances keep the current time of day, which may differ slightly or by
			// a daylight saving hour, so the difference is rounded to whole days.
			between = (int) Math.round((calendar1.getTimeInMillis() - calendar2.getTimeInMillis())/(double)daylong); 
		}
		return between;             
	}
	/**
	 * 对比两个字符串数组中的内容一致性
	 * @param srcStrArray 
	 * @param desStrArray
	 * @return
	 */
	public boolean compareTwoStrArray(ArrayList<String> srcStrArray,String[] desStrArray){
		// A null or empty availability list places no restriction, so every range passes.
		if(srcStrArray==null || srcStrArray.size() == 0){
			return true;
		}
		boolean tag = false;
		int matchNum = 0;
		// Counts, for each wanted date, how many list entries equal it; true when the count equals
		// the number of wanted dates. Example: list d1, d2, d3 and wanted d1, d2 give 2 == 2,
		// true; an empty wanted array gives 0 == 0, true.
		for (String s : desStrArray) {
			for (String t : srcStrArray) {
				if(s.equals(t)){
					matchNum++;
				}
			}
		}
		if(matchNum==desStrArray.length){
			tag = true;
		}
		return tag;
	}

}
