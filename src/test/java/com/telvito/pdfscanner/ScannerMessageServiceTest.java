/*
 * Checks that after onMessageReceived, a push message built from an intent's extras carries only
 * title and body in its data. The message id, the "gcm." key, from, message_type, collapse_key and
 * the integer count are all absent.
 */
package com.telvito.pdfscanner;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.telvito.pdfscanner.service.ScannerMessageService;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerMessageServiceTest {

    @Test
    public void pushMessageDataKeepsOnlyOrdinaryStringExtras() {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Scan done")
                .putExtra("body", "3 pages")
                .putExtra("google.message_id", "m1")
                .putExtra("gcm.notification.e", "1")
                .putExtra("from", "1234")
                .putExtra("message_type", "gcm")
                .putExtra("collapse_key", "scans")
                .putExtra("count", 3);
        // The service is created and started with flags 0 and start id 1 before the message is
        // handed to it directly.
        ScannerMessageService service = Robolectric.buildService(ScannerMessageService.class, intent)
                .create().startCommand(0, 1).get();

        // The delivered message is made inside the stand-in; hand the service one as it does.
        RemoteMessage message = new RemoteMessage(intent.getExtras());
        service.onMessageReceived(message);
        // Map.of equality ignores order, so only the key-value pairs are compared.
        assertEquals(Map.of("title", "Scan done", "body", "3 pages"), message.data);
    }
}
