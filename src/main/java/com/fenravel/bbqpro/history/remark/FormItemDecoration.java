/*
 * Draws divider strips and reserves item spacing for a RecyclerView, choosing by each item's
 * adapter view type. In vertical mode onDrawOver paints a strip below every visible child of type
 * 2, and getItemOffsets leaves a bottom gap under type 1 items. In horizontal mode nothing is
 * drawn, and items of type 1 or 2 get a right gap as wide as the screen. The constructor fixes the
 * orientation, the paint colour and both sizes; RecyclerView then calls getItemOffsets during
 * layout and onDrawOver after the children are drawn.
 */
package com.fenravel.bbqpro.history.remark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.utils.Utils;

public class FormItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "DifWidthDecoration";
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    /**
     * 分割线高度
     */
    private float dividerHeight;
    /**
     * Screen width in pixels, read once in the constructor and used only as the horizontal-mode
     * right offset.
     */
    private float dividerWidth;
    /**
     * 画笔
     */
    private Paint paintDivider;
    /**
     * 列表方向
     */
    private int mOrientation;

    private Context mContext;

    /**
     * Orientation is validated first, so an invalid value throws before the paint and sizes are
     * set up.
     */
    public FormItemDecoration(Context context, int orientation){
        mContext = context;

        setOrientation(orientation);
        //分割线画笔
        paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintDivider.setColor(mContext.getResources().getColor(R.color.dividerHistoryForm));
        paintDivider.setStyle(Paint.Style.FILL);
        //默认分割线高度
        dividerHeight = Utils.dp2px(0.5f);
        dividerWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设置列表方向
     */
    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants pass; any other value throws and leaves
        // mOrientation unchanged.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDrawOver runs after the children draw, so the strip is painted on top of item content.
        if (mOrientation == HORIZONTAL_LIST) {
            drawVerticalLine(c, parent, state);
        } else if(mOrientation == VERTICAL_LIST) {
            drawHorizontalLine(c, parent, state);
        }
    }

    // 横向列表不绘制分割线
    private void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    private void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The strip's right end stops at the parent's right padding edge.
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        Log.d(TAG, String.format("childCount -> %d", childCount));
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child);
            int itemViewType = parent.getAdapter().getItemViewType(itemPosition);

            if (itemViewType == 2) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //绘制底部分割线
                float top = child.getBottom() + params.bottomMargin;
                // The strip runs from 15 dp on the left to the right padding edge, and from the
                // child's bottom plus its bottom margin down by dividerHeight; for example, a
                // child bottom of 300 with no margin gives a strip from y 300 to 300 +
                // dividerHeight.
                c.drawRect(new RectF(Utils.dp2px(15),top,
                        right, top + dividerHeight), paintDivider);
            }

        }

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemViewType = parent.getAdapter().getItemViewType(itemPosition);
        if (mOrientation == VERTICAL_LIST) {
            if(itemViewType == 1){
                // Math.round turns a fractional height into whole pixels: 0.5 or more rounds up to
                // 1, and anything below 0.5 reserves no space.
                outRect.set(0, 0, 0, Math.round(dividerHeight));
            }
        } else if(mOrientation == HORIZONTAL_LIST) {
            if(itemViewType == 1){
                // The cast truncates the screen width, and that width is reserved to the right of
                // the item.
                outRect.set(0, 0, (int) dividerWidth,0);
            }else if(itemViewType == 2){
                outRect.set(0, 0, (int) dividerWidth,0);
            }
        }
    }
}
