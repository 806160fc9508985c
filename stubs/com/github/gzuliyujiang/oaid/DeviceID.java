// Stand-in for the OAID helper library: no device id service here, so it answers a per-install
// anonymous id (a random UUID kept in the app's preferences) through the callback.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        if (DeviceIdentifier.application == null) {
            getter.onOAIDGetError(new IllegalStateException("DeviceIdentifier.register not called"));
            return;
        }
        SharedPreferences store = context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
        String id = store.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("id", id).commit();
        }
        getter.onOAIDGetComplete(id);
    }
}
