/*
 * Draws a time-versus-temperature line chart of History records and lets the user pick a point by
 * dragging across it. setData finds the time span and temperature range of the points to show, and
 * setPreset turns that range into integer y-axis ticks and requests a redraw. setData must run
 * before the first draw, because onDraw reads data and showData. Each onDraw pass lays out the
 * axes from the current view size, then draws the dashed preset lines, the data polyline and,
 * while a touch is active, a marker with a text box. onTouch stores the finger position that
 * onDraw reads, and onDraw stores the picked point's relative x position, which
 * getShowDateOffsetIndex turns into an index into data.
 */
package com.fenravel.bbqpro.history.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.utils.Utils;

import java.util.List;

/**
 * 描述：
 * 折线图
 */
public class LineChart extends View implements View.OnTouchListener {

    private static final String TAG = "LineChart";
    /**
     * The x axis is split into 5.5 intervals, but the tick loop stops at i = 5, so six ticks are
     * drawn and half an interval is left free at the right end.
     */
    private static final float SCALE_X_COUNT = 5.5f;
    /**
     * The y axis is split into 7.5 intervals; the loop runs i = 0..7 and skips i = 0, so there are
     * seven labelled ticks, with the lowest value on tick 1, one interval above the x axis.
     */
    private static final float SCALE_Y_COUNT = 7.5f;
    /**
     * Only half of this, 50, is used: getShowDateOffsetIndex subtracts it to start a window of
     * points before the picked one.
     */
    private static final int PAGE_MAX_SHOW_COUNT=100;
    //温度值
    private float presetHighest;
    private float presetLowest;
    //显示华氏度还是摄氏度
    private int tempType;
    private float tempHighest;
    private float tempLowest;
    private float density;
    //x轴长度
    private float lengthX;
    //y轴长度
    private float lengthY;
    //x刻度线间隔
    private float scaleX;
    //y刻度线间隔
    private float scaleY;
    //y轴刻度值间隔
    private float scaleYValue;
    //y轴最小刻度
    private int scaleYLowest;
    //y轴最大刻度
    private int scaleYHighest;
    //x轴两刻度间的时间间隔
    private long scaleXTime;
    //x轴刻度线长
    private float scaleLength = (int) Utils.dp2px(5);
    //x轴左边长度
    private float xLeftLength = (int) Utils.dp2px(50);
    //x轴右边长度
    private float xRightLength = (int) Utils.dp2px(15);
    //y轴底边长
    private float yBottomLength = (int) Utils.dp2px(50);
    //字体大小
    private float textSize = (int) Utils.dp2px(12);
    private Paint paintAxis;
    private int width;
    private int height;
    //点列表 由数据得来
    private List<History> data;
    //显示的 点列表list
    private List<History> showData;
    //最早的日期
    private long startTime;
    //最晚的日期
    private long endTime;
    private Paint paintText;
    private Paint.FontMetrics fontMetrics;
    //温度线
    private Paint paintTargetLine;
    private Paint paintDateText;
    //数据线
    private Paint paintLine;
    private Path pathPresetLowest;
    private Path pathPresetHighest;
    private Paint paintPoint;
    private Paint paintRoundRect;
    private RectF dialogBox;
    private Paint paintTriangle;
    private Path pathTriangle;
    private Paint paintDialogBoxText;
    /**
     * Set on ACTION_DOWN and cleared only by setData, so a picked point stays marked after the
     * finger lifts until new data arrives.
     */
    private boolean fingerTouch = false;
    //手指触摸坐标
    private float touchX = 0;
    private float touchY = 0;
    /**
     * The picked point's x offset as a fraction of the width of five x intervals, or 0 when
     * nothing is picked; it is written by onDraw and read by getShowDateOffsetIndex.
     */
    private double showDateOffset;
    private Path pathDash;
    /**
     * The x of the last plotted point, or -1 before the first draw; onTouch ignores touches at or
     * to the right of it.
     */
    private float endPointX=-1;

