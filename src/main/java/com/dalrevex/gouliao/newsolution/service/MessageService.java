/*
 * Runs a polling loop driven by an alarm. An ACTION_GET start re-arms a wakeup alarm for ten
 * seconds later, then loads messages, and that alarm sends an ACTION_GET intent to a service
 * again, so the cycle repeats. ACTION_UPDATE only pushes the next alarm back, and ACTION_CLOSE
 * cancels it and stops the service. Dependencies are injected in onCreate, before any start
 * command reads them.
 */
package com.dalrevex.gouliao.newsolution.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.NetWorkUtils;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.component.DaggerServiceComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ServiceModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.util.Calendar;

import javax.inject.Inject;

public class MessageService extends Service {

    /**更新闹钟的名称*/
    public static final String ACTION_UPDATE = "com.alrilin.mysolution.ACTION_UPDATE";
    /**获取信息的名称*/
    public static final String ACTION_GET = "com.alrilin.mysolution.ACTION_GET";
    /**关闭闹钟的名称 */
    public static final String ACTION_CLOSE = "com.alrilin.mysolution.ACTION_CLOSE";

    /**
     * Filled during onCreate, which runs before onStartCommand, so it is set when the login check
     * reads it.
     */
    @Inject UserStorage mUserStorage;
    @Inject GouLiaoApi mGouLiaoApi;
    /**
     * Fetched lazily on the first logged-in start and then reused.
     */
    private NotificationManager notificationManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("服务初始化");
        DaggerServiceComponent.builder()
                .serviceModule(new ServiceModule(this))
                .applicationComponent(((UnionApplication)getApplication()).getApplicationComponent())
                .build().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When logged out the service stops without re-arming the alarm, so the polling chain ends
        // here.
        if (!mUserStorage.isLogin()) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // The system may restart the service with a null intent; the empty action then matches no
        // branch and nothing happens.
        String intentAction = intent != null ? intent.getAction() : "";
        if (ACTION_GET.equals(intentAction)) {
            // The alarm is re-armed before loading, so the next poll is scheduled regardless of
            // what loading does.
            resetTheTime();
            loadMessage();
        } else if (ACTION_UPDATE.equals(intentAction)) {
            Logger.d("刷新时间");
            resetTheTime();
        } else if (ACTION_CLOSE.equals(intentAction)) {
            clearAlarm();
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 清除闹钟
     */
    private void clearAlarm() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Cancels any alarm whose PendingIntent matches the one built by getOperation, which uses
        // the same request code and action.
        am.cancel(getOperation());
    }

    /**
     * 重新设置闹钟，10秒后再次获取信息
     */
    private void resetTheTime() {
        Logger.d("resetTheTime");
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // For example, at 12:00:00 the alarm is set for 12:00:10. set replaces an earlier alarm
        // with the same PendingIntent, so repeated updates keep delaying it.
        calendar.add(Calendar.SECOND, 10);
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), getOperation());
    }

    private PendingIntent getOperation() {
        Intent intent = new Intent();
        // Lets the intent reach the app even while it is in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setAction(MessageService.ACTION_GET);
        // Request code 1000 plus the action identify this PendingIntent, and FLAG_CANCEL_CURRENT
        // replaces any earlier one with the same identity.
        PendingIntent sender = PendingIntent.getService(getBaseContext(), 1000, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return sender;
    }

    private void loadMessage(){

        //流量
        if (!NetWorkUtils.isWifiConnected(this)){

        }
    }
}
