package com.alrilin.shinelibrary.widget.nineavatar;

/**
 * One slot of a combined avatar: position and size in pixels on the combined bitmap.
 */
public class MyBitmapEntity {
    public float x;
    public float y;
    public float width;
    public float height;
}
