/*
 * Draws a vertical gradient bar with a white horizontal thumb that the user drags up and down, and
 * turns the thumb's height into a color blended from the gradient stops. The thumb can only be
 * placed after onSizeChanged runs: it records the size, builds the top-to-bottom shader, sets maxY
 * and applies any ratio passed to setThumbPosition earlier. Touch down and move events move and
 * clamp thumbY and redraw. Lifting the finger reads the color at thumbY and passes its red, green
 * and blue parts to the listener.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class ColorSliderView
        extends View {

        /**
         * Stops are spaced evenly both in the shader (positions null) and in interpolateColor, so
         * the color computed for a height matches the one drawn there; interpolation needs at
         * least two entries.
         */
        private int[] colors = {0xFF8A2BE2,0xFF007FFF,0xFF33CCCC,0xFF7ED957,0xFFFFA500}; // 渐变色数组，可以根据需要修改

        private Paint gradientPaint; // 渐变画笔
        private Paint thumbPaint; // 滑块画笔
        private LinearGradient gradient; // 渐变对象

        /**
         * Clamp bounds for the thumb's center: minY is set in init and maxY only in onSizeChanged,
         * so maxY stays 0 until the first layout.
         */
        private int minY;
        private int maxY;

        private float thumbY; // 滑块的纵坐标
        /**
         * Null unless setThumbPosition ran while height was 0; onSizeChanged reads it, clears it
         * and applies it.
         */
        private Double pendingRatio; // 布局前设置的位置比例
        private RectF thumbRect; // 滑块的矩形区域

        private OnColorSelectedListener listener; // 颜色选择监听器

        /**
         * Zero until onSizeChanged runs; setThumbPosition checks height == 0 to tell that layout
         * has not happened yet.
         */
        private int width,height;

        public ColorSliderView(Context context,
                               AttributeSet attrs) {
                super(context,attrs);
                init();
        }

        private void init() {
                // 初始化渐变画笔，使用抗锯齿
                gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                // 初始化滑块画笔，使用抗锯齿和白色
                thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                thumbPaint.setColor(Color.WHITE);
                thumbPaint.setStyle(Paint.Style.FILL);

                // Half the thumb's 7dp height, integer-divided, so the thumb's top edge starts at
                // the view's top; for example 21 px gives 10.
                thumbY = minY = SizeUtils.dp2px(7) / 2;

                // 初始化滑块的矩形区域
                thumbRect = new RectF();
        }

        // 根据比例计算渐变色之间的插值颜色
        private int interpolateColor(int[] colors,
                                     float ratio) {
                // Ratios at or beyond the ends return the end stops directly, which also keeps
                // colorPositionFloor + 1 inside the array.
                if(ratio <= 0)
                        return colors[0];
                if(ratio >= 1)
                        return colors[colors.length - 1];
                // Maps the ratio onto the gaps between stops and blends each channel linearly,
                // truncating to int; with five stops, ratio 0.6 gives position 2.4, so colors[2]
                // is weighted 0.6 and colors[3] 0.4.
                float colorPosition = ratio * (colors.length - 1);
                int colorPositionFloor = (int) colorPosition;
                float colorPositionFract = colorPosition - colorPositionFloor;
                int color0 = colors[colorPositionFloor];
                int color1 = colors[colorPositionFloor + 1];
                int alphaInt = (int) ((Color.alpha(color0) * (1 - colorPositionFract) +
                        Color.alpha(color1) * colorPositionFract));
                int redInt = (int) ((Color.red(color0) * (1 - colorPositionFract) +
                        Color.red(color1) * colorPositionFract));
                int greenInt = (int) ((Color.green(color0) * (1 - colorPositionFract) +
                        Color.green(color1) * colorPositionFract));
                int blueInt = (int) ((Color.blue(color0) * (1 - colorPositionFract) +
                        Color.blue(color1) * colorPositionFract));
                return Color.argb(alphaInt,redInt,greenInt,blueInt);
        }

        // 获取滑块所在位置所代表的颜色
        public int getColor() {
                // Takes the ratio over the full view height, the same span the shader's gradient
                // covers, so the result matches the drawn color under the thumb's center.
                float ratio = thumbY / height; // 计算滑块位置的比例
                return interpolateColor(colors,ratio); // 根据比例插值颜色并返回
        }

        @Override
        protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                // 绘制渐变背景
                canvas.save(); // 保存画布状态
                canvas.clipRect(0,0,width,height); // 设置裁剪区域
                gradientPaint.setShader(gradient); // 设置画笔着色器为渐变
                // The bar is inset 20 px on each side and the thumb 10 px, so the thumb extends
                // past the gradient; the clip to the view bounds is restored before the thumb is
                // drawn.
                canvas.drawRoundRect(new RectF(20,0,width - 20,height),SizeUtils.dp2px(56),SizeUtils.dp2px(56),gradientPaint); // 在画布上绘制渐变矩形
                canvas.restore(); // 恢复画布状态

                // 绘制滑块

                float t = SizeUtils.dp2px(7);
                // The thumb is 7dp tall and centered on thumbY, so clamping thumbY to minY and
                // maxY keeps it fully inside the view.
                thumbRect.set(10,thumbY - (t / 2),width - 10,thumbY + (t / 2)); // 设置滑块的矩形区域
                canvas.drawRoundRect(thumbRect,5,5,thumbPaint); // 在画布上绘制滑块
        }

        @Override
        protected void onSizeChanged(int width,
                                     int height,
                                     int oldWidth,
                                     int oldHeight) {
                super.onSizeChanged(width,height,oldWidth,oldHeight);
                this.height = height;
                this.width = width;

                // 根据新的尺寸重新创建渐变对象
                gradient = new LinearGradient(0,0,0,height,colors,null,Shader.TileMode.CLAMP);
                gradientPaint.setShader(gradient);

                maxY = this.height - (SizeUtils.dp2px(7) / 2);

                if(pendingRatio != null) {
                        double ratio = pendingRatio;
                        pendingRatio = null;
                        setThumbPosition(ratio);
                }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
                int action = event.getAction();
                // Returning true for down, move and up claims the gesture so later move and up
                // events keep arriving; other actions get View's default handling.
                switch(action) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                                // 更新滑块的纵坐标
                                thumbY = event.getY();
                                if(thumbY < minY) {
                                        thumbY = minY;
                                }
                                if(thumbY > maxY) {
                                        thumbY = maxY;
                                }
                                invalidate(); // 重新绘制View
                                break;
                        // Only the release reports a color, so dragging redraws without calling
                        // the listener; the alpha channel is not passed on.
                        case MotionEvent.ACTION_UP:
                                if(listener != null) {
                                        int color = getColor(); // 获取当前颜色
                                        int r = Color.red(color);
                                        int g = Color.green(color);
                                        int b = Color.blue(color);
                                        listener.onColorSelected(r,g,b); // 调用颜色选择监听器的回调方法
                                }
                                break;
                        default:
                                return super.onTouchEvent(event);
                }
                return true;
        }

        //外部传[0,1]设置滑块的位置
        public void setThumbPosition(double ratio) {
                // Ratios outside the clamp range are pulled back to minY or maxY. The listener is
                // not notified. Before layout the ratio is kept and applied once the size is known.
                if(height == 0) {
                        pendingRatio = ratio;
                        return;
                }
                // Maps the ratio linearly onto the clamp range; for example minY 10, maxY 290 and
                // ratio 0.5 give thumbY 150, and ratio 1.5 is pulled back to 290.
                thumbY = (float) (minY + ratio * (maxY - minY));
                if(thumbY < minY) {
                        thumbY = minY;
                }
                if(thumbY > maxY) {
                        thumbY = maxY;
                }
                invalidate();
        }

        //外部调用获取滑块的位置
        public double getThumbPositionRatio() {
                // Inverse of setThumbPosition's mapping, so thumbY 150 with minY 10 and maxY 290
                // returns 0.5; it is measured over the clamp range, not the full height getColor
                // uses.
                return (thumbY - minY) / ((double) (maxY - minY));
        }

        public void setOnColorSelectedListener(OnColorSelectedListener listener) {
                this.listener = listener;
        }

        // 定义颜色选择监听器接口
        public interface OnColorSelectedListener {
                void onColorSelected(int r,
                                     int g,
                                     int b);
        }
}
