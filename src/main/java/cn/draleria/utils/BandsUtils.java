/*
 * Keeps the selected band id, zone id and zone name in private SharedPreferences, one preferences
 * file per value, so other screens can read them back with just a Context. Getters return an empty
 * string when nothing has been stored, and each write uses commit, so it is complete when the
 * setter returns.
 */
package cn.draleria.utils;

import android.content.Context;

public class BandsUtils {
    public static void setBandsId(Context context,String bandsId){
        // commit() writes synchronously, so a getBandsId call right after sees the new value.
        context.getSharedPreferences("bandsID", Context.MODE_PRIVATE).edit().putString("id",bandsId).commit();
    }

    public static String getBandsId(Context context) {
        // Returns an empty string when no id has been stored.
        return context.getSharedPreferences("bandsID", Context.MODE_PRIVATE).getString("id", "");
    }

    public static void setZonesId(Context context,String zonesId){
        context.getSharedPreferences("zoneID", Context.MODE_PRIVATE).edit().putString("id",zonesId).commit();
    }

    public static String getZonesId(Context context) {
        return context.getSharedPreferences("zoneID", Context.MODE_PRIVATE).getString("id", "");
    }
    public static void clearZonesId(Context context){
        // clear() empties the whole zoneID file; afterwards getZonesId returns an empty string.
        context.getSharedPreferences("zoneID", Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static void setZonesName(Context context,String name){
        // The name lives in a separate file from the zone id, so clearZonesId does not remove it.
        context.getSharedPreferences("zoneName", Context.MODE_PRIVATE).edit().putString("name",name).commit();
    }

    public static String getZonesName(Context context) {
        return context.getSharedPreferences("zoneName", Context.MODE_PRIVATE).getString("name", "");
    }
}
