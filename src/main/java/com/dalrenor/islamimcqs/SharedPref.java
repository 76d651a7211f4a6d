/*
 * Keeps one integer, saved as a page number, in the app's default shared preferences under the key
 * Name.
 */
package com.dalrenor.islamimcqs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {

    public static int getPrefValue(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Yields 0 until a value has been saved.
        return sharedPref.getInt("Name", 0);
    }

    public static void savePrefValue(Context context, int pageNO) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Overwrites any earlier value.
        editor.putInt("Name", pageNO);
        editor.apply();
        editor.commit();
    }
}
