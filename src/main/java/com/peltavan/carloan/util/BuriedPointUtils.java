/*
 * Collects tracking records in memory, moves them into the settings store as one JSON list, and
 * posts that list to the server, trimming whatever the server accepted. trackEvent and trackPage
 * build a map and append it under the instance lock. flush merges the memory list into the stored
 * one. upload flushes, sends a snapshot, and on success removes that many records from the head of
 * the stored list. Every step that changes the lists shares the instance's monitor.
 */
package com.peltavan.carloan.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.common.utils.LogUtils;
import com.library.common.utils.SpUtil;
import com.peltavan.carloan.http.HttpManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Records what the user does (events "e_...", pages "p_..." with their start and end times),
 * keeps the records across starts with flush, and sends them to the server with upload.
 */
public class BuriedPointUtils {
    private static final String KEY_RECORDS = "buriedPoints";
    private static final BuriedPointUtils INSTANCE = new BuriedPointUtils();

    /**
     * Records not yet flushed; they are lost if the process ends before flush or upload runs.
     */
    private final List<Map<String, Object>> records = new ArrayList<>();

    public static BuriedPointUtils getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name) {
        trackEvent(name, null);
    }

    public void trackEvent(String name, String value) {
        Map<String, Object> record = record("event", name);
        if (value != null) {
            record.put("value", value);
        }
        add(record);
    }

    public void trackPage(String name, long startTime, long endTime) {
        Map<String, Object> record = record("page", name);
        record.put("start", startTime);
        record.put("end", endTime);
        add(record);
    }

    /**
     * Each record holds kind, name and its creation time in milliseconds, and LinkedHashMap keeps
     * that key order in the JSON.
     */
    private Map<String, Object> record(String kind, String name) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("kind", kind);
        record.put("name", name);
        record.put("time", System.currentTimeMillis());
        return record;
    }

    private synchronized void add(Map<String, Object> record) {
        records.add(record);
    }

    /**
     * Moves the records into the settings store, so that they outlive the process.
     */
    public synchronized void flush() {
        List<Map<String, Object>> stored = stored();
        // New records go after the stored ones, so the stored list stays oldest first.
        stored.addAll(records);
        records.clear();
        SpUtil.putString(KEY_RECORDS, new Gson().toJson(stored));
    }

    /**
     * Sends every record kept so far; they are dropped once the server has them.
     */
    public synchronized void upload(int type, String extra) {
        flush();
        final List<Map<String, Object>> sent = stored();
        if (sent.isEmpty()) {
            return;
        }
        HttpManager.getApi().uploadBuriedPoints(type, extra, new Gson().toJson(sent))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object answer) {
                        // Nothing switches schedulers, so this runs on an io thread and takes the
                        // same lock as flush.
                        synchronized (BuriedPointUtils.this) {
                            List<Map<String, Object>> left = stored();
                            // Example: three records are sent, two more are flushed meanwhile and
                            // five are stored; clearing the first three keeps the two newer ones.
                            // min guards against a list that has shrunk since the snapshot.
                            left.subList(0, Math.min(sent.size(), left.size())).clear();
                            SpUtil.putString(KEY_RECORDS, new Gson().toJson(left));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Nothing is removed on failure, so the next upload sends these records
                        // again.
                        LogUtils.log("buried points kept for later: " + error);
                    }
                });
    }

    private List<Map<String, Object>> stored() {
        String json = SpUtil.getString(KEY_RECORDS);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Gson reads the stored numbers back as Double, so time, start and end are Doubles after a
        // round trip.
        return new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }
}
