/*
 * Starts the activity under Robolectric against the installed database, then checks the shown
 * titles and where the dividers land. Divider checks draw onto a canvas that only records bounds,
 * and compare those bounds with rectangles worked out from each visible row's bottom, bottom
 * margin, the list's padding and the divider drawable's intrinsic height.
 */
package com.belvetix.buscuitRecipes;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvetix.buscuitRecipes.helper.DatabaseFolder;
import com.belvetix.buscuitRecipes.utils.DividerItemDecoration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private RecyclerView list;

    /** Keeps the bounds of each shape or nine-patch that a divider draws. */
    private final List<Rect> drawn = new ArrayList<>();
    /**
     * Only rectangles and nine-patches are recorded, so text the rows draw never enters the list
     * that is compared.
     */
    private final Canvas canvas = new Canvas() {
        @Override
        public void drawRect(RectF rect, Paint paint) {
            drawn.add(new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        }

        @Override
        public void drawPatch(NinePatch patch, Rect dst, Paint paint) {
            drawn.add(new Rect(dst));
        }
    };

    @Before
    public void start() throws Exception {
        // Must run before setup, because setup runs onCreate, which installs the database at
        // DATABASE_PATH.
        DatabaseFolder.link(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = controller.get().findViewById(R.id.recyclerView);
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    private List<Rect> dividersBelowRows(int height) {
        List<Rect> expected = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The divider starts below the row's bottom margin: a row ending at 48 with a margin
            // of 5 gives a top of 53.
            int top = row.getBottom() + ((RecyclerView.LayoutParams) row.getLayoutParams()).bottomMargin;
            // Spans the width inside the padding: with padding 8 and 16 on a 320-wide list the
            // rectangle runs from 8 to 304, and is as tall as the drawable.
            expected.add(new Rect(list.getPaddingLeft(), top, list.getWidth() - list.getPaddingRight(), top + height));
        }
        return expected;
    }

    @Test
    public void listsEveryRecipeTitleWithThemeDividers() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Shortbread", "Oat Biscuits", "Ginger Nuts", "Chocolate Chip Cookies"), titles);
        // Drawing the list runs its item decorations' onDraw, which puts the dividers on the
        // recording canvas.
        list.draw(canvas);
        // With no drawable given, the decoration is expected to use the theme's listDivider, so
        // its intrinsic height sets the expected size.
        int height = controller.get().obtainStyledAttributes(new int[]{android.R.attr.listDivider})
                .getDrawable(0).getIntrinsicHeight();
        assertEquals(dividersBelowRows(height), drawn);
    }

    @Test
    public void drawsGivenDrawableBelowEachRowPastMarginAcrossPaddedWidth() {
        list.setPadding(8, 0, 16, 0);
        ((RecyclerView.LayoutParams) list.getChildAt(1).getLayoutParams()).bottomMargin = 5;
        int resId = android.R.drawable.divider_horizontal_dark;
        // A null state is passed, so the decoration's onDraw is expected not to read it.
        new DividerItemDecoration(controller.get(), resId).onDraw(canvas, list, null);
        assertEquals(dividersBelowRows(controller.get().getDrawable(resId).getIntrinsicHeight()), drawn);
    }
}
