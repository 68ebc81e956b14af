/*
 * Plain mutable holder for a video's title, duration, size, file path and id.
 */
package com.dalrevex.gouliao.newsolution.base.chatextension.domain;

/**
 * 描述：视频实体
 */

public class VideoEntity {
    public String title;
    public int duration;
    public int size;
    public String filePath;
    public int ID;
}
