/*
 * Kinds of consultation; hospital consultation is the only constant.
 */
package com.my.baby.sicker.sz.search;

import java.io.Serializable;

/**
 * 问诊类型 enum
 */

public enum  ConsultationType implements Serializable {
    CONSULTATION_HOSPITAL;
}
