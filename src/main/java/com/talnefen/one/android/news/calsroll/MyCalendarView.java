/*
 * Draws a vertically stacked multi-month calendar for picking a single day or a check-in/check-out
 * range, and turns taps into selections. The constructor builds the month models in dateList, one
 * CalendarBean per cell including blank lead-in cells, and in the same pass sums the view height
 * that onMeasure reports. Each onDraw walks dateList with a shared y cursor, drawing headers and
 * day cells and recording header bands in blankAreaList, which touch handling then uses to map a
 * tap to a month, row and column. Taps and the preset dates in setBookChooseableDate and
 * setSearchChooseDate all go through checkSelectCalendar, which updates cell flags and the two
 * selected-date fields, greys out cells around a check-in, requests a redraw and calls the
 * listener. Drawing reads those flags and carries isStartDrawSelectBg from cell to cell in date
 * order to paint the bar between check-in and check-out.
 */
package com.talnefen.one.android.news.calsroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CheckInBean.RoomInfo;
import com.talnefen.one.android.news.util.DateUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.common.Utils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyCalendarView extends View {
	/**
	 * Selection callbacks: onItemClicked fires in single-day mode, onDoubleItemClicked once a
	 * range passes the availability check, with dateStr being the comma-joined dates from check-in
	 * through check-out inclusive as built by getDateStringBTwoDate.
	 */
	public interface OnGridItemClickedListener {
		public void onItemClicked(CalendarBean date);

		public void onDoubleItemClicked(CalendarBean start, CalendarBean end,
				String dateStr);
	}

	/**
	 * Check-in cell in range mode, or null; set by checkSelectCalendar. Drawing and
	 * clearStateNoFirst compare cells against it, and a tap after a complete range resets both
	 * fields.
	 */
	public CalendarBean firstSeletedDate;
	/**
	 * Check-out cell, or null; while the check-in is set and this is null, the first rented day
	 * after the check-in is drawn as a possible check-out.
	 */
	public CalendarBean secondSeletedDate;

	private CalendarBean[] data;

	private boolean isSelectInDate;

	private OnGridItemClickedListener onItemClickedListener;
	/**
	 * Placeholder until the first onDraw replaces it with getWidth(); touch bounds, divider lines
	 * and header bands use it.
	 */
	private int viewWidth = 1280;

	/**
	 * Replaced in the constructor by countViewHeightByDays and reported as the measured height.
	 */
	private int viewHeight = 45;
	/**
	 * Set by the first onDraw so viewWidth and gridWidth are computed once; later draws reuse
	 * them.
	 */
	private boolean measureTag = false;
	/**
	 * Width of one of the seven columns: (viewWidth - 2 * PADDING) / 7 truncated to whole pixels;
	 * zero until the first draw. Example: 1080 wide with 45 padding gives 990 / 7 = 141.4, stored
	 * as 141.
	 */
	private float gridWidth = 0;
	/**
	 * Row height, set in the constructor to the round image plus padding above and below; every
	 * vertical step in layout, height counting and touch mapping is a multiple or fraction of it.
	 */
	private int gridHeight = 0;

	private Paint paint;

	/**
	 * Text sizes in pixels: month title, weekday row, day number alone, day number above a price,
	 * and the small second line holding a price or the rented label.
	 */
	public final static int TEXT_MOUTH_SIZE = UIUtil.sp2px(17);
	public final static int TEXT_WEEK_SIZE = UIUtil.sp2px(15);
	public final static int TEXT_BIG_SIZE = UIUtil.sp2px(13);
	public final static int TEXT_NORMAL_SIZE = UIUtil.sp2px(12);
	public final static int TEXT_SMALL_SIZE = UIUtil.sp2px(9);

	/**
	 * Side of the round cell backgrounds; shapes are drawn at the cell centre minus half of it,
	 * and gridHeight is built from it.
	 */
	public final static int IMG_WIDTH = UIUtil.dip2px(40);

	/**
	 * Gap above and below the image in a row; range bars are inset by it so they match the image
	 * height.
	 */
	public final static int VERTICAL_PADDING = UIUtil.dip2px(3);

	/**
	 * Stroke width of the divider lines, and the amount the y cursor moves past each one.
	 */
	public final static int DIVIDE_HEIGHT = UIUtil.dip2px(1);

	/**
	 * Left and right margin of the grid; column x positions start after it and taps inside it are
	 * ignored.
	 */
	public final static int PADDING = UIUtil.dip2px(15);

	/**
	 * Seven column labels starting with Sunday, matching Calendar.DAY_OF_WEEK 1 to 7; its length
	 * is the column count used for gridWidth and the weekday row.
	 */
	private String[] XTitle = { "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * How many days ahead of today count as in range when months are built; the styled attribute
	 * can override it, and it decides how many months are generated.
	 */
	private int ShowDays = 30;
	/**
	 * One entry per month from the current month onward, filled once by countViewHeightByDays; its
	 * CalendarBean cells are the objects mutated by selection and handed to the listener.
	 */
	private ArrayList<CalendarListBean> dateList = new ArrayList<CalendarListBean>();
	// --------跨月后置灰处理
	//之前不可选
	private List<CalendarBean> beforeNoCanSelect = new ArrayList<CalendarBean>();
	// 之后不可选
	private List<CalendarBean> afterNoCanSelect = new ArrayList<CalendarBean>();
	/**
	 * Read only by checkSelectCalendar; a change applies from the next tap and leaves current
	 * marks in place.
	 */
	private int SelectType = 1;
	/**
	 * Labels drawn instead of the day number on the check-in and check-out cells; setGridTxt
	 * replaces them.
	 */
	private String gridHintTxt1 = "入住";
	private String gridHintTxt2 = "离开";

	private boolean ChooseableSwitch = false;

	/**
	 * Availability entries for range validation; when empty, compareTwoStrArray accepts any range.
	 */
	private ArrayList<RoomInfo> chooseableDateList = new ArrayList<RoomInfo>();

	/**
	 * Header bands of the last draw in top-to-bottom order, plus a zero-height marker below the
	 * last month; the gap between band i's bottom and band i + 1's top is month i's day grid for
	 * touch mapping.
	 */
	private ArrayList<Rect> blankAreaList = new ArrayList<Rect>();
	/**
	 * Running y cursor for the current draw, reset by initDays and advanced by it and
	 * drawDaysBlock; the draw helpers read it as the baseline of the current row.
	 */
	int textStartY = 0;

	/**
	 * Today's date as of construction or the last setTodayIndex call: day of week with Sunday = 1,
	 * day of month, 1-based month and year.
	 */
	private int TodayIndexOfWeek = -1;
	private int TodayIndexOfMonth = -1;
	private int TodayMonthIndex = -1;
	private int TodayYearIndex = -1;
	private int TodayMonthCount = 30;

	/**
	 * True from a check-in cell that has a check-out until the check-out cell is drawn; cells
	 * drawn in between get the range bar, which works because cells are drawn in date order,
	 * across month boundaries too.
	 */
	private boolean isStartDrawSelectBg = false;
	/**
	 * When false, ACTION_UP does not select, but touches are still consumed.
	 */
	private boolean canClick = true;

	public void setSelectType(int SelectType) {
		this.SelectType = SelectType;
	}

	/**
	 * Returns the live list, so changes to its beans show after the next redraw.
	 */
	public ArrayList<CalendarListBean> getDateList() {
		return dateList;
	}

	public MyCalendarView(Context context) {
		this(context, null);
	}

	public MyCalendarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Order matters: the Today fields must be set before countViewHeightByDays, which reads them,
	 * and gridHeight must be set before that call because the height is summed in multiples of it.
	 */
	public MyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		setKeepScreenOn(true);
		setFocusable(true);
		paint = new Paint();
		paint.setAntiAlias(true);
		// Starting size only; each drawing path sets its own size before drawing text.
		paint.setTextSize(20);
		setTodayIndex();
		TypedArray mstyle = context.obtainStyledAttributes(attrs,
				R.styleable.MyCalendarView);
		// Styleable index 0; when it is absent, ShowDays keeps the field default of 30.
		ShowDays = mstyle.getInteger(0, ShowDays);
		// Returns the TypedArray for reuse; it must not be read after this.
		mstyle.recycle();

		// Each bitmap is decoded once per view and kept for its lifetime: the grey set for greyed
		// and rented cells, the plain set for check-in and check-out shapes, and the weekday and
		// month images for headers.
		mGrayBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bg_cal_gray_round);
		mGrayLeftBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bg_cal_gray_left_round);
		mGrayRightBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bg_cal_gray_right_round);
		mGrayMiddleBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bg_cal_gray_middle_round);

		mBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bg_cal_round);
		mLeftBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bg_cal_left_round);
		mRightBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bg_cal_right_round);
		mMiddleBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bg_cal_middle_round);

		mBitmapWeek7 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_week_7);
		mBitmapWeek1 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_week_1);
		mBitmapWeek2 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_week_2);
		mBitmapWeek3 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_week_3);
		mBitmapWeek4 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_week_4);
		mBitmapWeek5 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_week_5);
		mBitmapWeek6 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_week_6);
		
		mBitmapMonth1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_1);
		mBitmapMonth2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_2);
		mBitmapMonth3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_3);
		mBitmapMonth4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_4);
		mBitmapMonth5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_5);
		mBitmapMonth6 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_6);
		mBitmapMonth7 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_7);
		mBitmapMonth8 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_8);
		mBitmapMonth9 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_9);
		mBitmapMonth10 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_10);
		mBitmapMonth11 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_11);
		mBitmapMonth12 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_month_12);

		// Example: with IMG_WIDTH at 120 px and VERTICAL_PADDING at 9 px, rows are 138 px high.
		gridHeight = IMG_WIDTH + VERTICAL_PADDING * 2;
		// Also appends the months to dateList, so a second call would add a duplicate set.
		viewHeight = countViewHeightByDays(ShowDays);
	}

	/**
	 * Reads the device clock; Calendar.MONTH is 0-based, hence the + 1. Only the Today fields
	 * change; cells already built in dateList keep their states.
	 */
	public void setTodayIndex() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(System.currentTimeMillis()));
		TodayIndexOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		TodayIndexOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		TodayMonthIndex = cal.get(Calendar.MONTH) + 1;
		TodayYearIndex = cal.get(Calendar.YEAR);
		TodayMonthCount = getCurentMonthDayCount(TodayYearIndex, TodayMonthIndex);
	}

	/**
	 * Days in a 1-based month under the Gregorian leap rule: February has 29 days in a year
	 * divisible by 400, or by 4 but not 100, so a year divisible by 100 but not 400 gives 28.
	 * Months outside 1 to 12 return 30.
	 */
	private int getCurentMonthDayCount(int year, int month) {
		int days = 30;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 2:
			if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
				days = 29;
			} else {
				days = 28;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
		}
		return days;
	}

	/**
	 * Counts calendar months inclusively from (year, month) to the month holding now plus days;
	 * the day argument is not read. Example: on the 20th of a 30-day month with days = 30, the end
	 * lands in the next month, so 12 * 0 + (m + 1) - m + 1 = 2.
	 */
	private int getMonthCount(int year, int month, int day, int days) {
		// The long suffix makes daylong a long, so daylong * days cannot overflow int: 30 days is
		// 2,592,000,000 ms, above Integer.MAX_VALUE.
		long daylong = 1000 * 60 * 60 * 24l;
		Date date = new Date(System.currentTimeMillis() + daylong * days);
		// Date.getYear counts from 1900 and getMonth is 0-based, hence the corrections.
		int yearInt = date.getYear() + 1900;
		int monthInt = date.getMonth() + 1;
		return 12 * (yearInt - year) + monthInt - month + 1;
	}

	/**
	 * Month is a 1-based string here, so it is reduced by one before comparing with
	 * Calendar.MONTH; nothing is parsed unless Utils.isNum accepts the day.
	 */
	private boolean isToday(String year, String month, String day) {
		boolean flag = false;
		if (Utils.isNum(day)) {
			Calendar calendar = Calendar.getInstance();
			if (calendar.get(Calendar.YEAR) == Integer.valueOf(year)
					&& calendar.get(Calendar.MONTH) == (Integer.valueOf(month) - 1)
					&& calendar.get(Calendar.DAY_OF_MONTH) == Integer.valueOf(day)) {
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * 比较两个日期相差的天数
	 *
	 * @param yearStart
	 *            ,mouthStart,dayStart --第一个日期
	 * @param yearEnd
	 *            ,mouthEnd,dayEnd --第二个日期
	 * @return 相差的天数
	 */
	private int compareDate(int yearStart, int mouthStart, int dayStart,
			int yearEnd, int mouthEnd, int dayEnd) {
		// Months are 0-based here, as callers pass month - 1. Calendar.set is lenient, so a day of
		// 0 or below rolls back into the previous month. Example: start on day 10 and end on day
		// 12 of the same month gives -2.
		long daylong = 1000 * 60 * 60 * 24;
		Calendar calendar1 = Calendar.getInstance();
		calendar1.set(yearStart, mouthStart, dayStart);
		Calendar calendar2 = Calendar.getInstance();
		// Copies the first calendar's time of day into the second, so the difference is whole days
		// before the division rounds. The result is positive when the first date is later.
		calendar2.set(yearEnd, mouthEnd, dayEnd, calendar1.get(Calendar.HOUR_OF_DAY),
				calendar1.get(Calendar.MINUTE), calendar1.get(Calendar.SECOND));
		calendar2.set(Calendar.MILLISECOND,
				calendar1.get(Calendar.MILLISECOND));
		// Rounding absorbs 23- or 25-hour days at daylight-saving changes, so the result stays a
		// whole day count.
		int days = (int) Math.round((calendar1.getTimeInMillis() - calendar2
				.getTimeInMillis()) / (double) daylong);
		return days;
	}

	/**
	 * 根据两个日期对象的表值进行日期天数之差的计算
	 *
	 * @param date1
	 *            --第一个日期
	 * @param date2
	 *            --第二个日期
	 * @return 相差的天数，任一为空时返回40400
	 */
	private int compareDate(CalendarBean date1, CalendarBean date2) {

		// Bean months are 1-based strings converted to 0-based. Integer.parseInt throws on a blank
		// lead-in cell's empty day, so callers filter those first. Positive means date1 is later:
		// date1 on day 5 and date2 on day 8 gives -3.
		long daylong = 1000 * 60 * 60 * 24;
		int days = 40400;
		if (date1 != null && date2 != null) {
			Calendar calendar1 = Calendar.getInstance();
			int year1 = Integer.parseInt(date1.getYear());
			int mouth1 = Integer.parseInt(date1.getMouth()) - 1;
			int day1 = Integer.parseInt(date1.getDay());
			calendar1.set(year1, mouth1, day1);
			Calendar calendar2 = Calendar.getInstance();
			int year2 = Integer.parseInt(date2.getYear());
			int mouth2 = Integer.parseInt(date2.getMouth()) - 1;
			int day2 = Integer.parseInt(date2.getDay());
			calendar2.set(year2, mouth2, day2,
					calendar1.get(Calendar.HOUR_OF_DAY),
					calendar1.get(Calendar.MINUTE),
					calendar1.get(Calendar.SECOND));
			calendar2.set(Calendar.MILLISECOND,
					calendar1.get(Calendar.MILLISECOND));
			days = (int) Math.round((calendar1.getTimeInMillis() - calendar2
					.getTimeInMillis()) / (double) daylong);
		}
		return days;
	}

	/**
	 * 计算日期对象与日历之间相差的天数
	 *
	 * @param date1
	 *            --日期对象
	 * @param date2
	 *            --日历（会被修改）
	 * @return 相差的天数，任一为空时返回40400
	 */
	private int compareDate2(CalendarBean date1, Calendar date2) {
		// Same arithmetic as the CalendarBean pair version, but the given calendar supplies the
		// second date and has its time fields overwritten. Callers pass Calendar.getInstance(), so
		// the result is the cell's offset from today: tomorrow gives 1, today 0.
		long daylong = 1000 * 60 * 60 * 24;
		int days = 40400;
		if (date1 != null && date2 != null) {
			Calendar calendar1 = Calendar.getInstance();
			int year1 = Integer.parseInt(date1.getYear());
			int mouth1 = Integer.parseInt(date1.getMouth()) - 1;
			int day1 = Integer.parseInt(date1.getDay());
			calendar1.set(year1, mouth1, day1);
			Calendar calendar2 = date2;
			int year2 = calendar2.get(Calendar.YEAR);
			int mouth2 = calendar2.get(Calendar.MONTH);
			int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
			calendar2.set(year2, mouth2, day2, calendar1.get(Calendar.HOUR_OF_DAY),
					calendar1.get(Calendar.MINUTE),
					calendar1.get(Calendar.SECOND));
			calendar2.set(Calendar.MILLISECOND,
					calendar1.get(Calendar.MILLISECOND));
			days = (int) Math.round((calendar1.getTimeInMillis() - calendar2
					.getTimeInMillis()) / (double) daylong);
		}

		return days;
	}

	/**
	 * Zero-pads to two digits: 7 becomes "07", 12 stays "12"; this forms the yyyy-MM month keys.
	 */
	private String getDayDouble(int number) {
		return number < 10 ? "0" + number : "" + number;
	}

	/**
	 * Builds dateList and returns the view height. Each month gets an array with one blank cell
	 * per weekday before the 1st, then every day; a day is state "0" when it is at most dayCount
	 * days after today, "-1" otherwise, and blank cells are "-1". Height starts at five rows plus
	 * 10 px and each month adds one row more than its cell rows.
	 */
	private int countViewHeightByDays(int dayCount) {
		int height = gridHeight * 5 + 10;
		int monthCount = getMonthCount(TodayYearIndex, TodayMonthIndex,
				TodayIndexOfMonth, dayCount);

		// 1.添加当天再本星期里是第几号
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(System.currentTimeMillis()));
		int indexWeek = cal.get(Calendar.DAY_OF_WEEK);
		int indexDay = cal.get(Calendar.DAY_OF_MONTH);
		int indexMonth = cal.get(Calendar.MONTH) + 1;
		int indexYear = cal.get(Calendar.YEAR);
		int monthDays = getCurentMonthDayCount(indexYear, indexMonth);

		int monthIndex = indexMonth;
		int yearIndex = indexYear;
		// Every month, the current one included, is built from its 1st.
		indexDay = 1;
		for (int i = 0; i < monthCount; i++) {
			CalendarListBean date = new CalendarListBean();
			// cal.set normalises month and year, and indexWeek becomes the weekday of the 1st,
			// Sunday = 1.
			cal.set(yearIndex, monthIndex - 1, indexDay);
			indexWeek = cal.get(Calendar.DAY_OF_WEEK);
			indexDay = cal.get(Calendar.DAY_OF_MONTH);
			monthIndex = cal.get(Calendar.MONTH) + 1;
			yearIndex = cal.get(Calendar.YEAR);
			// Month key in yyyy-MM form, matched against fixed keys in drawMonthTitle.
			date.setDate(yearIndex + "-" + getDayDouble(monthIndex));
			monthDays = getCurentMonthDayCount(yearIndex, monthIndex);

			// Length is monthDays + indexWeek - 1 because indexDay is 1: a 30-day month starting
			// on a Wednesday (4) needs 3 blanks and 33 cells.
			CalendarBean[] days = new CalendarBean[monthDays
					- (indexDay - indexWeek)];
			for (int j = 0; j < (monthDays - (indexDay - indexWeek)); j++) {
				days[j] = new CalendarBean();

				days[j].setYear(yearIndex + "");
				days[j].setMouth(monthIndex + "");
				// In that example cells 0 to 2 compute -2, -1 and 0 and get an empty day; later
				// code skips cells whose day is empty.
				if (indexDay - indexWeek + 1 + j > 0) {
					days[j].setDay((indexDay - indexWeek + 1 + j) + "");
				} else {
					days[j].setDay("");
				}
				// A real day gets "0" only if compareDate(today, day) >= -dayCount, that is, it
				// lies at most dayCount days ahead; earlier days of the current month pass this
				// test as well.
				if ((indexDay - indexWeek + 1 + j) >= indexDay
						&& compareDate(TodayYearIndex, TodayMonthIndex - 1,
								TodayIndexOfMonth, yearIndex, monthIndex - 1, indexDay
								- indexWeek + 1 + j) >= -dayCount) {
					if (TodayMonthIndex == monthIndex
							&& yearIndex == TodayYearIndex
							&& (indexDay - indexWeek + 1 + j) == TodayIndexOfMonth) {
						days[j].setState("0");
					} else {
						days[j].setState("0");
					}
				} else {
					days[j].setState("-1");
				}
			}
			date.setDays(days);
			dateList.add(date);
			int lines = days.length / 7;
			// Adds one row more than the cell rows: 33 cells are 4 full rows plus a partial one,
			// so 6 rows; 35 cells give 5 + 1.
			height += gridHeight * (lines + (days.length % 7 > 0 ? 2 : 1));
			indexDay = 1;
			// Manual month rollover; cal.set would also normalise a month of 13.
			monthIndex++;
			if (monthIndex > 12) {
				monthIndex = 1;
				yearIndex += 1;
			}
		}
		return height;
	}

	private void initTitle() {
		paint.setARGB(255, 30, 178, 252);
		canvas.drawRect(0, 0, viewWidth, gridHeight, paint);
		paint.setARGB(255, 255, 255, 255);
		int textSize = TEXT_WEEK_SIZE;
		int textStartY = gridHeight / 2 + textSize / 2;
		for (int i = 0; i < XTitle.length; i++) {
			paint.setTextSize(textSize);
			float textStartX = (gridWidth - textSize) / 2 + gridWidth * i;
			canvas.drawText(XTitle[i], textStartX, textStartY, paint);
		}
	}

	/**
	 * Draws every month top to bottom with the shared textStartY cursor: divider, month title row,
	 * divider, weekday image row, divider, then day rows starting three quarters of a row lower,
	 * with half a row of space after them. It also rebuilds blankAreaList for touch mapping.
	 */
	private void initDays() {
		// Rebuilt on every draw, so taps use the layout of the last draw.
		blankAreaList.clear();
		textStartY = 0;

		// 绘制日期组的所有字体
		float textStartX = 0;
		for (int i = 0; i < dateList.size(); i++) {
			// 绘制顶部横线
			paint.setStyle(Style.FILL);
			paint.setStrokeWidth(DIVIDE_HEIGHT);
			paint.setColor(getResources().getColor(R.color.cal_d1));
			paint.setAntiAlias(true);
			canvas.drawLine(0, textStartY, viewWidth, textStartY, paint);
			textStartY += DIVIDE_HEIGHT;
			// 绘制日期月份
			paint.setTextSize(TEXT_MOUTH_SIZE);
			paint.setColor(getResources().getColor(R.color.txtColor));
			drawMonthTitle(dateList.get(i).getDate());
			textStartY += gridHeight;


			//绘制中间横线
			paint.setStyle(Style.FILL);
			paint.setStrokeWidth(DIVIDE_HEIGHT);
			paint.setColor(getResources().getColor(R.color.cal_d1));
			paint.setAntiAlias(true);
			canvas.drawLine(0, textStartY, viewWidth, textStartY, paint);
			textStartY += DIVIDE_HEIGHT;
			// 绘制星期标题
			paint.setColor(getResources().getColor(R.color.txtColor));
			paint.setTextSize(TEXT_WEEK_SIZE);
			for (int w = 0; w < XTitle.length; w++) {
				// Centred using TEXT_WEEK_SIZE as the width, like the day numbers below.
				textStartX = PADDING + (gridWidth - TEXT_WEEK_SIZE)/2 + gridWidth * w;
				Bitmap mLast = null;
					// Column 0 is Sunday, hence the week-7 image first.
					if (w == 0) {
						mLast = mBitmapWeek7;
					} else if (w == 1) {
						mLast = mBitmapWeek1;
					} else if (w == 2) {
						mLast = mBitmapWeek2;
					} else if (w == 3) {
						mLast = mBitmapWeek3;
					} else if (w == 4) {
						mLast = mBitmapWeek4;
					} else if (w == 5) {
						mLast = mBitmapWeek5;
					} else if (w == 6) {
						mLast = mBitmapWeek6;
					}
				
					canvas.drawBitmap(mLast, textStartX, textStartY + ((gridHeight / 2 ) - (TEXT_WEEK_SIZE / 2)) , paint);
			}

			textStartY += gridHeight;

			// 绘制头部分割线
			paint.setStyle(Style.FILL);
			paint.setStrokeWidth(DIVIDE_HEIGHT);
			paint.setColor(getResources().getColor(R.color.cal_d1));
			paint.setAntiAlias(true);
			canvas.drawLine(0, textStartY, viewWidth, textStartY, paint);
			// The first band runs from the view top to the weekday row's divider. Later bands have
			// a fixed height ending at that divider: with gridHeight 120, 40 + 150 = 190 px.
			if (i == 0) {
				Rect rect = new Rect(0, 0, viewWidth, textStartY);
				blankAreaList.add(rect);
			} else {
				Rect rect = new Rect(0, textStartY
						- ((gridHeight / 3) + ((gridHeight / 4) * 5)),
						viewWidth, textStartY);

				blankAreaList.add(rect);
			}

			// First row baseline sits three quarters of a row below the divider, 90 px for a 120
			// px row.
			textStartY += ((gridHeight / 4) * 3);
			// drawDaysBlock leaves textStartY at the baseline of the month's last row, so the next
			// step continues from there.
			drawDaysBlock(dateList.get(i).getDays(), textStartX);
			textStartY += ((gridHeight / 4) * 2);

			// Zero-height marker at the bottom so the last month also has a following band for
			// onItemClicked.
			if (i == dateList.size() - 1) {
				Rect rect = new Rect(0, textStartY, viewWidth, textStartY);
				blankAreaList.add(rect);
			}
		}
		// Emptied after every draw, so only the draw right after a check-in pick sees the grey
		// groups and their rounded ends in noCanSlectStatus.
		beforeNoCanSelect.clear();
		afterNoCanSelect.clear();
	}

	/**
	 * Draws the month header: a fixed set of yyyy-MM keys picks a month image drawn at the left;
	 * any other key is drawn as centred text with the size and colour the caller set.
	 */
	private void drawMonthTitle(String dateString) {
		float textStartX = PADDING + (gridWidth - TEXT_WEEK_SIZE)/2;
		Bitmap mLast = null;
		if("2016-06".equals(dateString)){
			mLast = mBitmapMonth6;
		}else if("2016-07".equals(dateString)){
			mLast = mBitmapMonth7;
		}else if("2016-08".equals(dateString)){
			mLast = mBitmapMonth8;
		}else if("2016-09".equals(dateString)){
			mLast = mBitmapMonth9;
		}else if("2016-10".equals(dateString)){
			mLast = mBitmapMonth10;
		}else if("2016-11".equals(dateString)){
			mLast = mBitmapMonth11;
		}else if("2016-12".equals(dateString)){
			mLast = mBitmapMonth12;
		}else if("2017-01".equals(dateString)){
			mLast = mBitmapMonth1;
		}else if("2017-02".equals(dateString)){
			mLast = mBitmapMonth2;
		}else if("2017-03".equals(dateString)){
			mLast = mBitmapMonth3;
		}else if("2017-04".equals(dateString)){
			mLast = mBitmapMonth4;
		}else if("2017-05".equals(dateString)){
			mLast = mBitmapMonth5;
		}else {
			canvas.drawText(dateString, viewWidth / 2 - paint.measureText(dateString) / 2,
					textStartY+ gridHeight / 2 + TEXT_MOUTH_SIZE / 2, paint);
		}
		if (mLast != null) {
			canvas.drawBitmap(mLast, textStartX, textStartY + ((gridHeight / 2 ) - (TEXT_MOUTH_SIZE / 2)) , paint);
		}
	}

	/**
	 * Draws one month's cells, seven per row, advancing this.textStartY by one row for each row
	 * after the first. Each cell's look depends on getState ("-1" out of range, "1" rented,
	 * otherwise available), isCanSelect (false for cells greyed around a check-in) and
	 * getSelectInOrOut ("0" check-in, "1" check-out, "-1" none).
	 */
	private void drawDaysBlock(CalendarBean[] days, float x) {
		int textSize = TEXT_BIG_SIZE;
		paint.setColor(getResources().getColor(R.color.cal_tc2));
		paint.setTextSize(textSize);
		// Row count is a ceiling: 33 cells give 5 rows.
		int line = days.length % 7 == 0 ? days.length / 7 : days.length / 7 + 1;
		for (int lineIndex = 0; lineIndex < line; lineIndex++) {
			int textStartY = this.textStartY;
			this.textStartY = textStartY
					+ (lineIndex > 0 ? gridHeight : 0);
			// -- 画日子上的数字
			for (int grid = 0; grid < 7; grid++) {
				if (lineIndex * 7 + grid >= days.length) {
					break;
				}
				CalendarBean date = days[lineIndex * 7 + grid];
				String state = date.getSelectInOrOut();
				boolean canSelected = date.isCanSelect();
				// 计算文字画的x轴位置
				float textStartX = PADDING + (gridWidth - textSize) / 2
						+ gridWidth * grid;
				// b sets the two-line layout: with gridHeight 120 and text size 39, b = 55, so the
				// day or label baseline textY1 is 19 + 9 = 28 px above the row baseline and the
				// price or rented baseline textY2 is 11 px below it.
				int b = (gridHeight / 2 - 5);

				// Cell centre: half the text size right of the text x, and half the text size
				// above the baseline.
				float cX = textStartX + (textSize / 2); // 圆心x坐标
				int cY = this.textStartY - (textSize / 2); // 圆心y坐标
				// ---------------
				int textY1 = this.textStartY - (textSize / 2) - b / 6;
				int textY2 = this.textStartY + (b / 5);

				// Concatenation turns a null state into "null", so the equals checks below cannot
				// throw on it and such cells fall to the available branch.
				String days1 = date.getState() + "";
				// Out-of-range day: drawn greyed, as the check-out, or as a plain day number; a
				// "-1" day can become the check-out after a check-in.
				if (days1.equals("-1")) { // 显示不可选

					if (!canSelected) {
						// Grey shape by position in its group: -1 a left end plus a bar to the
						// right, 1 a right end plus a bar to the left, 2 a lone round, 0 a
						// full-width bar.
						int skipcheck = noCanSlectStatus(date);
						if(skipcheck == -1){
							canvas.drawBitmap(mGrayLeftBitmap, cX
											- IMG_WIDTH / 2,
									cY - IMG_WIDTH / 2, paint);
							paint.setColor(getResources().getColor(
									R.color.cal_bc1));
							canvas.drawRect(cX + IMG_WIDTH / 2, cY - gridHeight / 2
											+ VERTICAL_PADDING, gridWidth / 2
											+ cX, cY + gridHeight / 2 - VERTICAL_PADDING,
									paint);
						} else if(skipcheck == 1) {
							canvas.drawBitmap(mGrayRightBitmap, cX
											- IMG_WIDTH / 2 -1,
									cY - IMG_WIDTH / 2, paint);
							paint.setColor(getResources().getColor(
									R.color.cal_bc1));
							canvas.drawRect(cX - gridWidth / 2, cY - gridHeight / 2
											+ VERTICAL_PADDING, cX - IMG_WIDTH / 2,
									cY + gridHeight / 2 - VERTICAL_PADDING, paint);
						} else if (skipcheck == 2) {
							canvas.drawBitmap(mGrayBitmap, cX
											- IMG_WIDTH / 2,
									cY - IMG_WIDTH / 2, paint);
							} else {
							paint.setColor(getResources().getColor(
									R.color.cal_bc1));
							canvas.drawRect(cX - gridWidth / 2, cY - gridHeight / 2
											+ VERTICAL_PADDING, cX + gridWidth / 2,
									cY + gridHeight / 2 - VERTICAL_PADDING, paint);
						}
						paint.setTextSize(TEXT_BIG_SIZE);
						paint.setColor(getResources().getColor(R.color.cal_tc3));
						canvas.drawText(date.getDay(), textStartX,
								this.textStartY, paint);
					} else {
						// Check-out on an out-of-range day: right end cap, bar from the cell's
						// left edge, label gridHintTxt2, and the range bar stops.
						if (state.equals("1")) {
								// 选择结束时间
								canvas.drawBitmap(
										mRightBitmap, cX - IMG_WIDTH / 2-1,
										cY - IMG_WIDTH / 2, paint);
								paint.setColor(getResources().getColor(
										R.color.cal_select_middle));
								canvas.drawRect(cX - gridWidth / 2, cY
										- gridHeight / 2 + VERTICAL_PADDING, cX
										- IMG_WIDTH / 2, cY + gridHeight / 2
										- VERTICAL_PADDING, paint);
								paint.setColor(getResources().getColor(
										R.color.cal_select_tc));
								paint.setTextSize(TEXT_BIG_SIZE);
								isStartDrawSelectBg = false;
								canvas.drawText(gridHintTxt2,
										cX - paint.measureText(gridHintTxt2) /2, this.textStartY,
										paint);
						} else {
							paint.setColor(getResources().getColor(
									R.color.cal_tc2));
							paint.setTextSize(TEXT_BIG_SIZE);
							canvas.drawText(date.getDay(), textStartX,
									this.textStartY, paint);
						}

					}
				} else if (days1.equals("1")) {// 显示已出租
					// Rented day. While a check-in waits for its check-out, a still-selectable
					// rented day shows its number in the normal colour, since it can end the
					// range; otherwise it gets a grey round with the rented label.
					if (!canSelected) {
						drawOnSelectFirstDay(days1, cX, cY, date, textY1, textY2);
					} else {
						if (firstSeletedDate != null && secondSeletedDate == null) {
							paint.setColor(getResources().getColor(
									R.color.cal_tc1));
							paint.setTextSize(TEXT_NORMAL_SIZE);
							if (!Utils.isEmpty(date.getDay())) {
								canvas.drawText(date.getDay(), cX - paint.measureText(date.getDay()) / 2, textY1,
										paint);
							}
							paint.setColor(getResources().getColor(R.color.cal_tc2));
							paint.setTextSize(TEXT_SMALL_SIZE);
							canvas.drawText("已租", cX - paint.measureText("已租") / 2,
									textY2, paint);
						} else if (state.equals("1")) {
								// 选择结束时间
								canvas.drawBitmap(
										mRightBitmap, cX - IMG_WIDTH / 2-1,
										cY - IMG_WIDTH / 2, paint);
								paint.setColor(getResources().getColor(
										R.color.cal_select_middle));
								canvas.drawRect(cX - gridWidth / 2, cY
										- gridHeight / 2 + VERTICAL_PADDING, cX
										- IMG_WIDTH / 2, cY + gridHeight / 2
										- VERTICAL_PADDING, paint);
								paint.setColor(getResources().getColor(
										R.color.cal_select_tc));
								paint.setTextSize(TEXT_NORMAL_SIZE);
								isStartDrawSelectBg = false;
								canvas.drawText(gridHintTxt2,
										cX - paint.measureText(gridHintTxt2) /2, textY1,
										paint);
							paint.setColor(getResources().getColor(
									R.color.cal_select_tc));
							paint.setTextSize(TEXT_SMALL_SIZE);
							canvas.drawText("已租", cX - paint.measureText("已租")/2,
									textY2, paint);


						} else {
							// Grey round with today's label or the day number, and the rented
							// label below.
							canvas.drawBitmap(mGrayBitmap, cX
											- IMG_WIDTH / 2,
									cY - IMG_WIDTH / 2, paint);
							paint.setColor(getResources().getColor(R.color.cal_tc3));
							paint.setTextSize(TEXT_NORMAL_SIZE);
							if (isToday(date.getYear(), date.getMouth(),
									date.getDay())) {
								canvas.drawText("今天", cX - paint.measureText("今天") / 2,
										textY1, paint);
							} else {
								if (!Utils.isEmpty(date.getDay())) {
									canvas.drawText(date.getDay(), cX - paint.measureText(date.getDay()) / 2, textY1,
											paint);
								}
							}
							paint.setColor(getResources().getColor(R.color.cal_tc3));
							paint.setTextSize(TEXT_SMALL_SIZE);
							canvas.drawText("已租", cX - paint.measureText("已租")/2,
									textY2, paint);
						}
					}
				}
				// 0表示可点击
				else {
					// Available day that is not an end of the selection.
					if (state.equals("-1")) {
						if (!canSelected) {
							drawOnSelectFirstDay(days1, cX, cY, date, textY1, textY2);
						} else {
							// 绘制背景
							if (isStartDrawSelectBg) {
								// Inside a selected range the bar spans the whole cell width, so
								// it joins the bars drawn by the end cells.
								paint.setColor(getResources().getColor(
										R.color.cal_select_middle));
								canvas.drawRect(cX - gridWidth / 2, cY
										- gridHeight / 2 + VERTICAL_PADDING, cX
										+ gridWidth / 2, cY + gridHeight / 2
										- VERTICAL_PADDING, paint);
							}

							if (isToday(date.getYear(), date.getMouth(),
									date.getDay())) {
								// Without a price the label is one line at the row baseline; with
								// a price it moves up to textY1 and the price goes on textY2.
								if (TextUtils.isEmpty(date.getPrice())) {
									paint.setColor(isStartDrawSelectBg ? getResources()
											.getColor(R.color.cal_select_tc)
											: getResources().getColor(
											R.color.cal_tc1));
									paint.setTextSize(TEXT_BIG_SIZE);
									canvas.drawText("今天", cX
													- paint.measureText("今天") / 2,
											this.textStartY, paint);
								} else {
									paint.setColor(isStartDrawSelectBg ? getResources()
											.getColor(R.color.cal_select_tc)
											: getResources().getColor(
											R.color.cal_tc1));
									paint.setTextSize(TEXT_NORMAL_SIZE);
									canvas.drawText("今天", cX
											- paint.measureText("今天") / 2, textY1,
											paint);
									paint.setColor(isStartDrawSelectBg ? getResources()
											.getColor(R.color.cal_select_tc)
											: getResources().getColor(
											R.color.cal_tc2));
									paint.setTextSize(TEXT_SMALL_SIZE);
									canvas.drawText(date.getPrice(), cX
											- paint.measureText(date.getPrice())
											/ 2, textY2, paint);
								}
							} else {
								if (TextUtils.isEmpty(date.getPrice())) {
									paint.setColor(isStartDrawSelectBg ? getResources()
											.getColor(R.color.cal_select_tc)
											: getResources().getColor(
											R.color.cal_tc1));
									paint.setTextSize(TEXT_BIG_SIZE);
									canvas.drawText(date.getDay(), cX
											- paint.measureText(date.getDay())
											/ 2, this.textStartY, paint);
								} else {
									paint.setColor(isStartDrawSelectBg ? getResources()
											.getColor(R.color.cal_select_tc)
											: getResources().getColor(
											R.color.cal_tc1));
									paint.setTextSize(TEXT_NORMAL_SIZE);
									if (!Utils.isEmpty(date.getDay())) {
										canvas.drawText(date.getDay(), cX
												- paint.measureText(date.getDay())
												/ 2, textY1, paint);
									}

									paint.setColor(isStartDrawSelectBg ? getResources()
											.getColor(R.color.cal_select_tc)
											: getResources().getColor(
											R.color.cal_tc2));
									paint.setTextSize(TEXT_SMALL_SIZE);
									canvas.drawText(date.getPrice(), cX
													- paint.measureText(date.getPrice())
													/ 2, textY2, paint);
								}
							}

						}
					} else {
						// Check-in or check-out end of the selection.
						drawSelectDay(state, cX, cY, date, textY1,
								textY2);
					}
					// Restores the day text size for the next cell.
					paint.setTextSize(textSize);
				}
			}
		}
	}

	/**
	 * 跨月后置灰处理
	 */
	private int noCanSlectStatus(CalendarBean date) {
		// Group position code for a greyed cell, based on the order checkSelectCalendar added
		// cells, which is date order: 2 when the group has one cell, -1 for its first, 1 for its
		// last, 0 for middle cells or cells in neither list. Membership goes through
		// CalendarBean.equals.
		if (beforeNoCanSelect.contains(date)) {
			if (beforeNoCanSelect.size() == 1) {
				return 2;
			} else if (beforeNoCanSelect.get(0).equals(date)) {
				return -1;
			} else if (beforeNoCanSelect
					.get(beforeNoCanSelect.size() - 1).equals(date)) {
				return 1;
			}
		} else if (afterNoCanSelect.contains(date)) {
			if (afterNoCanSelect.size() == 1) {
				return 2;
			} else if (afterNoCanSelect.get(0).equals(date)) {
				return -1;
			} else if (afterNoCanSelect.get(afterNoCanSelect.size() - 1)
					.equals(date)) {
				return 1;
			}
		}
		return 0;
	}
	/**
	 * 画选择日期
	 * @param selecteState 选择过的日期 0为起始时间 1为结束时间 -1为没选择
	 * @param xx 坐标
	 * @param yy 坐标
	 * @param date 日期对象
	 * @param firstPadding 文字Padding
	 * @param secondPadding 文字Padding
	 */
	private void drawSelectDay(String selecteState, float xx, int yy,
		CalendarBean date, int firstPadding, int secondPadding) {
		// Check-in: with a check-out chosen, a left end cap plus a bar to the cell's right edge,
		// and isStartDrawSelectBg turns on for the cells that follow; otherwise a lone round.
		// Check-out: a right end cap with a bar from the left edge, and the range bar stops. With
		// a price, the label moves to firstPadding and the price goes at secondPadding.
		if (selecteState.equals("0")) {
			if(secondSeletedDate != null) {
				isStartDrawSelectBg= true;
				canvas.drawBitmap(mLeftBitmap, xx
								- IMG_WIDTH / 2,
						yy - IMG_WIDTH / 2, paint);
				paint.setColor(getResources().getColor(R.color.cal_select_middle));
				canvas.drawRect(xx + IMG_WIDTH/2, yy - gridHeight / 2
								+ VERTICAL_PADDING, gridWidth / 2
								+ xx, yy + gridHeight / 2 - VERTICAL_PADDING,
						paint);
			} else {
				canvas.drawBitmap(
						mBitmap, xx - IMG_WIDTH / 2,
						yy - IMG_WIDTH / 2, paint);
			}
			paint.setColor(getResources().getColor(R.color.cal_select_tc));
			if (TextUtils.isEmpty(date.getPrice())) {
				paint.setTextSize(TEXT_BIG_SIZE);
				canvas.drawText(gridHintTxt1,
						xx - paint.measureText(gridHintTxt1) /2, textStartY,
						paint);
			} else {
				paint.setTextSize(TEXT_NORMAL_SIZE);
				canvas.drawText(gridHintTxt1,
						xx - paint.measureText(gridHintTxt1) /2, firstPadding,
						paint);
			}
		} else {
				// 选择结束时间
				canvas.drawBitmap(
						mRightBitmap, xx - IMG_WIDTH / 2-1,
						yy - IMG_WIDTH / 2, paint);
				paint.setColor(getResources().getColor(
						R.color.cal_select_middle));
				canvas.drawRect(xx - gridWidth / 2,
						yy - gridHeight / 2 + VERTICAL_PADDING,
						xx - IMG_WIDTH / 2,
						yy + gridHeight / 2 - VERTICAL_PADDING, paint);
				paint.setColor(getResources().getColor(R.color.cal_select_tc));
				isStartDrawSelectBg = false;
				if (TextUtils.isEmpty(date.getPrice())) {
					paint.setTextSize(TEXT_BIG_SIZE);
					canvas.drawText(gridHintTxt2, xx
							- paint.measureText(gridHintTxt2) / 2, textStartY,
							paint);
				} else {
					paint.setTextSize(TEXT_NORMAL_SIZE);
					canvas.drawText(gridHintTxt2, xx
									- paint.measureText(gridHintTxt2) / 2,
							firstPadding, paint);
				}

		}
		if (!TextUtils.isEmpty(date.getPrice())) {
			paint.setColor(getResources().getColor(
					R.color.cal_select_tc));
			paint.setTextSize(TEXT_SMALL_SIZE);
			canvas.drawText(date.getPrice(),
					xx - paint.measureText(date.getPrice())/2,
					secondPadding, paint);
		}
	}

	/**
	 * 画不可选的日期
	 * @param state
	 * @param xx
	 * @param yy
	 * @param date
	 * @param firstPadding
	 * @param secondPadding
	 *
	 */
	private void drawOnSelectFirstDay(String state, float xx, int yy,
			CalendarBean date, int firstPadding, int secondPadding) {
		//跨月首个日期画灰色
		int skipcheck = noCanSlectStatus(date);
		// Draws a greyed cell: the grey shape chosen by noCanSlectStatus, as in drawDaysBlock,
		// then today's label or the day number in the grey text colour. When a price is set, the
		// second line shows the rented label for state "1" and the price otherwise.
		if(skipcheck == -1){
			canvas.drawBitmap(mGrayLeftBitmap, xx
							- IMG_WIDTH / 2,
					yy - IMG_WIDTH / 2, paint);
			paint.setColor(getResources().getColor(
					R.color.cal_bc1));
			canvas.drawRect(xx + IMG_WIDTH / 2, yy - gridHeight / 2
							+ VERTICAL_PADDING, gridWidth / 2
							+ xx, yy + gridHeight / 2 - VERTICAL_PADDING,
					paint);
		} else if(skipcheck == 1) {
			canvas.drawBitmap(mGrayRightBitmap, xx
							- IMG_WIDTH / 2 -1,
					yy - IMG_WIDTH / 2, paint);
			paint.setColor(getResources().getColor(
					R.color.cal_bc1));
			canvas.drawRect(xx - gridWidth / 2, yy - gridHeight / 2
							+ VERTICAL_PADDING, xx - IMG_WIDTH / 2,
					yy + gridHeight / 2 - VERTICAL_PADDING, paint);
		} else if (skipcheck == 2) {
			canvas.drawBitmap(mGrayBitmap, xx
							- IMG_WIDTH / 2,
					yy - IMG_WIDTH / 2, paint);
		} else {
			paint.setColor(getResources().getColor(
					R.color.cal_bc1));
			canvas.drawRect(xx - gridWidth / 2, yy - gridHeight / 2
							+ VERTICAL_PADDING, xx + gridWidth / 2,
					yy + gridHeight / 2 - VERTICAL_PADDING, paint);
		}
		//跨月首个日期画灰色结束

		if (isToday(date.getYear(), date.getMouth(), date.getDay())) { // 显示今天
			if (TextUtils.isEmpty(date.getPrice())) {
				paint.setColor(getResources()
						.getColor(R.color.cal_tc3));
				paint.setTextSize(TEXT_BIG_SIZE);
				canvas.drawText("今天", xx - paint.measureText("今天") / 2,
						textStartY, paint);
			} else {
				paint.setColor(getResources().getColor(
						R.color.cal_tc3));
				paint.setTextSize(TEXT_NORMAL_SIZE);
				canvas.drawText("今天", xx - paint.measureText("今天") / 2, firstPadding,
						paint);
				paint.setColor(getResources().getColor(
						R.color.cal_tc3));
				paint.setTextSize(TEXT_SMALL_SIZE);
				if (state.equals("1")) {
					canvas.drawText("已租", xx
							- paint.measureText("已租")/2, secondPadding,
							paint);
				} else {
					canvas.drawText(date.getPrice(),
							xx - paint.measureText(date.getPrice())/2,
							secondPadding, paint);
				}
			}
		} else {
			if (TextUtils.isEmpty(date.getPrice())) {
				paint.setColor(getResources().getColor(
						R.color.cal_tc3));
				paint.setTextSize(TEXT_BIG_SIZE);
				if (!Utils.isEmpty(date.getDay())) {
					canvas.drawText(date.getDay(),
							xx - paint.measureText(date.getDay()) / 2, textStartY,
							paint);
				}
			} else {
				paint.setColor(getResources().getColor(
						R.color.cal_tc3));
				paint.setTextSize(TEXT_NORMAL_SIZE);
				if (!Utils.isEmpty(date.getDay())) {
					canvas.drawText(date.getDay(),
							xx - paint.measureText(date.getDay()) / 2,
							firstPadding, paint);
				}

				paint.setColor(getResources().getColor(
						R.color.cal_tc3));
				paint.setTextSize(TEXT_SMALL_SIZE);
				if (state.equals("1")) {
					canvas.drawText("已租",
							xx - paint.measureText("已租")/2,
							secondPadding, paint);
				} else {
					canvas.drawText(date.getPrice(),
							xx - paint.measureText(date.getPrice())/2,
							secondPadding, paint);
				}
			}
		}
	}

	public CalendarBean[] getData() {
		return data;
	}

	public void setData(CalendarBean[] data) {
		this.data = data;
	}


	/**
	 * Position of the last ACTION_DOWN, compared with the ACTION_UP position so that only a press
	 * and release in the same cell selects.
	 */
	private float onTouchDownX = 0;
	private float onTouchDownY = 0;
	private float onTouchUPX = 0;
	private float onTouchUPY = 0;

	/**
	 * Returns true for every event, including ACTION_DOWN, which Android requires for the rest of
	 * the gesture to reach this view; moves are ignored and only ACTION_UP can select.
	 */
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
			if(canClick) {
				onItemClicked(onTouchDownX, onTouchDownY, onTouchUPX, onTouchUPY);
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Maps a press and release to a cell. Column is the x offset past PADDING divided by
	 * gridWidth; row is the y offset below the month's header band divided by gridHeight. Example:
	 * with PADDING 45 and gridWidth 141, x = 330 is column 2; 300 px below the band with
	 * gridHeight 138 is row 2; the index is 2 * 7 + 2 = 16.
	 */
	private void onItemClicked(float downX, float downY, float upX, float upY) {

		// Either end inside a side margin cancels the tap.
		if (downX < PADDING || upX < PADDING || downX > viewWidth - PADDING
				|| upX > viewWidth - PADDING) { // 位于侧边空白
			return;
		}

		float downX2 = downX - PADDING;
		float upX2 = upX - PADDING;
		// Finds the month whose day grid holds downY: inside a band is a header and selects
		// nothing; between band i and band i + 1 is month i. The release row is measured from the
		// same band.
		for (int i = 0; i < blankAreaList.size(); i++) {
			if (downY > blankAreaList.get(i).top
					&& downY < blankAreaList.get(i).bottom) {
				Log.e("blankTouched", "true---" + i);
			} else if (i < blankAreaList.size() - 1
					&& downY > blankAreaList.get(i).bottom
					&& downY < blankAreaList.get(i + 1).top) {
				int listIndex = i;

				// 选择点的日历序号
				int downIndexX = (int) (downX2 / gridWidth);
				int downIndexY = (int) ((downY - blankAreaList.get(listIndex).bottom) / gridHeight);
				int upIndexX = (int) (upX2 / gridWidth);
				int upIndexY = (int) ((upY - blankAreaList.get(listIndex).bottom) / gridHeight);

				// Selects only when press and release hit the same cell, the index lies in the
				// month's array, and the cell is not a blank lead-in cell.
				if (downIndexX == upIndexX && downIndexY == upIndexY
						&& listIndex < dateList.size() && upIndexY * 7 + upIndexX < dateList
						.get(listIndex).getDays().length) {
					if (!Utils.isEmpty(dateList.get(listIndex).getDays()[upIndexY
							* 7 + upIndexX].getDay())) {
						handleClick(listIndex, upIndexX, upIndexY);
					}
				}
			}

		}

	}

	/**
	 * Turns row and column into the array index row * 7 + column.
	 */
	private void handleClick(int listIndex, int clickedXIndex,
			int clickedYIndex) {
		CalendarBean date = dateList.get(listIndex).getDays()[clickedYIndex * 7
				+ clickedXIndex];
		checkSelectCalendar(date);

	}

	/**
	 * Applies one selection step to a cell. An out-of-range ("-1") cell can only become the
	 * check-out, and only after a check-in exists. Otherwise single-day mode marks just this cell;
	 * range mode starts over after a complete range, sets the check-in on the next tap, and on the
	 * following tap sets the check-out if it is later and every night in between is available.
	 * Each change requests a redraw.
	 */
	private void checkSelectCalendar(CalendarBean date) {
		String state = date.getState();
			if (state.equals("-1")) {
				if(firstSeletedDate==null) {
					return;
				}
				// Continues only when DateUtil.compareDate of the tapped date and the check-in
				// returns 1.
				int frist = DateUtil.compareDate(
						DateUtil.parseDate(date.getDate()),
						DateUtil.parseDate(firstSeletedDate.getDate()));
			
				if (frist == 1) {
					String idateBtwee = getDateStringBTwoDate(
							firstSeletedDate, date);
					// Drops the last date, the check-out day, leaving the nights to check:
					// check-in on day 5 and a tap on day 8 leaves days 5, 6 and 7.
					idateBtwee = idateBtwee.substring(0,
							idateBtwee.lastIndexOf(","));
					String[] checkedDate = idateBtwee.split(",");

					// Every night must be available in chooseableDateList; otherwise the tap is
					// ignored and the check-in stays.
					if (compareTwoStrArray(chooseableDateList, checkedDate)) {
						// Clears marks and greying on every cell except the check-in, then marks
						// the check-out.
						clearStateNoFirst();
						secondSeletedDate = date;
						secondSeletedDate.setSelectTag("1");
						secondSeletedDate.setSelectInOrOut("1");
						notifyData();
						if (onItemClickedListener != null) {
							onItemClickedListener.onDoubleItemClicked(
									firstSeletedDate, secondSeletedDate,
									getDateStringBTwoDate(firstSeletedDate,
											secondSeletedDate));
						}
					}
				}

			} else {
				// Mode 1 (the default) selects a single day and marks it "0". Any other SelectType
				// value turns on check-in/check-out range selection.
				if (SelectType == 1) {
					clearState();
					date.setSelectTag("1");
					date.setSelectInOrOut("0");
					notifyData();
					if (onItemClickedListener != null) {
						onItemClickedListener.onItemClicked(date);
					}
					return;
				}
				// Tap after a complete range: both ends are dropped so this tap starts a new
				// range.
				if (firstSeletedDate != null && secondSeletedDate != null) {
					firstSeletedDate = null;
					secondSeletedDate = null;
				}
				if (firstSeletedDate == null) {
					
					// A rented day cannot be a check-in.
					if (state.equals("1")) {
						return;
					}
					clearState();
					firstSeletedDate = date;
					firstSeletedDate.setSelectTag("1");
					firstSeletedDate.setSelectInOrOut("0");
					// --------跨月后置灰处理
					boolean isLater = false;
					for (int i = 0; i < dateList.size(); i++) {
						for (int j = 0; j < dateList.get(i).getDays().length; j++) {
							CalendarBean item = dateList.get(i).getDays()[j];
							if(!TextUtils.isEmpty(item.getDay())){
								//之前置灰
								if(DateUtil.compareDate(DateUtil.parseDate(item.getDate()),DateUtil.parseDate(date.getDate()))<0){
									// Days before today are left as they are.
									if(compareDate2(item, Calendar.getInstance()) >= 0){
										item.setCanSelect(false);
										if (!beforeNoCanSelect.contains(item)) {
											beforeNoCanSelect.add(item);
										}
									}

								}else{
									//遇到不可住的日期后置灰
									if(isLater) {
										item.setCanSelect(false);
										if (!afterNoCanSelect.contains(item)) {
											afterNoCanSelect.add(item);
										}
									}
									if(item.getState().equals("1") || item.getState().equals("-1")){
										isLater = true;
										continue;

									}
								}
							}
						}
					}
					// --------结束
					notifyData();
				} else if (secondSeletedDate == null) { // //第一次选了，第二次还未选
					// Day difference: 0 is the same cell and clears the check-in, negative means
					// the tap is later; an earlier tap changes nothing.
					int frist = compareDate(firstSeletedDate, date);
					if (frist == 0) { // 同一个点两次，直接清除
						firstSeletedDate = null;
						clearState();
						notifyData();
					} else if (frist < 0) { // 第二次选择的日期在第一次之后
						String idateBtwee = getDateStringBTwoDate(
								firstSeletedDate, date);
						idateBtwee = idateBtwee.substring(0,
								idateBtwee.lastIndexOf(","));
						String[] checkedDate = idateBtwee.split(",");

						if (compareTwoStrArray(chooseableDateList, checkedDate)) {
							clearStateNoFirst();
							secondSeletedDate = date;
							secondSeletedDate.setSelectTag("1");
							secondSeletedDate.setSelectInOrOut("1");

							notifyData();
							if (onItemClickedListener != null) {
								onItemClickedListener.onDoubleItemClicked(
										firstSeletedDate, secondSeletedDate,
										getDateStringBTwoDate(firstSeletedDate,
												secondSeletedDate));
							}
						}
					}
				}
			}


	}

	/**
	 * A null listener is allowed; callbacks are then skipped.
	 */
	public void setOnGridItemClickedListener(
			OnGridItemClickedListener onItemClickedListener) {
		this.onItemClickedListener = onItemClickedListener;
	}

	/**
	 * Only schedules a redraw via invalidate, which must be called on the UI thread.
	 */
	public void notifyData() {
		invalidate();
	}

	/**
	 * Height is always viewHeight, whatever heightMeasureSpec asks.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(widthMeasureSpec, viewHeight);
	}

	/**
	 * Makes every cell selectable again and clears the marks of tagged cells; firstSeletedDate and
	 * secondSeletedDate are left for the caller to manage.
	 */
	private void clearState() {
		for (int i = 0; i < dateList.size(); i++) {
			for (CalendarBean item : dateList.get(i).getDays()) {
				item.setCanSelect(true);
				if (item.getSelectTag().equals("1")) {
					item.setSelectTag("0");
					item.setSelectInOrOut("-1");
				}
			}
		}
	}

	/**
	 * Same as clearState but leaves the check-in cell alone, so firstSeletedDate must be non-null.
	 * Greying from the check-in pick is undone here too.
	 */
	private void clearStateNoFirst() {
		for (int i = 0; i < dateList.size(); i++) {
			for (CalendarBean item : dateList.get(i).getDays()) {
				if (!firstSeletedDate.equals(item)) {
					item.setCanSelect(true);
					if (item.getSelectTag().equals("1")) {
						item.setSelectTag("0");
						item.setSelectInOrOut("-1");
					}
				}
			}
		}
	}

	Context context;
	//自定义的皮肤
	private Bitmap mBitmap; // 只选中入住日期
	private Bitmap mLeftBitmap; // 第一次选中
	private Bitmap mRightBitmap; // 第二次选择中

	private Bitmap mGrayBitmap; // 已租
	private Bitmap mGrayLeftBitmap;
	private Bitmap mGrayRightBitmap;
	private Bitmap mGrayMiddleBitmap;

	private Bitmap mMiddleBitmap;
	private Bitmap mBitmapWeek1;
	private Bitmap mBitmapWeek2;
	private Bitmap mBitmapWeek3;
	private Bitmap mBitmapWeek4;
	private Bitmap mBitmapWeek5;
	private Bitmap mBitmapWeek6;
	private Bitmap mBitmapWeek7;
	private Bitmap mBitmapMonth1;
	private Bitmap mBitmapMonth2;
	private Bitmap mBitmapMonth3;
	private Bitmap mBitmapMonth4;
	private Bitmap mBitmapMonth5;
	private Bitmap mBitmapMonth6;
	private Bitmap mBitmapMonth7;
	private Bitmap mBitmapMonth8;
	private Bitmap mBitmapMonth9;
	private Bitmap mBitmapMonth10;
	private Bitmap mBitmapMonth11;
	private Bitmap mBitmapMonth12;
	
	/**
	 * Canvas of the current onDraw; the drawing helpers draw through it, so they are called only
	 * from within onDraw.
	 */
	private Canvas canvas;
	/**
	 * The first draw takes the real width, derives gridWidth and requests a layout; every draw
	 * then redraws all months through initDays.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
		if (!measureTag) {
			measureTag = true;
			viewWidth = getWidth();
			gridWidth = (int) (((viewWidth - PADDING * 2) * 1.f / XTitle.length));
			requestLayout();
		}
		initDays();

		paint.setColor(0xffff0000);
	}


	/**
	 * Marks every non-blank day from today onward available and lists it in chooseableDateList as
	 * having a room, and marks earlier days "-1"; cells matching dateIn or dateOut by getDate are
	 * marked and replayed through checkSelectCalendar in cell order. Redraws are requested only by
	 * those replays.
	 */
	public void setSearchChooseDate(String dateIn, String dateOut) {
		clearState();
		ChooseableSwitch = true;
		chooseableDateList.clear();
		for (int i = 0; i < dateList.size(); i++) {
			for (int j = 0; j < dateList.get(i).getDays().length; j++) {
				CalendarBean bean = dateList.get(i).getDays()[j];
				if(!TextUtils.isEmpty(bean.getDay())){
					if(compareDate2(bean, Calendar.getInstance()) >= 0){
						bean.setState("0");
						RoomInfo roomInfo = new RoomInfo();
						roomInfo.ishaving = "1";
						roomInfo.room_date = bean.getDate();
						chooseableDateList.add(roomInfo);
					}else{
						bean.setState("-1");
					}
					if (dateIn != null && dateIn.equals(bean.getDate())) {
						bean.setSelectTag("1");
						bean.setSelectInOrOut("0");
						checkSelectCalendar(bean);
					}
					if (dateOut != null && dateOut.equals(bean.getDate())) {
						bean.setSelectTag("1");
						bean.setSelectInOrOut("1");
						checkSelectCalendar(bean);
					}
				}
			}
		}
	}

	/**
	 * Loads availability: a cell whose getDate matches an entry's room_date gets state "0" when
	 * ishaving is "1", "1" otherwise, and a rounded price, so "299.6" shows as ￥300; cells without
	 * an entry get "-1". Presets are replayed in a second pass so the grey-out in
	 * checkSelectCalendar sees every final state.
	 */
	public void setBookChooseableDate(List<RoomInfo> chooseList, String dateIn,
			String dateOut) {
		clearState();

		ChooseableSwitch = true;
		chooseableDateList.clear();
		chooseableDateList.addAll(chooseList);
		for (int i = 0; i < dateList.size(); i++) {
			for (int j = 0; j < dateList.get(i).getDays().length; j++) {
				CalendarBean bean = dateList.get(i).getDays()[j];
				RoomInfo find = null;
				for (RoomInfo roomInfo : chooseableDateList) {
					// The first matching entry wins. Float.valueOf throws on a non-numeric price.
					if (roomInfo.room_date.equals(bean.getDate())) {
						find = roomInfo;
						if (!TextUtils.isEmpty(roomInfo.room_price)) {
							bean.setPrice("￥"
									+ Math.round(Float
											.valueOf(roomInfo.room_price)));
						}
						break;
					}
				}
				if (find != null) {
					if (find.ishaving.equals("1")) {
						bean.setState("0");
					} else {
						bean.setState("1");
					}
				} else {
					bean.setState("-1");
				}
			}
		}
		for (int i = 0; i < dateList.size(); i++) {
			for (int j = 0; j < dateList.get(i).getDays().length; j++) {
				CalendarBean bean = dateList.get(i).getDays()[j];
				if (dateIn != null && dateIn.equals(bean.getDate())) {
					bean.setSelectTag("1");
					bean.setSelectInOrOut("0");
					checkSelectCalendar(bean);
				}
				if (dateOut != null && dateOut.equals(bean.getDate())) {
					bean.setSelectTag("1");
					bean.setSelectInOrOut("1");
					checkSelectCalendar(bean);
				}

			}
		}
	}

	/**
	 * Comma-joined getDate values of non-blank cells from date1 to date2 inclusive, in calendar
	 * order; empty when date2 is before date1. Check-in on day 5 and check-out on day 8 give four
	 * dates.
	 */
	public String getDateStringBTwoDate(CalendarBean date1, CalendarBean date2) {
		String idateBtwee = "";
		for (int i = 0; i < dateList.size(); i++) {
			for (int j = 0; j < dateList.get(i).getDays().length; j++) {

				if (!Utils.isEmpty(
						dateList.get(i).getDays()[j].getDay())
						&& compareDate(date1, dateList.get(i)
								.getDays()[j]) <= 0
						&& compareDate(date2, dateList.get(i)
								.getDays()[j]) >= 0) {
					idateBtwee += dateList.get(i)
							.getDays()[j].getDate()
							+ ",";
				}
			}
		}
		if (idateBtwee.length() > 0) {
			idateBtwee = idateBtwee.substring(0, idateBtwee.lastIndexOf(","));
		}
		return idateBtwee;
	}

	/**
	 * Takes effect on the next draw.
	 */
	public void setGridTxt(String txt1, String txt2) {
		this.gridHintTxt1 = txt1;
		this.gridHintTxt2 = txt2;
	}

	/**
	 * True when the list is null or empty. Otherwise each checked date counts once per entry with
	 * that room_date whose ishaving is not "0", and the result is true only when the count equals
	 * the number of checked dates; a date with two such entries counts twice.
	 */
	public boolean compareTwoStrArray(ArrayList<RoomInfo> RoomInfoList,
			String[] checked) {
		boolean result = false;
		if (RoomInfoList == null || RoomInfoList.size() == 0) {
			return true;
		}
		int count = 0;
		for (String date : checked) {
			for (RoomInfo info : RoomInfoList) {
				if (date.equals(info.room_date) && !info.ishaving.equals("0")) { // ishaving==0表示预订完毕
																					// ,1是正常选择
					count++;
				}
			}
		}
		if (count == checked.length) {
			result = true;
		}
		return result;
	}

	/**
	 * Null when no check-in is set; single-day mode marks cells without setting firstSeletedDate.
	 */
	public String getCheckInDate() {
		return firstSeletedDate != null ? firstSeletedDate.getDate() : null;
	}

	public String getCheckOutDate() {
		return secondSeletedDate != null ? secondSeletedDate.getDate() : null;
	}

	public boolean isCanClick() {
		return canClick;
	}

	/**
	 * Applies from the next ACTION_UP.
	 */
	public void setCanClick(boolean canClick) {
		this.canClick = canClick;
	}
}
