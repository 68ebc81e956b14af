/*
 * Wraps an EaseUI user for a robot account and stores its username in lowercase.
 */
package com.dalrevex.gouliao.newsolution.base.chatextension.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 描述：机器人
 */

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
