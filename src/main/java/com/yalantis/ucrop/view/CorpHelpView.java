/*
 * Dims the whole view with a translucent black overlay and cuts a transparent rectangle out of it,
 * optionally crossed by white dashed guidelines. The cut-out rectangle is inset by leftPadding on
 * each side, starts at topPadding, and takes its height from the inset width scaled by the
 * corp_height to corp_with ratio. Drawing happens in an offscreen layer, where a DST_OUT paint
 * erases the rectangle from the overlay. setHideLine switches the guidelines and redraws, and
 * getMastRect exposes the same bounds that onDraw uses.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CorpHelpView extends View {
    private static final String TAG = "PhotoHelpView";
    private Context context;
    private int leftPadding;
    private int topPadding;

    private int corp_with;
    private int corp_height;
    private Paint paint = new Paint();
    private Xfermode xfermode;
    private Paint mGuidelinePaint;

    public CorpHelpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The ratio and padding values are assigned after delegating. They are only read at draw time,
     * so they are already in place by the first onDraw.
     */
    public CorpHelpView(Context context, int corp_with, int corp_height, int leftPadding, int topPadding) {
        this(context, null);
        this.corp_with = corp_with;
        this.corp_height = corp_height;
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
    }


    public CorpHelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //关闭硬件加速（否则挖空效果无效）
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT clears the destination wherever the source is drawn, which turns the rectangle
        // drawn with this paint into a hole in the overlay.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        this.context = context;

        mGuidelinePaint = new Paint();
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setStrokeWidth(1);
        PathEffect effects = new DashPathEffect(new float[]{10, 5}, 0);//虚线的间隔长度
        mGuidelinePaint.setPathEffect(effects);
        mGuidelinePaint.setColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, so the result rounds to the nearest
     * pixel. For example, 10dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private boolean isHideLine;

    public void setHideLine(boolean hideLine) {
        isHideLine = hideLine;
        invalidate();
    }

    /**
     * 画裁剪框中的辅助线
     */
    private void drawGuidelines(Canvas canvas, Rect mImageBounds) {

        final float left = mImageBounds.left;
        final float top = mImageBounds.top;
        final float right = mImageBounds.right;
        final float bottom = mImageBounds.bottom;

        // The three vertical lines fall at one, two and three quarters of the width. For a rect
        // from 0 to 400 they land at 100, 200 and 300.
        final float quarterCropWidth = (right - left) / 4;

        // MCrop_line 第一条竖线
        canvas.drawLine(left + quarterCropWidth, top, left + quarterCropWidth,
                bottom, mGuidelinePaint);

        // MCrop_line 第二条竖线
        canvas.drawLine(left + quarterCropWidth * 2, top, left
                        + quarterCropWidth * 2,
                bottom, mGuidelinePaint);

        // MCrop_line 第三条竖线
        canvas.drawLine(left + quarterCropWidth * 3, top, left
                        + quarterCropWidth * 3,
                bottom, mGuidelinePaint);

        // 横线，位于高度的 40% 处
        canvas.drawLine(left, top + (bottom - top) * 0.4f, right,
                top + (bottom - top) * 0.4f, mGuidelinePaint);
    }


    /**
     * Worked example: width 1080, leftPadding 40, topPadding 100 and a 3:4 ratio give an inner
     * width of 1000. That yields a height of 1000 / 3 * 4 = 1333.3, truncated, so the bottom is
     * 1433 and the rect is (40, 100, 1040, 1433).
     */
    public Rect getMastRect() {
        return new Rect(leftPadding, topPadding, getWidth() - leftPadding,
                (int) (topPadding + (getWidth() - leftPadding * 2.0) / corp_with * corp_height));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i(TAG, "onDraw: clipType with:" + corp_with + "height:" + corp_height + "width:" + getWidth());
        // The offscreen layer confines DST_OUT to the overlay, so the hole shows the content
        // beneath this view. The restore then composites the layer back.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(Color.parseColor("#a8000000"));
        paint.setXfermode(xfermode);
        // 需要挖空部分
        Rect rect = getMastRect();
        canvas.drawRect(rect, paint);
        if (!isHideLine) {
            // The guidelines are drawn after the cut-out with a paint that has no xfermode, so
            // they stay visible inside the hole.
            drawGuidelines(canvas, rect);
        }
        canvas.restore();
    }

}
