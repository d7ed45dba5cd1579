// Small working replacement for MPAndroidChart 2.x (not served here): the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
