package com.bribetro.smm.liferange.model;

/** Base of the EventBus payloads. */
public class BaseModel {
}
