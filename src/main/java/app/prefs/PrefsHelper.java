/*
 * Writes one integer under a given key into the private preferences file PREFS_FILE, committing
 * synchronously, then clears the static prefs handle so nothing stays cached between calls.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PrefsHelper
{
    public static ArrayList<Integer>values = new ArrayList<Integer>();
    public static SharedPreferences prefs = null;
    public static void saveInt(Context context,String Key,int value){
        prefs = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(Key, value);
        editor.commit();
        prefs=null;
    }
   
}
