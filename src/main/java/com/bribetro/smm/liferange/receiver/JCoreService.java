/*
 * An empty subclass of the push SDK's common service; all behavior is inherited.
 */
package com.bribetro.smm.liferange.receiver;

import cn.jpush.android.service.JCommonService;

public class
JCoreService extends JCommonService{
}
