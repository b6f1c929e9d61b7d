/*
 * Looks up string resources by name rather than by generated id.
 */
package com.mobcent.utils;

import android.content.Context;

public class DZResource {
    private Context context;

    public static DZResource getInstance(Context context) {
        DZResource resource = new DZResource();
        resource.context = context;
        return resource;
    }

    public String getString(String name) {
        // An unknown name makes getIdentifier return 0, and getString then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
