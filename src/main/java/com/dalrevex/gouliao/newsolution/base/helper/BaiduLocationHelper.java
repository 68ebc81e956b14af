package com.dalrevex.gouliao.newsolution.base.helper;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Starts locating as soon as it is made and hands every fix (with its address) to the listener
 * that is set at that moment. Fixes repeat every SCAN_SPAN ms until the listener is cleared with
 * setLocationListener(null) or stop() is called; both stop the location client.
 */
public class BaiduLocationHelper {

    /** Interval between two fixes, in ms. */
    private static final int SCAN_SPAN = 5000;

    private final LocationClient mLocationClient;
    private ILocationListener mLocationListener;

    private final BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Read once, so a listener that clears itself in showLocation is not called again.
            ILocationListener listener = mLocationListener;
            if (location != null && listener != null) {
                listener.showLocation(location);
            }
        }
    };

    public BaiduLocationHelper(Context context) {
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(mBDLocationListener);
        mLocationClient.start();
    }

    /**
     * A listener receives the following fixes; null stops locating.
     */
    public void setLocationListener(ILocationListener locationListener) {
        mLocationListener = locationListener;
        if (locationListener == null) {
            stop();
        } else if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    public void stop() {
        mLocationClient.stop();
    }

    public interface ILocationListener {
        void showLocation(BDLocation location);
    }
}