    /**
     * This is the only constructor, so the view is created from a layout with attributes; the
     * listener is this view itself.
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置触摸事件
        setOnTouchListener(this);
        init();
    }

    /**
     * 设置数据
     *
     * @param data           数据源
     * @param presetHighest  温度最大值
     * @param presetLowest   温度最低值
     * @param tempType       温度类型
     * @param highestTime    最高温度的时间
     * @param highestTemp    最高温度
     * @param lowestTime     最低温度的时间
     * @param lowestTemp     最低温度
     */
    public void setData(List<History> data, float presetHighest, float presetLowest, int tempType,
                        long highestTime, float highestTemp, long lowestTime, float lowestTemp) {
        this.data = data;
        showData = Utils.getShowData(this.data, lowestTime, lowestTemp, highestTime, highestTemp);

        // Throws if data is empty; the first and last entries fix the time span, so data is
        // expected in ascending time order.
        this.startTime = this.data.get(0).getTime();
        this.endTime = this.data.get(data.size() - 1).getTime();
        // Five x intervals span the data; integer division can make tick 5 fall a few milliseconds
        // short of endTime.
        this.scaleXTime = (endTime - startTime) / 5;

        // The range starts from the first data entry, so that entry always counts toward the y
        // range even if showData leaves it out.
        float tempHighest = data.get(0).getTemp();
        float tempLowest = data.get(0).getTemp();

        fingerTouch = false;
        //找到传入的要显示的数据中的最大值 和 最小值
        //在showData中找
        for (History da : showData) {
            tempHighest = Math.max(tempHighest, da.getTemp());
            tempLowest = Math.min(tempLowest, da.getTemp());
        }
        // Passes the computed range on so that the y scale and the redraw follow from it.
        setPreset(presetHighest, presetLowest, tempType, tempHighest, tempLowest);
    }

