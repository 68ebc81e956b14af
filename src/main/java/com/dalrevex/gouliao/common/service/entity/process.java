package com.dalrevex.gouliao.common.service.entity;

import java.io.Serializable;

/**
 * One layer type (construction step) of ConstructionOrderBean.layerTypeList. No caller reads a
 * field yet.
 */
public class process implements Serializable {

}
