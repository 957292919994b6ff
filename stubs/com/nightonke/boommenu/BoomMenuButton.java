// Stand-in for BoomMenu's BoomMenuButton: a plain button whose click lists the added items; picking item i calls the item's listener with i.
package com.nightonke.boommenu;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import g.h.a.c.d;

public class BoomMenuButton extends FrameLayout {

    // The builders of the added items, in order.
    public final ArrayList<d> x0 = new ArrayList<>();

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            CharSequence[] titles = new CharSequence[x0.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = getContext().getText(x0.get(i).o);
            }
            new AlertDialog.Builder(getContext()).setItems(titles, (dialog, which) -> clickItem(which)).show();
        });
    }

    // The real button reads the piece layout from its bmb_piecePlaceEnum attribute; this app's menu has five.
    public PiecePlaceEnum getPiecePlaceEnum() {
        return PiecePlaceEnum.HAM_5;
    }

    // Rebuilds the pieces after an item is added; the stand-in reads x0 when it opens.
    public void v() {
    }

    public void addBuilder(d builder) {
        x0.add(builder);
        v();
    }

    public void clickItem(int index) {
        x0.get(index).e.a(index);
    }

    public enum PiecePlaceEnum {
        HAM_5(5);

        private final int pieceNumber;

        PiecePlaceEnum(int pieceNumber) {
            this.pieceNumber = pieceNumber;
        }

        public int b() {
            return pieceNumber;
        }

        // The same count under the other shrunk name (activity.WallpaperMainActivity).
        public int a() {
            return pieceNumber;
        }
    }
}
