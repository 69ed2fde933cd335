/*
 * Singleton holder with no other members. getInstance creates the shared instance on its first
 * call.
 */
package com.soltatix.tdwow.base.manager;

/**
 * 
 *		通知管理类
 */
public class TravelNotificationManager {
	
	/**
	 * Null until getInstance is first called.
	 */
	public static TravelNotificationManager manager = null;
	
	private TravelNotificationManager(){}
	
	public static TravelNotificationManager getInstance(){
		if(manager == null){
			manager = new TravelNotificationManager();
		}
		
		return manager;
	}
	

}
