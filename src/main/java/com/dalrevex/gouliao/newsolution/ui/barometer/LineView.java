/*
 * Draws one point of a temperature line chart: the current temperature as a yellow dot with its
 * value above it, plus red-to-yellow gradient segments toward the previous and next values.
 * Callers set the three values as numeric strings and then invalidate. onDraw maps each value to a
 * height through the shared minimum and maximum temperatures. Measurement falls back to 50dp per
 * side when the parent gives no exact size.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.concurrent.ExecutorService;

public class LineView extends View {

    /**
     * Offscreen ARGB bitmap sized to the view at the first draw and kept afterwards; later draws
     * wipe it to transparent, and it is drawn over the canvas after the chart.
     */
    private Bitmap bitmap;

    /**
     * 临时画布
     */
    private Canvas bitmapCanvas;

    private float offset; // x轴偏移量
    /**
     * Temperatures as numeric strings; a null value means its point or segment is skipped, and
     * non-numeric text makes Float.parseFloat throw during drawing.
     */
    private String yesterday = null;
    private String today = null;
    private String tomorrow = null;

    private Context context;

    private ExecutorService singleThreadExecutor;

    // 半径真实大小
    private int trueRadius = 5;
    // 温度最高值
    private static float maxTemperature = 55;
    // 温度最低值
    private static float minTemperature = -30;
    // 画笔
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleDuration = 600;

    /**
     * Label size in pixels: 24sp converted at construction, replaced as a raw pixel value by
     * setTextSize.
     */
    private float textSize;

    // 半径
    private float radius = trueRadius;


    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("libo" ,"执行了构造方法");
        this.context = context;
        textSize = DisplayUtil.sp2px(context , 24);

    }

    /**
     * @param maxTemperature 温度最高值
     */
    public void setMaxTemperature(float maxTemperature) {
        // The temperature limits are static, so this rescales every LineView, not just this one.
        this.maxTemperature = maxTemperature;
    }

    /**
     * 温度最低值设置
     * @param minTemperature 温度最低值
     */
    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void setSingleThreadExecutor(ExecutorService singleThreadExecutor) {
        this.singleThreadExecutor = singleThreadExecutor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 重置函数
     */
    public void clear() {
        // Nulling all three lets a reused view drop values from an earlier binding; it does not
        // invalidate, so callers must redraw.
        yesterday = null;
        tomorrow = null;
        today = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        } else {
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        // The chart goes straight onto the view canvas, and the bitmap is then drawn on top of it.
        drawOnCanvas(canvas);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    protected void drawOnCanvas(Canvas canvas) {
        // getWidth() / 2 is integer division, so a 101px view puts the current point at x 50.
        offset = getWidth() / 2;
        LinearGradient shader;

        // 曲线线条宽度
        paint.setStrokeWidth(DisplayUtil.dip2px(getContext() ,2));
        // 画曲线
        if (today != null) {

        // 头部：当前点到下一个点
            if (tomorrow != null) {
                // The next point sits one full view width to the right, past the right edge, so
                // only the half up to the edge shows; the gradient runs from red at the current
                // point to yellow at the next.
                shader = new LinearGradient(0 + offset, getHeight() - getPointY(today), getWidth() + offset, getHeight() - getPointY(tomorrow),
                        new int[]{Color.RED, Color.YELLOW}, null, Shader.TileMode.REPEAT);
                paint.setShader(shader);
                canvas.drawLine(0 + offset, getHeight() - getPointY(today) , getWidth() + offset, getHeight() - getPointY(tomorrow) , paint);
            }
        // 尾部：上一个点到当前点
            if (yesterday != null) {
                // Mirror of the segment above: the previous point sits one width to the left, and
                // its gradient runs from yellow there to red here.
                shader = new LinearGradient(0 - getWidth() + offset, getHeight() - getPointY(yesterday), 0 + offset, getHeight() - getPointY(today),
                        new int[]{Color.YELLOW, Color.RED}, null, Shader.TileMode.REPEAT);

                paint.setShader(shader);
                canvas.drawLine(0 - getWidth() + offset , getHeight() - getPointY(yesterday) , 0 + offset, getHeight() - getPointY(today) , paint);
            }

            if (today != null) {
                // The shader must be cleared first, or the last gradient would paint the dot and
                // text instead of the solid colors.
                paint.setShader(null);
                // 中间黄色的点
                paint.setColor(Color.YELLOW);
                paint.setTextSize(textSize);
                canvas.drawCircle(offset, getHeight() - getPointY(today), radius, paint);
                paint.setColor(Color.BLACK);
                paint.setTextAlign( Paint.Align.CENTER);
                canvas.drawText(today , offset , getHeight() - getPointY(today) - radius - 10, paint);
            }

        }
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTomorrow(String tomorrow) {
        this.tomorrow = tomorrow;
    }

    /**
     * @param radius 半径（dip），按照不同的设备转为像素
     */
    public void setRadius(float radius) {
        // Replaces the default of 5, which is used as raw pixels with no density conversion.
        trueRadius = DisplayUtil.dip2px(context, radius);
        this.radius = trueRadius;
    }

    /**
     * 获得温度波动度(得到当前的比例)
     *
     * @param temperature 当前点的温度
     * @return 波动度
     */
    private float getScale(String temperature) {
        //将当前温度转为浮点型
        float currentScore = Float.parseFloat(temperature);
        // 求出波动度
        float scale = (currentScore * 1F - minTemperature) / (maxTemperature - minTemperature);
        // With the default range of -30 to 55, "25" gives (25 + 30) / 85 ≈ 0.647; values outside
        // the range give a scale below 0 or above 1, which places the point off the view.
        return scale;
    }

    /**
     * 得到当前点在Canvas中实际的高度
     *
     * @param temperature 当前的温度
     */
    private float getPointY(String temperature) {
        // Height above the bottom edge; callers subtract it from getHeight(), so in a 100px view a
        // scale of 0.647 lands at y ≈ 35.3.
        return getHeight() * getScale(temperature);
    }




    /**
     * 获得斜率函数
     *
     * @param distance 距离
     * @param height   高差
     * @return 斜率
     */
    private float getSlope(int distance, int height) {
        return height * 1.0F / distance;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
        int width = getMeasureSize(widthMeasureSpec);
        int height = getMeasureSize(heightMeasureSpec);
        setMeasuredDimension(width , height);
    }

    /**
     * 根据测量模式计算尺寸
     *
     * @param measureSpec 测量规格
     * @return 尺寸
     */
    private int getMeasureSize(int measureSpec) {
        //View的默认大小
        int defaultSize = dip2px(context , 50);
        //从MeansureSpec中取出模式
        int mode = MeasureSpec.getMode(measureSpec);
        //从MeansureSpec中取出尺寸
        int value = MeasureSpec.getSize(measureSpec);
        int size = defaultSize;
        // AT_MOST takes the smaller of 50dp and the limit. EXACTLY takes the spec size, and
        // UNSPECIFIED takes 50dp.
        if (MeasureSpec.AT_MOST == mode) {
            size = Math.min(defaultSize , value);
        } else if (MeasureSpec.EXACTLY == mode) {
            size = value;
        } else if (mode == MeasureSpec.UNSPECIFIED) {
            size = defaultSize;
        }
        return size;
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 50dp at density 1.5 gives
        // 75.5, which becomes 75.
        return (int) (dipValue * scale + 0.5f);
    }
}
