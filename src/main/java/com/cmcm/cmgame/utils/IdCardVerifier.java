package com.cmcm.cmgame.utils;

import java.util.Calendar;

/**
 * Checks a mainland ID card number (18 characters: region, birth date yyyyMMdd, sequence and the
 * ISO 7064 MOD 11-2 check character) and tells whether its holder is an adult (18 or older).
 * Error codes: 0 valid, 1 wrong length or characters, 2 bad birth date, 3 bad check character.
 */
public class IdCardVerifier {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final String[] MESSAGES = {"", "身份证号码长度或格式不正确", "身份证号码出生日期不正确",
            "身份证号码校验位不正确"};

    private final int errorCode;

    public IdCardVerifier(String idNumber) {
        this.errorCode = check(idNumber);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return MESSAGES[errorCode];
    }

    public static boolean isValid(String idNumber) {
        return check(idNumber) == 0;
    }

    /** Whether the holder is 18 or older today; false for an invalid number. */
    public static boolean isAdult(String idNumber) {
        if (!isValid(idNumber)) {
            return false;
        }
        String id = idNumber.trim();
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age >= 18;
    }

    private static int check(String idNumber) {
        if (idNumber == null) {
            return 1;
        }
        String id = idNumber.trim().toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            return 1;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar now = Calendar.getInstance();
        if (year < 1900 || year > now.get(Calendar.YEAR) || month < 1 || month > 12 || day < 1) {
            return 2;
        }
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return 2;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        if (birth.after(now)) {
            return 2;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS[sum % 11] == id.charAt(17) ? 0 : 3;
    }
}
