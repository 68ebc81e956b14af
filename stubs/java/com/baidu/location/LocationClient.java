// Stand-in for the location SDK's LocationClient (not served by any reachable registry).
// There is no positioning here: the fix comes from a setting, the system properties
// gouliao.location.lat / .lng / .province / .city / .district / .street / .streetNumber / .addr
// (and .type to force a result code such as 167, a failure), with plain defaults. start() and
// requestLocation() deliver it to the registered listeners on the main thread, and a scan span
// of 1000 ms or more repeats it while the client is started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentFix(option);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                mainHandler.removeCallbacks(this);
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for a fix now.
     *
     * @return 0 when one is on its way, 1 when the client is not started
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
        return 0;
    }

    private static BDLocation currentFix(LocationClientOption option) {
        int type;
        String forced = System.getProperty("gouliao.location.type");
        if (forced != null && !forced.trim().isEmpty()) {
            type = Integer.parseInt(forced.trim());
        } else if (option.locationMode == LocationClientOption.LocationMode.Device_Sensors
                || (option.openGps && option.locationMode == LocationClientOption.LocationMode.Hight_Accuracy)) {
            type = BDLocation.TypeGpsLocation;
        } else {
            type = BDLocation.TypeNetWorkLocation;
        }
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation) {
            return new BDLocation(type, Double.MIN_VALUE, Double.MIN_VALUE, option.coorType, null);
        }
        double lat = Double.parseDouble(System.getProperty("gouliao.location.lat", "34.2317"));
        double lng = Double.parseDouble(System.getProperty("gouliao.location.lng", "108.9470"));
        Address address = null;
        if (option.isNeedAddress) {
            String province = System.getProperty("gouliao.location.province", "陕西省");
            String city = System.getProperty("gouliao.location.city", "西安市");
            String district = System.getProperty("gouliao.location.district", "雁塔区");
            String street = System.getProperty("gouliao.location.street", "科技路");
            String streetNumber = System.getProperty("gouliao.location.streetNumber", "1号");
            String addr = System.getProperty("gouliao.location.addr", province + city + district + street + streetNumber);
            address = new Address(province, city, district, street, streetNumber, addr);
        }
        return new BDLocation(type, lat, lng, option.coorType, address);
    }
}
