// Stand-in for the share SDK's SHARE_MEDIA (not served by any reachable registry): the
// platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
