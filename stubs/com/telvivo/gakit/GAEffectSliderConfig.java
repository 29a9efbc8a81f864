// Stand-in for the effect SDK's (GA kit) slider setting of an effect: which slider, its range and values.
package com.telvivo.gakit;

public class GAEffectSliderConfig {
    public int position;
    public String key;
    public float defaultValue;
    public float currentValue;
    public float min;
    public float max;
    public int trait;
}
