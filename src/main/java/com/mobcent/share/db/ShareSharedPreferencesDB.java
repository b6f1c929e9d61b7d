/*
 * Reads the stored sharing platform type from the private "mc_share" preferences file. getInstance
 * builds a new wrapper on every call.
 */
package com.mobcent.share.db;

import android.content.Context;

public class ShareSharedPreferencesDB {
    private Context context;

    public static ShareSharedPreferencesDB getInstance(Context context) {
        ShareSharedPreferencesDB db = new ShareSharedPreferencesDB();
        db.context = context;
        return db;
    }

    public int getPlatType() {
        // Returns 0 when "plat_type" has never been written.
        return context.getSharedPreferences("mc_share", Context.MODE_PRIVATE).getInt("plat_type", 0);
    }
}
