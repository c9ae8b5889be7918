/*
 * Tests the background picker reached from the home screen, and the spacing rules of
 * GridSpacingItemDecoration. The picker shows ten backgrounds in two columns. A tap marks a tile,
 * Done stores its index under SELECTED_BG and closes the screen, and the next opening marks the
 * stored tile.
 */
package com.dm.apps.callingscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dm.apps.callingscreen.util.AppConstant;
import com.dm.apps.callingscreen.util.GridSpacingItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemePickerTest {

    static SelectThemeActivity openFromHome() {
        MainActivity home = AppStartTest.start().get();
        home.findViewById(R.id.btn_select_theme).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectThemeActivity.class.getName(), open.getComponent().getClassName());
        SelectThemeActivity picker = Robolectric.buildActivity(SelectThemeActivity.class, open).setup().get();
        // Idling the main looper lets the grid lay out its children, so getChildAt finds the
        // tiles.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    static RecyclerView grid(SelectThemeActivity picker) {
        return picker.findViewById(R.id.backgroundRecyclerView);
    }

    @Test
    public void aTappedBackgroundIsStoredAndMarkedNextTime() {
        SelectThemeActivity picker = openFromHome();
        assertEquals(10, grid(picker).getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid(picker).getLayoutManager()).getSpanCount());

        grid(picker).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid(picker).getChildAt(3).isSelected());
        picker.findViewById(R.id.bt_done).performClick();
        assertEquals(3, picker.getSharedPreferences(AppConstant.MyPREFERENCES, Context.MODE_PRIVATE)
                .getInt(AppConstant.SELECTED_BG, 0));
        assertTrue(picker.isFinishing());

        // Resetting the static selection first shows that the mark on the reopened grid comes from
        // the stored preference and not from leftover static state.
        SelectThemeActivity.selected_bg = 0;
        RecyclerView again = grid(openFromHome());
        assertTrue(again.getChildAt(3).isSelected());
        assertTrue(!again.getChildAt(0).isSelected());
    }

    /**
     * Overrides getChildAdapterPosition so any position can be checked without an adapter or a
     * layout; the state argument is null because the decoration never reads it.
     */
    static Rect offsets(GridSpacingItemDecoration decoration, int position) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getChildAdapterPosition(View child) {
                return position;
            }
        };
        Rect out = new Rect();
        decoration.getItemOffsets(out, new View(RuntimeEnvironment.getApplication()), parent, null);
        return out;
    }

    @Test
    public void decorationSpacesColumnsWithAndWithoutEdges() {
        GridSpacingItemDecoration inner = new GridSpacingItemDecoration(2, 30, false);
        // Without edges, 2 columns and 30 px: position 0 is in column 0, with left 0 and right 30
        // - 30/2 = 15, and no top because it is in the first row. Position 3 is in column 1, with
        // left 15, right 30 - 2*30/2 = 0 and top 30.
        assertEquals(new Rect(0, 0, 15, 0), offsets(inner, 0));
        assertEquals(new Rect(15, 30, 0, 0), offsets(inner, 3));

        GridSpacingItemDecoration edges = new GridSpacingItemDecoration(2, 30, true);
        // With edges: position 0 gets left 30 - 0 = 30, right 15, and top and bottom of 30.
        // Position 3 gets left 30 - 15 = 15, right 2*30/2 = 30, bottom 30 and no top.
        assertEquals(new Rect(30, 30, 15, 30), offsets(edges, 0));
        assertEquals(new Rect(15, 0, 30, 30), offsets(edges, 3));
    }
}
