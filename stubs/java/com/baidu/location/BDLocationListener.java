// Stand-in for the location SDK's BDLocationListener (not served by any reachable registry).
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