    /**
     * 设置X Y轴
     * 设置预置温度最大值 最小值
     * 根据tempType设置y轴显示华氏度还是摄氏度
     * 设置y轴最大值 最小值 都需要根据
     *
     * @param presetHighest 预置温度最高值
     * @param presetLowest  预置温度最低值
     * @param tempType      温度类型
     * @param tempHighest   当前显示的温度最大值
     * @param tempLowest    当前温度最小值
     */
    public void setPreset(float presetHighest, float presetLowest, int tempType, float tempHighest, float tempLowest) {
        //设置温度值
        this.presetHighest = presetHighest;
        this.presetLowest = presetLowest;
        this.tempType = tempType;
        this.tempHighest = tempHighest;
        this.tempLowest = tempLowest;

        //设置y轴刻度值 最大值 最小值
        scaleYHighest = (int) Math.ceil(tempHighest);
        // Rounds the range out to whole degrees and picks a step that fits it in five intervals,
        // e.g. 21.2..73.4 gives 21 and 74, a step of ceil(53 / 5.0) = 11, and labels 21, 32, ...
        // 87. Because the step is rounded up, every shown temperature lies between tick 1 and tick
        // 6.
        scaleYLowest = (int) Math.floor(tempLowest);
        //根据当前温度范围 设定刻度值大小
        scaleYValue = (float) Math.ceil((scaleYHighest - scaleYLowest) / 5.0);
        // When all temperatures round to the same degree the step would be 0, which would divide
        // by zero when y positions are computed.
        if (scaleYValue == 0) {
            scaleYValue = 1;
        }
        // A negative step only prints a stack trace; drawing still proceeds with it.
        if (scaleYValue < 0) {
            try {
                throw new Exception("scaleYValue is " + scaleYValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only schedules a redraw; the pixel layout itself is worked out in onDraw.
        invalidate();
    }

    private static final int POINT_COLOR = Color.parseColor("#6782A9");
    private static final int ALP_POINT_COLOR = Color.argb(51, 103, 130, 169);
    private static final int DARK_GRAY = Color.argb(153, 0, 0, 0);

    private void init() {
        density = getResources().getDisplayMetrics().density;

        paintAxis = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintAxis.setColor(Color.parseColor("#DCDCDC"));
        paintAxis.setStrokeWidth(Utils.dp2px(1));
        paintAxis.setStyle(Paint.Style.FILL);

        paintTargetLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTargetLine.setColor(Color.parseColor("#7D7D7D"));
        paintTargetLine.setStrokeWidth(Utils.dp2px(1));
        paintTargetLine.setStyle(Paint.Style.STROKE);
        //使用虚线画图
        paintTargetLine.setPathEffect(new DashPathEffect(new float[]{Utils.dp2px(5)
                , Utils.dp2px(5)}, 0));

        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(Color.parseColor("#6782A9"));
        paintLine.setStrokeWidth(Utils.dp2px(1));
        paintLine.setStyle(Paint.Style.FILL);

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(Color.parseColor("#898989"));
        paintText.setStrokeWidth(Utils.dp2px(1));
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextSize(textSize);

        paintDateText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintDateText.setColor(Color.parseColor("#000000"));
        paintDateText.setStrokeWidth(Utils.dp2px(1));
        paintDateText.setStyle(Paint.Style.FILL);
        paintDateText.setTextSize(textSize);
        paintDateText.setTextAlign(Paint.Align.CENTER);
        // Read once here; preset labels use its bottom value to sit just above their dashed line.
        fontMetrics = new Paint.FontMetrics();
        paintDateText.getFontMetrics(fontMetrics);


        paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPoint.setStrokeWidth(Utils.dp2px(20));

        paintRoundRect = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRoundRect.setColor(DARK_GRAY);
        paintRoundRect.setStyle(Paint.Style.FILL);

        paintTriangle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTriangle.setColor(DARK_GRAY);
        paintTriangle.setStyle(Paint.Style.FILL);

        paintDialogBoxText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintDialogBoxText.setColor(Color.WHITE);
        paintDialogBoxText.setTextAlign(Paint.Align.CENTER);
        paintDialogBoxText.setTextSize(textSize);

        // Only its object is reused; drawDialogBox resets its bounds on every call.
        dialogBox = new RectF(0, 0, Utils.dp2px(70), Utils.dp2px(30));
        pathTriangle = new Path();

        pathDash = new Path();
        pathDash.addRect(0, 0, Utils.dp2px(2), Utils.dp2px(5), Path.Direction.CW);

        pathPresetLowest = new Path();
        pathPresetHighest = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read on every pass, so the layout follows any change in view size without
        // overriding onSizeChanged.
        this.width = getWidth();
        this.height = getHeight();
        lengthX = width - xLeftLength - xRightLength;
        lengthY = height - yBottomLength;
        // Truncated to whole pixels; e.g. lengthX 550 gives scaleX 100, tick 5 at 500 px from the
        // y axis and 50 px of free space after it.
        scaleX = (int) (lengthX / SCALE_X_COUNT);
        scaleY = (int) (lengthY / SCALE_Y_COUNT);

        //每隔一格显示一个x轴刻度值
        paintText.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < SCALE_X_COUNT; i++) {
            if (i == 0) {
                // The first tick always gets its date label, taken from the first data entry,
                // which equals startTime.
                canvas.drawText((String) Utils.time2TimePointStr(data.get(0).getTime()),
                        xLeftLength + scaleX * i,
                        height + scaleLength - yBottomLength + textSize * 2 + Utils.dp2px(5),
                        paintDateText);
            } else {
                canvas.drawLine(xLeftLength + scaleX * i,
                        height - yBottomLength,
                        xLeftLength + scaleX * i,
                        height - yBottomLength + scaleLength,
                        paintAxis);
                // A date label is drawn only when it differs from the previous tick's, so a run of
                // ticks on the same day shows the date once.
                String tickDate = (String) Utils.time2TimePointStr(startTime + i * scaleXTime);
                String prevTickDate = (String) Utils.time2TimePointStr(startTime + (i - 1) * scaleXTime);
                //判断目前点 上一个点 与当前点必须不是同一天
                if (!tickDate.equals(prevTickDate)) {
                    canvas.drawText((String) Utils.time2TimePointStr(startTime + i * scaleXTime),
                            xLeftLength + scaleX * i,
                            height + scaleLength - yBottomLength + textSize * 2 + Utils.dp2px(5),
                            paintDateText);
                }
            }
            // Every tick, including tick 0, gets an HH:mm time label above the date line.
            canvas.drawText(
                    (String) DateFormat.format("HH:mm", (startTime + i * scaleXTime)),
                    xLeftLength + scaleX * i,
                    height + scaleLength - yBottomLength + textSize,
                    paintText);
        }

        //画y轴刻度值 0~6
        paintText.setTextAlign(Paint.Align.RIGHT);
        // Tick i carries the value scaleYLowest + step * (i - 1), so tick 1 shows the rounded
        // minimum.
        for (int i = 0; i < SCALE_Y_COUNT; i++) {
            if (i != 0) {
                canvas.drawLine(xLeftLength,
                        height - yBottomLength - (scaleY * i),
                        xLeftLength - scaleLength,
                        height - yBottomLength - (scaleY * i),
                        paintAxis);
                String yValue = Utils.showTempIntegerStr(scaleYLowest + scaleYValue * (i - 1));
                canvas.drawText(yValue,
                        xLeftLength - scaleLength,
                        height - yBottomLength - (scaleY * i) + textSize / 3,
                        paintText);
            }

        }

        /*预设温度线*/
        if ((tempType & 0x01) == 0x01) {
            //只在y轴刻度范围内画线
            if (presetLowest > scaleYLowest && presetLowest <= scaleYLowest + scaleYValue * 6) {
                //画线 画路径
                pathPresetLowest.moveTo(xLeftLength,
                        height - yBottomLength - scaleY - (presetLowest - scaleYLowest) / scaleYValue * scaleY);
                // The dashed line runs the full axis length from the y axis; a preset is drawn
                // only if it lies above tick 1 and no higher than tick 7 (lowest + 6 steps).
                pathPresetLowest.rLineTo(lengthX, 0);
                //画虚线
                canvas.drawPath(pathPresetLowest, paintTargetLine);

                // The path is reused, so it is reset after each draw to keep later frames from
                // adding segments to it.
                pathPresetLowest.reset();
                // paintText is still right-aligned from the y labels, so the value ends at the
                // right end of the x axis, just above the line.
                canvas.drawText(Utils.showTempIntegerStr(presetLowest),
                        width - xRightLength,
                        height - yBottomLength - scaleY - (presetLowest - scaleYLowest) / scaleYValue * scaleY - fontMetrics.bottom,
                        paintText);
            }
        }

        // Bit 0x02 of tempType enables the high preset line, just as bit 0x01 enables the low one;
        // both can be on at once.
        if ((tempType & 0x02) == 0x02) {
            if (presetHighest > scaleYLowest && presetHighest <= scaleYLowest + scaleYValue * 6) {
                pathPresetHighest.moveTo(xLeftLength,
                        height - yBottomLength - scaleY - (presetHighest - scaleYLowest) / scaleYValue * scaleY);
                pathPresetHighest.rLineTo(lengthX, 0);
                //画虚线
                canvas.drawPath(pathPresetHighest, paintTargetLine);
                pathPresetHighest.reset();
                canvas.drawText(Utils.showTempIntegerStr(presetHighest),
                        width - xRightLength,
                        height - yBottomLength - scaleY - (presetHighest - scaleYLowest) / scaleYValue * scaleY - fontMetrics.bottom,
                        paintText);
            }
        }

        canvas.save();//保存图层
        //选中点的温度值
        float pointValue = -999;
        float pointX = 0;
        float pointY = 0;
        float startX = 0;
        float startY = 0;
        boolean isPressed = false;
        //画折线
        for (int i = 1; i < showData.size(); i++) {
            //画出数据间的线
            startX = xLeftLength + (showData.get(i - 1).getTime() - startTime) * (scaleX / scaleXTime);
            startY = (lengthY - scaleY
                    - (showData.get(i - 1).getTemp() - scaleYLowest) / scaleYValue * scaleY);
            float  currentX = xLeftLength + (showData.get(i).getTime() - startTime) * (scaleX / scaleXTime);
            float currentY = lengthY - scaleY
                    - (showData.get(i).getTemp() - scaleYLowest) / scaleYValue * scaleY;
            canvas.drawLine(startX, startY, currentX, currentY, paintLine);
            // The last segment's end point is kept so that onTouch can ignore touches past the
            // data.
            if(i == showData.size()-1){
                endPointX =currentX;
            }

            // Each segment covers the x range (startX, currentX]; the finger picks whichever end
            // is nearer in x, and a tie goes to the right end.
            if (fingerTouch) {//当手指触摸
                //找到手指所在线段两端点中离手指最近的点
                if (touchX > startX && touchX <= currentX) {
                    if (Math.abs(touchX - startX) < Math.abs(touchX - currentX)) {//找到距离touch点X坐标最近的点
                        pointValue = showData.get(i - 1).getTemp();
                        pointX = startX;
                        pointY = startY;
                    } else {
                        pointValue = showData.get(i).getTemp();
                        pointX = currentX;
                        pointY = currentY;
                    }
                    isPressed = true;
                }
            }
            float startXT = xLeftLength + (showData.get(i - 1).getTime() - startTime) * (scaleX / scaleXTime);
            float startYT = lengthY - scaleY
                    - (showData.get(i - 1).getTemp() - scaleYLowest) / scaleYValue * scaleY;
            float currentXT = xLeftLength + (showData.get(i).getTime() - startTime) * (scaleX / scaleXTime);
            float currentYT = lengthY - scaleY
                    - (showData.get(i).getTemp() - scaleYLowest) / scaleYValue * scaleY;
            canvas.drawLine(startXT, startYT, currentXT, currentYT, paintLine);
        }
        //画x y轴
        drawAxis(canvas);
        //画对话框
        if (isPressed) {
            // The box shows the picked point's temperature above the marker, drawn after the axes
            // so that it lies on top.
            drawDialogBox(canvas, pointX, pointY, Utils.showTemp(pointValue));
            double offset = pointX - xLeftLength;
            // floor(5.5) = 5 intervals, the span from tick 0 to tick 5, e.g. scaleX 100 and a
            // point 250 px from the y axis give an offset of 0.5.
            int count = (int) (Math.floor(SCALE_X_COUNT));
            int length = (int) (scaleX * count);
            showDateOffset = offset / length;
        } else {
            showDateOffset = 0;
        }
        canvas.restore();//还原画布
    }

    private void drawAxis(Canvas canvas) {

        // The axes are drawn after the data lines so that they overlap the lines' ends.
        canvas.drawLine(xLeftLength,
                height - yBottomLength,
                width - xRightLength,
                height - yBottomLength,
                paintAxis);

        canvas.drawLine(xLeftLength,
                0,
                xLeftLength,
                height - yBottomLength,
                paintAxis);
    }

    /**
     * 按选中点在x轴上的比例换算出其在data中的位置 返回其前50个点的索引
     *
     * @return 索引值
     */
    public int getShowDateOffsetIndex() {
        // Scales the fraction to the full data list and steps back 50 entries, e.g. 0.5 of 400
        // entries gives 150; near the start it can be negative (0.1 of 400 gives -10) and is not
        // clamped here.
        return (int) (showDateOffset * data.size()) - PAGE_MAX_SHOW_COUNT/2;
    }

    /**
     * Draws text in a box above the point. All sizes here are raw pixels, not dp.
     */
    private void drawDialogBox(Canvas canvas, float pointX, float pointY, String text) {
        Log.d(TAG, "drawDialogBox: pointX="+pointX);

        // A pale ring of radius 10 with a solid dot of radius 5 on top of it marks the picked
        // point.
        paintPoint.setColor(ALP_POINT_COLOR);
        canvas.drawCircle(pointX, pointY, 10, paintPoint);
        paintPoint.setColor(POINT_COLOR);
        canvas.drawCircle(pointX, pointY, 5, paintPoint);

        // rewind clears the reused path; the triangle tip sits 10 px above the point, and its 20
        // px wide base sits 20 px above the point.
        pathTriangle.rewind();
        pathTriangle.moveTo(pointX, pointY - 10);
        pathTriangle.lineTo(pointX - 10, pointY - 10 - 10);
        pathTriangle.lineTo(pointX + 10, pointY - 10 - 10);
        canvas.drawPath(pathTriangle, paintTriangle);

        // The 120 x 40 px box is centred on the point and ends at the triangle's base, so the two
        // join into one callout.
        dialogBox.set(pointX - 60, pointY - 10 - 50, pointX + 60, pointY - 10 - 10);
        //圆角矩形
        canvas.drawRoundRect(dialogBox, 10, 10, paintRoundRect);

        // Baseline 30 px above the point, centred, to sit inside the box.
        canvas.drawText(text, pointX, pointY - 10 - 20, paintDialogBoxText);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The position is stored even for ignored touches, so the next redraw uses the latest
        // finger x.
        touchX = event.getX();
        touchY = event.getY();
        //触摸区间在坐标系范围内
        if (touchX < xLeftLength || (touchX >= endPointX-1&&endPointX!=-1)) {
            // Touches left of the y axis, or past the last point once it is known, are consumed
            // without changing state.
            return true;
        }
        // Only a move triggers a redraw; a tap without movement sets fingerTouch but shows nothing
        // until the next draw.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Hands the gesture back to the parent once the finger lifts.
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops the parent from taking over the drag while the finger moves along the chart.
            getParent().requestDisallowInterceptTouchEvent(true);
            fingerTouch = true;
        }
        return true;
    }
}
