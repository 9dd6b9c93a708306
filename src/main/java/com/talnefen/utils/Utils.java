/*
 * Static helpers that all take their Context from KeysApplication.getInstance. Preference reads
 * and writes share one private file, and text checks are whole-string regex matches. Date helpers
 * split or reparse slash- or dash-separated text. Image helpers either hand a URL to Glide for an
 * ImageView, or download, decode, scale, crop and write Bitmaps as JPEG into a per-app folder that
 * saveBitmap creates on demand; canvas2File uses that path to store cropped pictures. Helpers that
 * touch resources, preferences, assets or files work only once the application instance exists,
 * and getNetBitmap blocks its caller.
 */
package com.talnefen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: preferences, text checks, dates (yyyy/MM/dd, "-" accepted too), sizes,
 * animations, images and files.
 */
public class Utils {

    /**
     * Every preference helper uses this one file, so reading a key with the other type's method
     * throws ClassCastException.
     */
    private static final String PREFERENCES_NAME = "keys";
    /**
     * Pattern for longTime2String and for date-only parsing in reformat, which first turns "-"
     * into "/" so dashed input matches too.
     */
    private static final String FORMAT_DATE = "yyyy/MM/dd";
    private static final String FORMAT_DATE1 = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE2 = "yyyy.MM.dd";
    /**
     * Output patterns only; parsing uses FORMAT_DATE or its time-of-day variants.
     */
    private static final String FORMAT_DATE4 = "MM月dd日";
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1; Calendar numbers Sunday as 1, so 日 must stay first.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Each Context use below goes through here.
     */
    private static Context app() {
        return KeysApplication.getInstance();
    }

