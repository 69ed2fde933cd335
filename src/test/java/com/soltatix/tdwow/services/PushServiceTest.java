/*
 * Tests the push service against a real MQTT broker running outside the JVM. Setup starts the
 * service the application asked for, with ANDROID_ID pinned so the client id is known, and waits
 * until the broker log shows a new connection for that id. The tests then send pushes through a
 * shell script, take over the session with a second client to force a reconnect, and freeze the
 * broker process to show that starting the service does not block. Progress is read only from the
 * broker's log file and Robolectric's captured log, polled by waitUntil, and the service is
 * destroyed after each test.
 */
package com.soltatix.tdwow.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.soltatix.tdwow.base.push.mqtt.MQTTService;
import com.soltatix.tdwow.base.utils.DeviceUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;
import java.util.function.Supplier;

/** The app starts the push service, which connects to the broker and parses what arrives. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	/**
	 * If STUB_LOG_DIR is unset the path starts with "null/", the file never exists, connects()
	 * stays 0 and every wait times out.
	 */
	private static final String BROKER_LOG = System.getenv("STUB_LOG_DIR") + "/mosquitto.log";

	private ServiceController<MQTTService> mService;
	private String mClientId;

	@Before
	public void startServiceTheAppAskedFor() {
		// TravelBaseApplication.onCreate asked for the service; Robolectric leaves starting it to the test
		Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MQTTService.class.getName(), asked.getComponent().getClassName());
		// ANDROID_ID has to be set before the token is read, since the client id and the token
		// checked in pushesArriveThroughTheBroker are built from it.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		mClientId = DeviceUtil.getPushDeviceToken();
		// Counting before the start means the wait needs a connection newer than any that earlier
		// tests left in the log.
		int before = connects();
		mService = Robolectric.buildService(MQTTService.class, asked).create().startCommand(0, 1);
		waitForConnects(n -> n > before);
	}

	@After
	public void stopService() {
		mService.destroy();
	}

	@Test
	public void pushesArriveThroughTheBroker() throws Exception {
		assertEquals("tdwow_9774d56d682e549c", MQTTService.deviceToken);
		String pushes = "[{\"push_id\":\"p1\",\"app_name\":\"tdwow\",\"msg_type\":\"1\",\"title\":\"新人像\","
				+ "\"content\":\"您的3D人像已完成\",\"showTime\":\"1500000000\"},"
				+ "{\"push_id\":\"p2\",\"app_name\":\"tdwow\",\"msg_type\":\"2\",\"title\":\"订单\",\"content\":\"已发货\"}]";
		// the push gateway's stand-in sends to the device the service registered as
		Process send = new ProcessBuilder("bash", "stubs/push.sh", MQTTService.deviceToken, pushes).inheritIO().start();
		// A non-zero exit from the script fails the test here, before any wait for delivery.
		assertEquals(0, send.waitFor());
		// Delivery is asynchronous, so the captured log is polled for up to 15 s.
		waitUntil(() -> !ShadowLog.getLogsForTag("push_success").isEmpty(), () -> "no push arrived");
		// The raw payload the service logged must include the second push, not only the first.
		assertTrue(ShadowLog.getLogsForTag("vtrip_android").stream().anyMatch(l -> l.msg.contains("\"push_id\":\"p2\"")));
	}

	@Test
	public void reconnectsAfterConnectionLost() throws Exception {
		int before = connects();
		// a second client with the same id makes the broker drop the service's connection
		MqttClient intruder = new MqttClient("tcp://mqtt-gateway.example:18080", mClientId, new MemoryPersistence());
		// Connecting under the service's own client id makes the broker drop the older session, as
		// MQTT requires for a duplicate client id.
		intruder.connect();
		waitForConnects(n -> n >= before + 2); // the intruder, then the service again after its wait
		assertTrue(ShadowLog.getLogsForTag("vtrip_android").stream()
				.anyMatch(l -> l.msg.contains("push mqtt connectionLost")));
		// The service's reconnect under the same id drops the intruder in turn, and this loop
		// gives that up to 5 s.
		long end = System.currentTimeMillis() + 5000;
		while (intruder.isConnected() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertFalse("the service took its session back", intruder.isConnected());
		intruder.close();
	}

	@Test
	public void startGoesOnWhileTheBrokerIsSlow() throws Exception {
		// The service from setup is destroyed first, so the connection counted below can only come
		// from the one started in this test.
		mService.destroy();
		int before = connects();
		// the broker takes the connection but answers nothing until it goes on, 3 s later
		String conf = Paths.get("stubs/mosquitto.conf").toAbsolutePath().toString();
		// Finds the broker's pid by its config path, as it appears on the broker's command line.
		String broker = new String(new ProcessBuilder("pgrep", "-f", conf).start().getInputStream().readAllBytes()).trim();
		// SIGSTOP freezes the broker. The kernel still accepts TCP connections for it, but nothing
		// answers until SIGCONT.
		new ProcessBuilder("kill", "-STOP", broker).start().waitFor();
		// Started without waitFor, so the broker resumes about 3 s later while the test carries
		// on.
		new ProcessBuilder("sh", "-c", "sleep 3; kill -CONT " + broker).start();
		long start = System.currentTimeMillis();
		mService = Robolectric.buildService(MQTTService.class).create().startCommand(0, 2);
		long took = System.currentTimeMillis() - start;
		// The 2000 ms bound is below the 3 s freeze, so a start that waited for the broker's
		// answer fails here.
		assertTrue("the start waited " + took + " ms for the broker", took < 2000);
		// The connection only completes after the broker resumes, so this wait spans the rest of
		// the freeze.
		waitForConnects(n -> n > before);
	}

	/**
	 * Counts the lines in the broker log that report a new client connecting as mClientId. The
	 * spaces around the id keep a longer id with the same prefix from matching. Returns 0 before
	 * the log file exists, and a read error fails the test as an unchecked exception.
	 */
	private int connects() {
		try {
			if (!Files.exists(Paths.get(BROKER_LOG))) {
				return 0;
			}
			return (int) Files.readAllLines(Paths.get(BROKER_LOG)).stream()
					.filter(l -> l.contains("New client connected") && l.contains(" as " + mClientId + " ")).count();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void waitForConnects(IntPredicate done) {
		waitUntil(() -> done.test(connects()), () -> "broker log: " + connects() + " connects of " + mClientId);
	}

	/** Waits up to 15 s for done; fails with the message that failure gives then. */
	private static void waitUntil(BooleanSupplier done, Supplier<String> failure) {
		// done is always tried at least once. The deadline is checked only after a failed try, and
		// failure.get() runs on every pass, so in waitForConnects the log is read twice per poll.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue(failure.get(), System.currentTimeMillis() < end);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
