/*
 * Static helpers over the device clock and preferences: the current hour and minute, the
 * Portuguese name of today's weekday, a night check, and a first-run flag kept in the default
 * SharedPreferences. saveTime stores, in the PREFERENCES file, a timestamp one day ahead of now.
 */
package br.com.galtalor.libraries;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import br.com.galtalor.dizzinessapp.R;

public class Time {

    /**
     * 60 * 1000 * 60 * 24 = 86,400,000 ms, one day.
     */
    private static final long DELAY = 60 * 1000 * 60 * 24;
    private static final long DELAY_AD = 1000 * 2;
    private static final String PREF = "PREFERENCES";
    private static final String TIME_KEY = "time";
    private static final String TIME_KEY_AD = "time_ad";

    public static int getHour(){
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinutes(){
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MINUTE);
    }

    public static String today(){

        String today = "";
        Calendar calendar = Calendar.getInstance();

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so each case maps one
        // weekday to its name.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1: {
                today = "domingo";
                break;
            }
            case 2: {
                today = "segunda";
                break;
            }
            case 3: {
                today = "terça";
                break;
            }
            case 4: {
                today = "quarta";
                break;
            }
            case 5: {
                today = "quinta";
                break;
            }
            case 6: {
                today = "sexta";
                break;
            }
            case 7: {
                today = "sábado";
                break;
            }
        }
        return today;
    }


    public static boolean isNight(){

        boolean isNight = false;

        // Night runs from 18:00 through 05:59; for example, hours 23 or 3 give true, and hours 6
        // or 17 give false.
        if (getHour() >= 18 || getHour() < 6) {
            isNight = true;
        }

        return isNight;
    }

    private static void saveTime(Context c) {

        SharedPreferences pref = c.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stores now plus DELAY, the moment one day from now, under TIME_KEY with an asynchronous
        // apply.
        editor.putLong(TIME_KEY, (System.currentTimeMillis() + DELAY)).apply();
    }

    /**
     * Returns true only on the first call against fresh app data: that call finds the flag unset,
     * saves it with a synchronous commit and reports true, and later calls find it set and return
     * false.
     */
    public static boolean isFirstTimeOpenApp(Context context){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        if (!settings.getBoolean(context.getString(R.string.pref_previously_started), false)){
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(context.getString(R.string.pref_previously_started), true);
            editor.commit();
            return true;
        }else{
            return false;
        }
    }
}
