/*
 * Holds the MQTT host as a mutable static string, null until assigned.
 */
package com.soltatix.tdwow.base.push.mqtt;

public class Constants
{
	public static String MQTT_HOST;
}
