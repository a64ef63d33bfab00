// Stand-in for MPAndroidChart (not served by any registry): a line chart view. It draws each data
// set as a polyline scaled to the view (filled below with the set's fill drawable when filling is
// on), and a touch selects the nearest point: the listener hears of it and the marker is drawn
// there; letting go clears it. Labels, values, legend and animation are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.List;

/**
 * Unlike MPAndroidChart, which by default also draws a circle at each point and highlight lines
 * through a selected point, this stub draws only the polylines, their fills and the marker.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private IMarker marker;
    private OnChartValueSelectedListener listener;
    private Highlight[] highlighted;
    /**
     * This stub uses the value directly as pixels, whereas MPAndroidChart converts it from dp
     * before laying out the plot area.
     */
    private float minOffset = 15f;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public float getMinOffset() {
        return minOffset;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    /**
     * The flag is stored but never read, so this chart never zooms, whereas in MPAndroidChart
     * pinch and double-tap zoom while it is on.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** No animation here: the chart is simply drawn again. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** Null or empty clears the selection. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                Highlight high = nearest(event.getX());
                if (high != null) {
                    highlightValues(new Highlight[]{high});
                    if (listener != null) listener.onValueSelected(entryAt(high), high);
                }
                return true;
            // Lifting the finger clears the selection and calls onNothingSelected, whereas
            // MPAndroidChart keeps a tapped point selected until another tap changes it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                highlightValues(null);
                if (listener != null) listener.onNothingSelected();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float[] bounds = bounds();
        if (bounds == null) return;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float px = toPixelX(entries.get(i).getX(), bounds);
                float py = toPixelY(entries.get(i).getY(), bounds);
                if (i == 0) line.moveTo(px, py); else line.lineTo(px, py);
            }
            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path(line);
                area.lineTo(toPixelX(entries.get(entries.size() - 1).getX(), bounds), getHeight() - minOffset);
                area.lineTo(toPixelX(entries.get(0).getX(), bounds), getHeight() - minOffset);
                area.close();
                int saveId = canvas.save();
                canvas.clipPath(area);
                fill.setBounds(0, 0, getWidth(), getHeight());
                fill.draw(canvas);
                canvas.restoreToCount(saveId);
            }
            linePaint.setColor(set.getColor());
            canvas.drawPath(line, linePaint);
        }
        if (highlighted != null && marker != null) {
            for (Highlight high : highlighted) {
                Entry entry = entryAt(high);
                if (entry == null) continue;
                marker.refreshContent(entry, high);
                marker.draw(canvas, toPixelX(high.getX(), bounds), toPixelY(high.getY(), bounds));
            }
        }
    }

    /** {minX, maxX, minY, maxY} over all entries, or null when there are none. */
    private float[] bounds() {
        float[] b = null;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (b == null) b = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        return b;
    }

    private float toPixelX(float x, float[] b) {
        float span = b[1] - b[0];
        float width = getWidth() - 2 * minOffset;
        return minOffset + (span == 0f ? width / 2 : (x - b[0]) / span * width);
    }

    /**
     * The y range runs exactly from the data's minimum to its maximum, so the highest and lowest
     * points touch the plot edges, whereas MPAndroidChart's y axes leave 10% space above and below
     * by default.
     */
    private float toPixelY(float y, float[] b) {
        float span = b[3] - b[2];
        float height = getHeight() - 2 * minOffset;
        return minOffset + height - (span == 0f ? height / 2 : (y - b[2]) / span * height);
    }

    /**
     * This picks by horizontal pixel distance alone across every data set and ignores
     * isHighlightEnabled, which MPAndroidChart's highlighter honours.
     */
    private Highlight nearest(float touchX) {
        float[] b = bounds();
        if (b == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getEntries()) {
                float distance = Math.abs(toPixelX(e.getX(), b) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    private Entry entryAt(Highlight high) {
        List<LineDataSet> sets = data.getDataSets();
        if (high.getDataSetIndex() >= sets.size()) return null;
        for (Entry e : sets.get(high.getDataSetIndex()).getEntries()) {
            if (e.getX() == high.getX() && e.getY() == high.getY()) return e;
        }
        return null;
    }
}
