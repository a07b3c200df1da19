package com.telvito.pdfscanner.service;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import c.d.d.t.s;

import com.google.firebase.messaging.FirebaseMessagingService;

public class ScannerMessageService extends FirebaseMessagingService {

    /**
     * The map is built only while c_4 is still null, so later calls reuse the first result.
     */
    @Override
    public void a(s message) {
        if (message.c_4 == null) {
            // collect the string extras of the message, leaving out reserved keys
            Bundle bundle = message.b;
            ArrayMap<String, String> data = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Values that are not strings are dropped, even under ordinary keys.
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, text);
                    }
                }
            }
            message.c_4 = data;
        }
    }

}
