/*
 * Assertion helpers; the one-argument form forwards with a fixed default message.
 */
package com.alrilin.shinelibrary.utils;

/**
 * 调试类
 */
public class DebugUtils {

    public static void AssertTrue(boolean b) {
        AssertTrue(b, "shine runtime error");
    }

    // 断言检查当前不做任何处理
    public static void AssertTrue(boolean b, String msg) {
    }

}
