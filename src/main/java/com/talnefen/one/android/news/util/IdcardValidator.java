package com.talnefen.one.android.news.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland resident identity card number: 15 digits (old form), or 17 digits and a check
 * character (0-9 or X) that matches the weighted sum of the first 17 (GB 11643). The birth date in
 * the number must be a real date not in the future.
 */
public class IdcardValidator {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	public boolean isValidatedAllIdcard(String idcard) {
		if (idcard == null) {
			return false;
		}
		String number = idcard.trim().toUpperCase();
		if (number.length() == 15) {
			return number.matches("\\d{15}") && isDate("19" + number.substring(6, 12));
		}
		if (number.length() != 18 || !number.matches("\\d{17}[\\dX]")) {
			return false;
		}
		if (!isDate(number.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (number.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES[sum % 11] == number.charAt(17);
	}

	private boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
