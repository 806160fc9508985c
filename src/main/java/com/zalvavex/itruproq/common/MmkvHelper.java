/*
 * Stores strings, and lists of Gson-serialized objects, in the default MMKV instance opened in
 * multi-process mode with a crypt key. A list under key k is kept as a count at k + "size" plus
 * one JSON string per index at k + "0", k + "1" and so on. putList writes that layout and getList
 * reads it back. Every public method opens the MMKV instance lazily first.
 */
package com.zalvavex.itruproq.common;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class MmkvHelper {

    private static MmkvHelper instance = null;
    private MMKV mmkv = null;

    public static MmkvHelper getInstance() {
        if (instance == null) {
            synchronized (MmkvHelper.class) {
                instance = new MmkvHelper();
            }
        }
        return instance;
    }

    private MmkvHelper initMmkv() {
        if (mmkv == null) {
            synchronized (MMKV.class) {
                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "YOUR_CRYPT_KEY");
            }
        }
        return this;
    }

    // 读取model列表
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> getList(String key, T model) {
        initMmkv();
        ArrayList<T> list = new ArrayList<>();
        // A missing count reads as 0, so an unknown key yields an empty list.
        int size = mmkv.getInt(key + "size", 0);
        for (int i = 0; i < size; i++) {
            if (mmkv.getString(key + i, null) != null) {
                T item = null;
                try {
                    // The element class comes from model's runtime class, so model must be a
                    // non-null instance of the stored type; entries that fail to parse are
                    // skipped.
                    item = (T) new Gson().fromJson(mmkv.getString(key + i, null), model.getClass());
                    list.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public String getString(String key) {
        initMmkv();
        return mmkv.getString(key, "");
    }

    public <T> Boolean putList(List<T> list, String key) {
        initMmkv();
        if (list == null || list.size() == 0) {
            // A null or empty list sets the count to 0 and removes the indexed entries up to the
            // previous count.
            int len = mmkv.getInt(key + "size", 0);
            mmkv.putInt(key + "size", 0);
            for (int i = 0; i < len; i++) {
                if (mmkv.getString(key + i, null) != null) {
                    mmkv.remove(key + i);
                }
            }
        } else {
            // Only indexes below the new count are written, and getList stops at the count, so
            // entries above it are not read back.
            mmkv.putInt(key + "size", list.size());
            for (int i = 0; i < list.size(); i++) {
                mmkv.remove(key + i);
                mmkv.remove(new Gson().toJson(list.get(i)));
                mmkv.putString(key + i, new Gson().toJson(list.get(i)));
            }
        }
        return mmkv.commit();
    }

    public void putString(String key, String value) {
        initMmkv();
        mmkv.putString(key, value);
    }
}
