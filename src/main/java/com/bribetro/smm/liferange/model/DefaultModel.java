/*
 * BaseModel subtype that carries no fields of its own.
 */
package com.bribetro.smm.liferange.model;

public class DefaultModel extends BaseModel {
}
