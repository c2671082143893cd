/*
 * Reports whether the device is held upright and level by combining the latest accelerometer and
 * magnetometer readings on every sensor event. The constructor registers for each of the two
 * sensors that exists. Each event copies that sensor's values into its buffer, rebuilds the
 * rotation matrix and orientation angles from both buffers, and passes PERPENDICULAR_TO_EARTH or
 * UNEVEN to the listener. stopListening unregisters this listener from all sensors.
 */
package com.alnotor.au10tix.sdk.cameraVision.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

/**
* A class serving as a decorator for the device's orientation sensor.
*/
public final class DeviceOrientationMonitor implements SensorEventListener {

    public enum DevicePosition {
        PERPENDICULAR_TO_EARTH,
        UNEVEN
    }

    public interface OnDevicePositionListener {
        public void OnDevicePosition(DevicePosition devicePosition);
    }

    public WeakReference<OnDevicePositionListener> listenerRef;
    /**
     * The shown code reads it only in the constructor, to look up the sensor service.
     */
    public WeakReference<Context> contextRef;

    // Sensor APIs
    private SensorManager sensorManager;

    // Buffers for sensor data
    private final float[] accelerometerValues = new float[3];
    private final float[] magnetometerValues = new float[3];
    /**
     * Row-major 3x3 matrix filled by getRotationMatrix.
     */
    private final float[] rotationMatrix = new float[9];
    /**
     * Azimuth, pitch and roll in radians, as filled by SensorManager.getOrientation.
     */
    private final float[] orientationAngles = new float[3];

    /**
     * Constructor
     * @param context                       The context, held through a weak reference
     * @param onDevicePositionListener      The listener, held through a weak reference
     */
    public DeviceOrientationMonitor(Context context, OnDevicePositionListener onDevicePositionListener) {
        contextRef = new WeakReference<>(context);
        listenerRef = new WeakReference<>(onDevicePositionListener);

        sensorManager = (SensorManager) contextRef.get().getSystemService(Context.SENSOR_SERVICE);

        // The last argument is the maximum report latency in microseconds
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, 2);
        }

        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL, 2);
        }
    }

    /**
     * Stops listening at the device sensor
     */
    public final void stopListening() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Keeps the latest reading of each sensor, so every event is combined with the most
            // recent value from the other one.
            System.arraycopy(sensorEvent.values, 0, accelerometerValues, 0, accelerometerValues.length);
        }
        else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(sensorEvent.values, 0, magnetometerValues, 0, magnetometerValues.length);
        }

        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);

        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        // Upright when orientationAngles[1] is between -2.2 and -1.3
        if (orientationAngles != null && orientationAngles.length > 0) {
            float rotationAngle = orientationAngles[1];
            float directionAngle = orientationAngles[2];

            // The pitch range of -1.3 to -2.2 rad spans about -74 to -126 degrees, around the
            // -1.57 rad (-90 degrees) of a device held upright.
            if (rotationAngle >= -2.20f && rotationAngle <= -1.3f) {

                // Check if the roll value is something close to zero
                if (directionAngle > -0.50f && directionAngle < 0.5f) {
                    // The listener is told on every sensor event, not only when the position
                    // changes.
                    listenerRef.get().OnDevicePosition(DevicePosition.PERPENDICULAR_TO_EARTH);
                } else listenerRef.get().OnDevicePosition(DevicePosition.UNEVEN);

            }
            else listenerRef.get().OnDevicePosition(DevicePosition.UNEVEN);

        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {

    }
}
