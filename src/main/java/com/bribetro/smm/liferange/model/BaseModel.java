package com.bribetro.smm.liferange.model;

/** Base of the EventBus payloads that the BaseModel subscribers take (cast to their model, or any for a reload). */
public class BaseModel {
}