    private static SharedPreferences preferences() {
        return app().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void writeStringSharedPreferences(String key, String value) {
        // apply updates memory at once and writes the file in the background, so an immediate read
        // already sees the value.
        preferences().edit().putString(key, value).apply();
    }

    public static String readStringSharedPreferences(String key) {
        // null when the key was never written or was removed.
        return preferences().getString(key, null);
    }

    public static void writeBooleanSharedPreferences(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean readBooleanSharedPreferences(String key) {
        // false both for a stored false and for a missing key.
        return preferences().getBoolean(key, false);
    }

    public static void removeSharedPreferences(String key) {
        preferences().edit().remove(key).apply();
    }

    /**
     * Whitespace-only text counts as empty: "  " gives true.
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotNull(String s) {
        return !isNull(s);
    }

    public static boolean isNotZero(String s) {
        // Only a trimmed "0" counts as zero: " 0 " gives false, but "0.0" and "00" give true.
        return isNotNull(s) && !"0".equals(s.trim());
    }

    public static boolean isInteger(String s) {
        // No trimming and the whole string must match: "-12" passes, "+12", " 12" and "" fail;
        // digits past int range still pass, so Integer.parseInt can still throw.
        return s != null && s.matches("-?\\d+");
    }

    public static boolean isDouble(String s) {
        // Needs digits on both sides of one point: "3.50" passes, "3", ".5" and "3." fail.
        return s != null && s.matches("-?\\d+\\.\\d+");
    }

    public static boolean isValidMobile(String s) {
        // Exactly 11 digits starting with 1; spaces or a country prefix fail.
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isValidEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** At least 6 characters, with both a digit and a letter. */
    public static boolean isValidPassword(String s) {
        // "abc123" passes, "abcdef" and "123456" fail; other characters are allowed.
        return s != null && s.length() >= 6 && s.matches(".*\\d.*") && s.matches(".*[A-Za-z].*");
    }

    public static boolean isValidUserName(String s) {
        // 1 to 20 characters, each a basic-range CJK ideograph, ASCII letter, digit or underscore.
        return s != null && s.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{1,20}");
    }

    /** 18 digits (last may be X) with the ISO 7064 check digit, or the old 15 digits. */
    public static boolean isValidIDCard(String s) {
        if (s == null) return false;
        // 15-digit numbers skip the check-digit test.
        if (s.matches("\\d{15}")) return true;
        if (!s.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Weighted sum of the first 17 digits; the 18th character is left out.
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        // The remainder picks the expected last character: a sum of 189 leaves 2, which selects
        // 'X', so the number must end in X or x.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** 13812345678 becomes 138****5678. */
    public static String formatMobile(String mobile) {
        // Null or shorter input comes back unchanged; longer input keeps its first 3 and last 4
        // characters around one "****".
        if (mobile == null || mobile.length() < 11) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** Drops trailing zeros: "12.50" gives "12.5", "12.00" gives "12". */
    public static String formatNumeric(String number) {
        if (isNull(number)) return "0";
        try {
            // stripTrailingZeros can give exponent form ("100" becomes 1E+2); toPlainString turns
            // it back into "100".
            return new java.math.BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Non-numeric text comes back as given, untrimmed.
            return number;
        }
    }

    public static String nagativeStr2PositiveStr(String number) {
        // Trims, then drops one leading minus: "-3.5" gives "3.5", "--1" gives "-1".
        if (number == null) return "";
        String s = number.trim();
        return s.startsWith("-") ? s.substring(1) : s;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5.
        return (int) (dp * app().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth() {
        return app().getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return app().getResources().getDisplayMetrics().heightPixels;
    }

    /** The color with its alpha set to fraction (0..1) of full. */
    public static int changeAlpha(int color, float fraction) {
        // fraction is clamped to 0..1 and scales the color's own alpha, truncating: opaque at 0.5
        // gives 127.
        int alpha = (int) (Color.alpha(color) * Math.max(0f, Math.min(1f, fraction)));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    // ---- dates ----

    private static int[] dateParts(String date) {
        // Only text before the first space counts, split on "/" or "-"; fewer than three parts
        // throw ArrayIndexOutOfBoundsException, non-digits NumberFormatException.
        String[] p = date.trim().split(" ")[0].split("[/-]");
        return new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])};
    }

    public static Calendar string2Calendar(String date) {
        int[] p = dateParts(date);
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields, so the result, and string2Long, is midnight of that date
        // in the default time zone.
        c.clear();
        // Calendar months start at 0; the default lenient Calendar rolls an out-of-range day into
        // the next month.
        c.set(p[0], p[1] - 1, p[2]);
        return c;
    }

    public static long string2Long(String date) {
        return string2Calendar(date).getTimeInMillis();
    }

    public static String longTime2String(long time) {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).format(new Date(time));
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Plus 1 gives 1..12, matching month numbers in date strings.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getDateYear(String date) {
        return dateParts(date)[0];
    }

    public static int getDateMonth(String date) {
        return dateParts(date)[1];
    }

    public static int getDateDay(String date) {
        return dateParts(date)[2];
    }

    public static int getDaysByYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Starting at day 1 avoids rollover; the maximum counts leap years, so February of a leap
        // year gives 29.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** One of 日 一 二 三 四 五 六. */
    public static String getWeekday(String date) {
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so minus 1 indexes WEEKDAYS.
        return WEEKDAYS[string2Calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** True when the date is today. */
    public static boolean compareCurrentDate(String date) {
        // Compares numbers only, so any time part or separator is ignored.
        return getDateYear(date) == getCurrentYear() && getDateMonth(date) == getCurrentMonth()
                && getDateDay(date) == getCurrentDay();
    }

    private static String reformat(String date, String format) {
        // Blank input gives "" rather than the input.
        if (isNull(date)) return "";
        try {
            String d = date.trim().replace('-', '/');
            // The pattern follows the colon count: two colons parse seconds, one HH:mm, none the
            // date only; parse reads from the start and may ignore trailing text.
            Date parsed = new SimpleDateFormat(d.contains(":") ? (d.split(":").length > 2 ? "yyyy/MM/dd HH:mm:ss" : "yyyy/MM/dd HH:mm") : FORMAT_DATE, Locale.CHINA).parse(d);
            return new SimpleDateFormat(format, Locale.CHINA).format(parsed);
        } catch (Exception e) {
            // Unparseable text comes back unchanged, in its own format.
            return date;
        }
    }

    /** yyyy/MM/dd HH:mm:ss to yyyy-MM-dd HH:mm. */
    public static String formatDateToFormatDate1(String date) {
        // "yyyy/MM/dd HH:mm:ss" parses with seconds and prints without them; date-only input
        // prints 00:00.
        return reformat(date, FORMAT_DATE1);
    }

    /** yyyy/MM/dd to yyyy.MM.dd. */
    public static String formatDate3ToFormatDate2(String date) {
        return reformat(date, FORMAT_DATE2);
    }

    /** yyyy/MM/dd to MM月dd日. */
    public static String formatDate3ToFormatDate4(String date) {
        return reformat(date, FORMAT_DATE4);
    }

    // ---- animations ----

    public static TranslateAnimation translateAnimation(float fromX, float toX, float fromY, float toY, long duration) {
        TranslateAnimation a = new TranslateAnimation(fromX, toX, fromY, toY);
        a.setDuration(duration);
        // fillAfter keeps the last frame drawn; the view's layout position and touch area do not
        // move.
        a.setFillAfter(true);
        return a;
    }

    public static RotateAnimation rotateAnimation(float from, float to, long duration) {
        // The pivot is the view's own center.
        RotateAnimation a = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(duration);
        a.setFillAfter(true);
        return a;
    }

    public static AlphaAnimation alphaAnimation(float from, float to, long duration) {
        AlphaAnimation a = new AlphaAnimation(from, to);
        a.setDuration(duration);
        a.setFillAfter(true);
        return a;
    }

    /** Lets callers override only the callbacks they need. */
    public static class AnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    // ---- images ----

    public static void loadUrl(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().placeholder(com.talnefen.one.android.R.drawable.shape_image_placeholder).centerCrop()).into(imageView);
    }

    public static void loadUrlResize(String url, ImageView imageView, int size) {
        // override(size) decodes at size × size before cropping, saving memory for thumbnails.
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().placeholder(com.talnefen.one.android.R.drawable.shape_image_placeholder).override(size).centerCrop()).into(imageView);
    }

    public static void loadUrlCircle(String url, ImageView imageView) {
        // The placeholder is not circle-cropped; only the loaded image is.
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform().placeholder(com.talnefen.one.android.R.drawable.shape_image_placeholder)).into(imageView);
    }

    public static void loadUrlProtrait(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform().placeholder(com.talnefen.one.android.R.drawable.icon_default_protrait)).into(imageView);
    }

    public static void loadUrlRadius(String url, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners so the cropped image gets the corners; radius is
        // raised to at least 1 because RoundedCorners rejects 0 and below.
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().placeholder(com.talnefen.one.android.R.drawable.shape_image_placeholder).transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(Math.max(1, radius)))).into(imageView);
    }

    public static void loadUrlRadiusNoPlaceholder(String url, ImageView imageView, int radius) {
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(Math.max(1, radius)))).into(imageView);
    }

    public static Bitmap res2Bitmap(int resId) {
        // null when the resource cannot be decoded as a bitmap, such as a shape or vector
        // drawable.
        return BitmapFactory.decodeResource(app().getResources(), resId);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG drops any alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static InputStream drawable2InputStream(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Math.max(1, ...) covers drawables reporting -1 size, since createBitmap rejects
            // sizes below 1.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG keeps alpha and ignores the quality value; the whole image sits in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** Downloads and decodes; null on failure. Runs on the caller's (worker) thread. */
    public static Bitmap getNetBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 10-second connect and read timeouts bound how long the caller blocks.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream gives null for a body that is not an image.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL or an HTTP error status, gives null.
            return null;
        }
    }

    /** Like getNetBitmap, scaled down to at most the screen width. */
    public static Bitmap getHouseBitmap(String url) {
        Bitmap bitmap = getNetBitmap(url);
        int width = screenWidth();
        // Null, or a bitmap no wider than the screen, comes back untouched.
        if (bitmap == null || bitmap.getWidth() <= width) return bitmap;
        // Integer math keeps the aspect ratio: 2160x1440 on a 1080-wide screen gives
        // 1440*1080/2160 = 720.
        return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
    }

    public static Bitmap getLocalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static String getApplicationFolderPath() {
        File base = app().getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files dir is used then.
        if (base == null) base = app().getFilesDir();
        return new File(base, "keys").getAbsolutePath();
    }

    public static void checkApplicationFolder() {
        File folder = new File(getApplicationFolderPath());
        if (!folder.exists()) folder.mkdirs();
    }

    /** Writes the bitmap as JPEG into the application folder and returns the file's path. */
    public static String saveBitmap(Bitmap bitmap) {
        checkApplicationFolder();
        // Named by the current time in milliseconds.
        File file = new File(getApplicationFolderPath(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // A write error gives null instead of a path.
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Crops a house picture: the matrix places the bitmap in a screen-wide crop area of ratio
     * 750:560; that area is drawn at 750x560 and saved.
     */
    public static String canvas2File(Matrix matrix, Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(750, 560, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix(matrix);
        // Maps the screen-wide area onto 750 pixels: on a 1080-pixel screen the scale is about
        // 0.694, so the area's 806.4-pixel height becomes 560.
        float scale = 750f / screenWidth();
        m.postScale(scale, scale);
        // Parts of the bitmap outside the area fall off the canvas; uncovered parts stay
        // transparent, which JPEG cannot store.
        new Canvas(out).drawBitmap(bitmap, m, null);
        return saveBitmap(out);
    }

    public static String readAssetsFile(String path) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(app().getAssets().open(path), "UTF-8"))) {
            // readLine strips line breaks and none are added back, so lines are joined directly.
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
        } catch (Exception e) {
            // A missing asset or read error returns whatever was read so far, often "".
            e.printStackTrace();
        }
        return sb.toString();
    }

    // ---- device ----

    private static PackageInfo packageInfo() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (Exception e) {
            // The empty PackageInfo gives versionName null and versionCode 0.
            return new PackageInfo();
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getSdkVersion() {
        // The release name string, not the API level number.
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBand() {
        return Build.BRAND;
    }

    /** The first non-loopback IPv4 address, or "" when there is none. */
    public static String getLocalIpAddress() {
        try {
            // getNetworkInterfaces can return null, making Collections.list throw; the catch then
            // yields "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped; the first match in enumeration
                    // order wins.
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
