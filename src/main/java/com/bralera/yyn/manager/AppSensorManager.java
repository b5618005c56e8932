/*
 * Process-wide singleton that estimates the device heading around the Z axis from accelerometer
 * and magnetic field readings. init must run before registerListener, which attaches one listener
 * to both sensors. Each reading replaces its stored vector, rebuilds the rotation matrix, and
 * stores the azimuth in degrees, which getCurrentRotationZ returns. clear drops the system
 * handles, so registering or unregistering afterwards needs init again.
 */
package com.bralera.yyn.manager;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public enum AppSensorManager {
    INSTANCE;

    /**
     * Keeps registerListener from attaching the listener twice; unRegisterListener resets it.
     */
    private boolean isStart = false;
    // 加速度传感器数据
    private float[] accelerometerValues = new float[3];
    // 地磁场传感器数据
    private float[] magneticFieldValues = new float[3];
    // 旋转矩阵，用来保存磁场和加速度的数据
    private float r[] = new float[9];
    // 模拟方向传感器的数据（原始数据为弧度）
    private float values[] = new float[3];
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Sensor mMagneticField;
    private SensorEventListener mSensorEventListener;
    private float mCurrentRotationZ;

    public void init(Application application) {
        mSensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        mSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                // Each event carries a single sensor's values, while the other vector keeps its
                // last reading, so until both sensors have reported the missing one is still
                // zeros. getOrientation's values[0] is the azimuth in radians from -π to π, so the
                // stored heading spans -180 to 180 degrees; e.g. π/2 gives 90.
                if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    accelerometerValues = sensorEvent.values;
                }
                if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    magneticFieldValues = sensorEvent.values;
                }
                // 调用SensorManager的getRotationMatrix获取旋转矩阵R
                SensorManager.getRotationMatrix(r, null, accelerometerValues, magneticFieldValues);
                // 调用SensorManager的getOrientation计算方向角values
                SensorManager.getOrientation(r, values);
                // Z轴方向
                mCurrentRotationZ = (float) Math.toDegrees(values[0]);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
    }

    /**
     * Call unRegisterListener before this, since that method needs the manager and listener that
     * are nulled here.
     */
    public void clear(Application application) {
        mSensorManager = null;
        mAccelerometer = null;
        mMagneticField = null;
        mSensorEventListener = null;
    }

    /**
     * Needs init first, because mSensorManager is null until then.
     */
    public void registerListener() {
        if (isStart) {
            return;
        }
        isStart = true;
        mSensorManager.registerListener(mSensorEventListener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(mSensorEventListener, mMagneticField, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * A single call removes the listener from both sensors.
     */
    public void unRegisterListener() {
        isStart = false;
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    /**
     * Returns the last computed heading: 0 before any event, and the last value after
     * unregistering.
     */
    public float getCurrentRotationZ() {
        return mCurrentRotationZ;
    }
}
