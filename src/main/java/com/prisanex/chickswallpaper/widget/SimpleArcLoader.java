/*
 * Shows an animatable drawable as this view's background. The constructor fills a config object
 * with four default colors and numeric defaults, then overwrites them with any values set as XML
 * attributes. It then builds the drawable from that config and starts it at once. start, stop and
 * isRunning forward to that drawable.
 */
package com.prisanex.chickswallpaper.widget;

import F5.a_2;
import F5.b_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;

import x5.j_2;

public class SimpleArcLoader extends View implements Animatable {

    public static final int DEFAULT_STYLE = 0;

    public final b_2 arcDrawable;

    public SimpleArcLoader(Context context, AttributeSet attr) {
        super(context, attr);
        int color1 = Color.parseColor("#F90101");
        int color2 = Color.parseColor("#0266C8");
        int color3 = Color.parseColor("#F2B50F");
        int color4 = Color.parseColor("#00933B");
        a_2 config = new a_2();
        config.e = new int[]{color1, color2, color3, color4};
        config.a = 1;
        config.b = 5;
        config.c = 5;
        // default arc diameter from dimension resources
        config.d = (int) getContext().getResources().getDimension(2131166675);

        // The loop only sees attributes actually set in XML, identified by their index in the
        // styleable array.
        TypedArray array = getContext().obtainStyledAttributes(attr, j_2.a);
        for (int i = 0; i < array.length(); i++) {
            int attrResId = array.getIndex(i);
            // The string is parsed as an index into the array from y.j_2.c(2). Non-numeric text
            // throws NumberFormatException, and an index past the array's end throws
            // ArrayIndexOutOfBoundsException.
            if (attrResId == 3) {
                String arcMode = array.getString(3);
                int[] intArray = y.j_2.c(2);
                config.a = intArray[Integer.parseInt(arcMode)];
            }

            if (attrResId == 0) {
                int colorsId = array.getResourceId(0, 0);
                // A resource id of 0 means no array was referenced. An empty array is ignored too,
                // so the four default colors remain.
                if (colorsId != 0) {
                    int[] colors = getContext().getResources().getIntArray(colorsId);
                    if (colors.length > 0) {
                        config.e = colors;
                    }
                }
            }

            if (attrResId == 2) {
                String arcJoin = array.getString(2);
                if (arcJoin == null) {
                    continue;
                }
                // Values 0, 1 and 2 become 1, 5 and 10. Any other number leaves config.c at its
                // default of 5.
                switch (Integer.parseInt(arcJoin)) {
                    case 0:
                        config.c = 1;
                        break;
                    case 1:
                        config.c = 5;
                        break;
                    case 2:
                        config.c = 10;
                        break;
                }
            }

            if (attrResId == 1) {
                config.b = (int) array.getDimension(1, 5);
            }

            if (attrResId == 4) {
                config.d = (int) array.getDimension(4, getContext().getResources().getDimension(2131166675));
            }
        }
        // The TypedArray is released here and must not be read after this point.
        array.recycle();
        arcDrawable = new b_2(config, this);
        this.setBackground(arcDrawable);
        start();
    }

    @Override
    public final void start() {
        // A final field reads null until the constructor assigns it, so calls made before then do
        // nothing.
        if (arcDrawable != null) {
            arcDrawable.start();
        }
    }

    @Override
    public final void stop() {
        if (arcDrawable != null) {
            arcDrawable.stop();
        }
    }

    @Override
    public final boolean isRunning() {
        return arcDrawable != null && arcDrawable.u;
    }

}
