package com.telvito.pdfscanner.service;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class ScannerMessageService extends FirebaseMessagingService {

    /**
     * The map is built only while data is still null, so later calls reuse the first result.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message.data == null) {
            // collect the string extras of the message, leaving out reserved keys
            Bundle bundle = message.bundle;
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
            message.data = data;
        }
    }

}
