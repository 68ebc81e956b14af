package com.dalrevex.gouliao.common.beans;

/**
 * One specification of a material in MaterialBean; callers only pass it around as a list element.
 */
public class SpecificationBean {
}
