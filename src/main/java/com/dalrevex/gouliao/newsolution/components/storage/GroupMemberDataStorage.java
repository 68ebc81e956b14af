/*
 * Declares an empty storage class that holds no state or behavior.
 */
package com.dalrevex.gouliao.newsolution.components.storage;

public class GroupMemberDataStorage {
}
