/*
 * A grid of picked images ending in an "add" button, sized to fill the screen width and capped at
 * five images. setup must run first: it creates the adapter, computes the column count and inserts
 * the add button. addImage inflates an item with delete and preview handlers and inserts it before
 * the add button. getImgFileAll saves each shown bitmap to a file. Every view lives in the shared
 * imageViews list, which the inner adapter returns directly as grid cells.
 */
package com.my.baby.sicker.specialistAnswer.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.utils.DeviceUtil;
import com.dorrevia.frame.utils.ShowImageUtil;
import com.my.baby.sicker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddImgGridView extends GridView {
    Activity activity;
    private ImgAdapter adapter;
    private ImageButton addButton;
    LinearLayout placeholder;
    private final int itemLayoutRes = R.layout.ppt_photo_view;
    private int columnCount;
    private final int maxImageCount = 5;
    private final int itemSizeDp = 90;

    public AddImgGridView(Context context) {
        super(context);
    }

    public AddImgGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AddImgGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asking for the largest AT_MOST size lets the grid report the full height of all rows
        // instead of scrolling, which suits placement inside a scrolling parent; the shift keeps
        // the size within the bits MeasureSpec leaves beside the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * The column count is set before applyItemSize runs, because that method divides by it.
     */
    public void setup(Activity act, LinearLayout ph, View.OnClickListener addImgClick) {
        this.placeholder = ph;
        activity = act;
        adapter = new ImgAdapter();

        columnCount = calcColumnCount();
        setAdapter(adapter);
        setNumColumns(columnCount);
        setSmoothScrollbarEnabled(false);

        addButton = new ImageButton(activity);
        addButton.setBackgroundResource(R.drawable.lessonsetup_btn_add);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp = applyItemSize(lp);
        addButton.setLayoutParams(lp);
        addButton.setOnClickListener(addImgClick);
        // As the first view, the add button lands at index 0 and then stays last, since addView
        // inserts later views before the final element.
        adapter.addView(addButton);
    }

    private List<View> imageViews = new ArrayList<>();

    public void addImage(Bitmap bitmap, final Uri uri) {
        // Any image being present hides the empty-state placeholder.
        placeholder.setVisibility(GONE);

        View view = LayoutInflater.from(activity).inflate(itemLayoutRes, null);

        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setImageBitmap(bitmap);

        ImageButton ib = (ImageButton) view.findViewById(R.id.btn_del);

        iv.setOnClickListener(ShowImageUtil.launcherForUri(activity, uri));

        // The delete button carries its own item view as tag, so the handler removes exactly that
        // entry from the list.
        ib.setTag(view);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViews.remove(v.getTag());
                adapter.notifyDataSetChanged();
                addButton.setVisibility(VISIBLE);

                // A count of 1 means only the add button is left, so the placeholder shows again.
                if (adapter.getCount() == 1)
                    placeholder.setVisibility(VISIBLE);
            }
        });

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp = applyItemSize(lp);
        view.setLayoutParams(lp);
        adapter.addView(view);
        // The count includes the add button: after the fifth image it reaches 6, which exceeds the
        // limit and hides the button.
        if (adapter.getCount() > maxImageCount) {
            if (addButton != null) addButton.setVisibility(GONE);
        }
    }

    public List<File> getImgFileAll() {
        System.gc();
        ImageView v;
        FrameLayout view;
        List<File> imgArray = new ArrayList<>();
        for (int i = 0; i < imageViews.size(); i++) {
            View nv = imageViews.get(i);
            // only image items are FrameLayouts; the add button is skipped
            if (nv instanceof FrameLayout) {
                view = (FrameLayout) nv;
                v = (ImageView) (view.getChildAt(0));
                // Bitmaps are read back from each item's first child and written out in grid
                // order.
                imgArray.add(HttpParams.saveBitmap(((BitmapDrawable) v.getDrawable()).getBitmap()));
            }
        }

        return imgArray;
    }


    class ImgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return (imageViews == null ? 0 : imageViews.size());
        }

        @Override
        public Object getItem(int position) {
            return imageViews.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return imageViews.get(position);
        }

        /**
         * Trace: [add] plus image A becomes [A, add], then image B becomes [A, B, add]; views
         * added while the list is empty go to index 0.
         */
        public void addView(View v) {
            if (imageViews != null) {
                if (imageViews.size() == 0)
                    imageViews.add(0, v);
                else
                    imageViews.add(imageViews.size() - 1, v);
                notifyDataSetChanged();
            }
        }
    }


    private LayoutParams applyItemSize(LayoutParams lp) {
        DisplayMetrics dm = DeviceUtil.initMetrics(activity);

        int divisionWidth = DeviceUtil.dpToPx(activity, 10);
        int margin = divisionWidth * 2;

        // With a 1080 px width and 10 dp equal to 30 px, three columns give (1080 − 30 − 60 × 3) /
        // 3 = 290 px square cells.
        int size = (dm.widthPixels - divisionWidth - margin * columnCount) / columnCount;

        if (lp == null) lp = new LayoutParams(size, size);
        else {
            lp.width = size;
            lp.height = size;
        }
        return lp;
    }

    private int calcColumnCount() {
        DisplayMetrics dm = DeviceUtil.initMetrics(activity);
        int width = dm.widthPixels;

        int imgSize = DeviceUtil.dpToPx(activity, itemSizeDp);
        int divisionWidth = DeviceUtil.dpToPx(activity, 10);

        // Each column needs the 90 dp image plus 10 dp on both sides; at 1080 px and a 3× density
        // this is (1080 − 30) / (270 + 60) = 3 columns.
        return (width - divisionWidth) / (imgSize + divisionWidth * 2);
    }
}
