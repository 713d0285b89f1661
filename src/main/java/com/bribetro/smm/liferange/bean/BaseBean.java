package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/**
 * 功能:基本的javaBean，序列化
 */
public class BaseBean implements Serializable{
}
