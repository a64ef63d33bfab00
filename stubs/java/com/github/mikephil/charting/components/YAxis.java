// Stand-in for MPAndroidChart (not served by any registry): a vertical axis, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
