/*
 * Declares a package-private enum with three constants, so only code in this package can refer to
 * it.
 */
package com.dalrevex.gouliao.newsolution.base.chatextension.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
