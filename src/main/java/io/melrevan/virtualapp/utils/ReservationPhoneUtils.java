/*
 * Keeps a comma-terminated list of ids in multi-process preferences under
 * "reservation_phone_record" and answers whether an id is on it. recordPhone appends,
 * isPhoneRecorded splits the string and compares whole entries, and clearRecordsExcept rebuilds
 * the list without one id.
 */
package io.melrevan.virtualapp.utils;

import android.text.TextUtils;

import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

public class ReservationPhoneUtils {

    /**
     * Stores ids with a trailing comma, e.g. "12," then "12,34,". Nothing is written if the stored
     * string already holds gameId as a whole entry.
     */
    public static void recordPhone(String gameId) {
        String oldGameIds = MultiProcessSpHelper.getInstance().getString("reservation_phone_record", "");
        String recordStr;
        if (TextUtils.isEmpty(oldGameIds)) {
            recordStr = gameId + ",";
        } else {
            // The leading comma lets the first entry match too: for "12,34," and id "34" the
            // search is ",34," in ",12,34,", while id "3" finds nothing.
            if (("," + oldGameIds).contains("," + gameId + ",")) {
                return;
            }
            recordStr = oldGameIds + gameId + ",";
        }
        MultiProcessSpHelper.getInstance().putString("reservation_phone_record", recordStr);

    }

    private static String[] getPhoneRecords(String key) {
        String[] phones = null;
        String preRecord = MultiProcessSpHelper.getInstance().getString(key, "");

        if (!TextUtils.isEmpty(preRecord)) {
            // split drops the trailing empty entry, so "12,34," gives ["12", "34"].
            phones = preRecord.split(",");
        }

        return phones;
    }

    public static boolean isPhoneRecorded(String phoneNum) {
        String[] phones = getPhoneRecords("reservation_phone_record");
        if (phones != null && phones.length > 0) {
            for (String id : phones) {
                if (id.equals(phoneNum)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clearRecordsExcept(String key, String gameId) {
        String[] ids = getPhoneRecords(key);
        // Removing the key first lets recordPhone rebuild the list from empty, re-adding every id
        // except gameId in its old order.
        MultiProcessSpHelper.getInstance().remove(key);
        if (ids != null && ids.length > 0) {
            for (String id : ids) {
                if (!id.equals(gameId)) {
                    recordPhone(id);
                }
            }
        }
    }

}
