/*
 * Feeds fixed magnetic-field and accelerometer events straight into onSensorChanged under
 * Robolectric and reads the newest position reported to a recording listener: gravity along the y
 * axis gives PERPENDICULAR_TO_EARTH, while lying flat or rolled sideways gives UNEVEN.
 */
package com.alnotor.au10tix.sdk.cameraVision.sensor;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import com.alnotor.au10tix.sdk.cameraVision.sensor.DeviceOrientationMonitor.DevicePosition;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class DeviceOrientationMonitorTest {
    private final List<DevicePosition> reported = new ArrayList<>();
    /**
     * Keeps every report in arrival order, so the test can take the newest one and count them all.
     */
    private final DeviceOrientationMonitor.OnDevicePositionListener listener = reported::add;
    private final DeviceOrientationMonitor monitor =
            new DeviceOrientationMonitor(RuntimeEnvironment.getApplication(), listener);

    /**
     * The same magnetic reading goes in before each gravity reading, and the report from the
     * accelerometer event, the last one, is returned.
     */
    private DevicePosition positionFor(float... gravity) {
        monitor.onSensorChanged(SensorEventBuilder.newBuilder(
                ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD), new float[] {0f, -20f, -40f}).build());
        monitor.onSensorChanged(SensorEventBuilder.newBuilder(
                ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), gravity).build());
        return reported.get(reported.size() - 1);
    }

    @Test
    public void onlyAnUprightPhoneWithLittleRollCountsAsPerpendicular() {
        assertEquals(DevicePosition.PERPENDICULAR_TO_EARTH, positionFor(0f, 9.81f, 0f));
        // Lying flat: pitch 0.
        assertEquals(DevicePosition.UNEVEN, positionFor(0f, 0f, 9.81f));
        // Upright but rolled to one side by about 63 degrees.
        assertEquals(DevicePosition.UNEVEN, positionFor(-0.2f, 9.8f, 0.1f));
        // Each event from either sensor is reported.
        assertEquals(6, reported.size());
        monitor.stopListening();
    }
}
