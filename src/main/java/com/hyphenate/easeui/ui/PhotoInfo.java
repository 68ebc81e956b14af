/*
 * Serializable holder for one picture's secret, remote high-definition URL and local file path,
 * read and written through plain getters and setters that do no checking or conversion.
 */
package com.hyphenate.easeui.ui;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

//    它是检查图片是否发送成功并查看大图的重要凭证
    private String secret;
//    高清图URL
    private String remoteURL;
//    图片本地路径（仅适用于自己发送的图片）
    private String localPath;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getRemoteURL() {
        return remoteURL;
    }

    public void setRemoteURL(String remoteURL) {
        this.remoteURL = remoteURL;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
