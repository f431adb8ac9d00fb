/*
 * Receives broadcasts and ignores them, since onReceive has an empty body.
 */
package com.dalravik.videotomp3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
