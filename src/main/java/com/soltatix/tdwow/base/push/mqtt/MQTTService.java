/*
 * Android service that keeps one Paho MQTT connection, with session state persisted in a folder on
 * external storage. onCreate prepares that persistence and reads the device token used as client
 * id. Start commands connect on a new thread, a lost connection gets one delayed reconnect, and
 * incoming payloads are parsed into PushModel lists. The connected flag is shared by the main
 * thread, start threads and Paho's callback thread.
 */
package com.soltatix.tdwow.base.push.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.soltatix.tdwow.base.push.PushModel;
import com.soltatix.tdwow.base.utils.DeviceUtil;
import com.soltatix.tdwow.base.utils.JsonUtils;
import com.soltatix.tdwow.base.utils.LogUtils;

import java.io.File;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class MQTTService extends Service implements MqttCallback {

	private MqttClient mqtt;
	private MqttClientPersistence persistence;
	/**
	 * Volatile so that writes from Paho's callback thread and the connect thread are seen by
	 * onStartCommand without locking.
	 */
	private volatile boolean connected = false;
	/**
	 * Set in onCreate from DeviceUtil and passed as the client id on every connect.
	 */
	public static String deviceToken;
	private static final String FILE_PERSISTENCE = Environment.getExternalStorageDirectory() + "/viptravel/mqtt";

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.debug("vtrip_android", "push mqtt 服务creat");
		File f = new File(FILE_PERSISTENCE);
		if (!f.exists()) {
			f.mkdirs();
		}
		persistence = new MqttDefaultFilePersistence(FILE_PERSISTENCE);
		deviceToken = DeviceUtil.getPushDeviceToken();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.debug("vtrip_android", "push mqtt 服务onStartCommand");
		// Later start commands connect only while disconnected. Connecting blocks for up to its
		// timeout, so it runs off the main thread. A failure is logged and the service keeps running.
		if (!connected) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						connect("tcp://mqtt-gateway.example:18080", deviceToken, persistence);
					}
					catch (Exception e) {
						e.printStackTrace();
						LogUtils.debug("vtrip_android", "push mqtt onStartCommand " +
								"内连接异常" + e.getMessage());
					}
				}
			}).start();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void connectionLost(Throwable cause) {
		LogUtils.debug("vtrip_android", "push mqtt connectionLost");
		connected = false;
		// A single pass: with i = 0 the wait is 2 * 1000 * 2^0 = 2000 ms, then one connect is
		// tried. A larger bound would double the wait on each pass (4000, 8000 ms).
		for (int i = 0; i < 1; i++) {//最多只重试一次
			try {
				long waitTime = (long) (2 * 1000 * Math.pow(2.0, i));
				LogUtils.debug("vtrip_android", "push mqtt 重新连接前的等待," + waitTime + "毫秒");
				Thread.sleep(waitTime);
				LogUtils.debug("vtrip_android", "push mqtt 重新连接前的等待完成");
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
			// If a start command reconnected during the wait, no second connect is made.
			if (connected) {
				break;
			}
			try {
				connect("tcp://mqtt-gateway.example:18080", deviceToken, persistence);
			}
			catch (Exception e) {
				LogUtils.debug("vtrip_android", "push mqtt connectionLost " +
						"内连接异常" + e.getMessage());
				e.printStackTrace();
				// continue ends the loop after its only pass, which leaves the service
				// disconnected until the next start command.
				continue;
			}
			break;
		}
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) throws Exception {
		String messageString = new String(message.getPayload(), "UTF-8");
		LogUtils.debug("vtrip_android", "push mqtt messageArrived:" + messageString);
		JsonUtils.parseJson2List(messageString, PushModel.class);
		LogUtils.debug("push_success", "success");
	}


	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
		LogUtils.debug("vtrip_android", "push mqtt deliveryComplete");
	}

	/**
	 * One connect at a time: a start command and a reconnect may both ask, and the later one finds
	 * the earlier connected. The previous client is closed first, which releases its persistence.
	 */
	public synchronized void connect(String serverURI, String clientID, MqttClientPersistence persistence) throws MqttException {
		if (connected) {
			return;
		}
		LogUtils.debug("vtrip_android", "push mqtt 开始连接");
		closeClient();
		mqtt = new MqttClient(serverURI, clientID, persistence);
		MqttConnectOptions options = new MqttConnectOptions();
		options.setKeepAliveInterval(300);//mqtt ping间隔5分钟
		// A non-clean session keeps subscriptions and queued messages across reconnects under the
		// same client id.
		options.setCleanSession(false);
		options.setConnectionTimeout(5);//连接超时5秒
		mqtt.setCallback(this);
		mqtt.connect(options);
		// Set only after connect returns; if connect throws, the flag stays false so a later call
		// tries again.
		connected = true;
		LogUtils.debug("vtrip_android", "push mqtt 连接成功");
	}

	public void disconnect() {
		LogUtils.debug("vtrip_android", "push mqtt 主动断开连接");
		if (mqtt != null) {
			// Clearing the flag lets a later start command connect again; errors from
			// disconnecting are ignored.
			connected = false;
			try {
				mqtt.disconnect();
			}
			catch (MqttException e) {
			}
		}
	}

	private void closeClient() {
		if (mqtt != null) {
			try {
				mqtt.close();
			}
			catch (MqttException e) {
			}
		}
	}

	@Override
	public void onDestroy() {
		// Disconnects first, then closes the client so its network and persistence resources are
		// released before the service ends.
		disconnect();
		closeClient();
		super.onDestroy();
	}
}
