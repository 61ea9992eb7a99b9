package com.example.qq292442560;

import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;

/**
 * The radio's SMS service for the tests: Robolectric's ShadowSmsManager records what is sent, and
 * divideMessage, which on Android 15 asks the phone's SMS service first, splits the text into parts
 * of at most 70 characters. robolectric.properties installs it.
 */
@Implements(SmsManager.class)
public class SimSmsManager extends ShadowSmsManager {
    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        ArrayList<String> parts = new ArrayList<>();
        for (int n = 0; n < text.length(); n += 70) {
            parts.add(text.substring(n, Math.min(text.length(), n + 70)));
        }
        return parts;
    }
}
