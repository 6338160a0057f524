/*
 * Robolectric tests check CorpHelpView's dip-to-pixel rounding, its crop rectangle after a 1080 by
 * 1200 layout, and the dimming and guidelines its draw pass paints.
 */
package com.yalantis.ucrop.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CorpHelpViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private CorpHelpView laidOutView() {
        CorpHelpView view = new CorpHelpView(context, 4, 3, 40, 100);
        view.layout(0, 0, 1080, 1200);
        return view;
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dip2pxRoundsToNearestPixel() {
        // At 440dpi the density is 2.75, so 10 dp gives 27.5 px, which rounds to 28.
        assertEquals(28, CorpHelpView.dip2px(context, 10));
    }

    @Test
    public void mastRectKeepsRatioInsidePaddings() {
        // 1080 less 40 on each side leaves 1000 px of width, and 1000 * 3 / 4 gives 750 px of
        // height, so the bottom is 100 + 750 = 850.
        assertEquals(new Rect(40, 100, 1040, 850), laidOutView().getMastRect());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawDimsOutsideCropAndDrawsGuidelinesOverHole() {
        CorpHelpView view = laidOutView();
        Rect rect = view.getMastRect();
        // This is 40 + 1000 / 4 = 290, where a vertical guideline is drawn.
        int lineX = rect.left + rect.width() / 4;
        int y = rect.top + 2;

        Bitmap bitmap = draw(view);
        // (10,10) lies above the rectangle's top at 100, so it is dimmed.
        assertEquals(0xA8000000, bitmap.getPixel(10, 10));
        assertEquals(0, bitmap.getPixel(lineX + 20, y + 20));
        // Forcing full alpha compares only the colour of the antialiased stroke.
        assertEquals(Color.WHITE, bitmap.getPixel(lineX, y) | 0xFF000000);
        assertEquals(255, guidelineAlpha(bitmap, lineX, y));

        view.setHideLine(true);
        bitmap = draw(view);
        assertEquals(0, guidelineAlpha(bitmap, lineX, y));
        assertEquals(0xA8000000, bitmap.getPixel(10, 10));
    }

    private static Bitmap draw(CorpHelpView view) {
        // ARGB_8888 keeps the alpha channel that the checks below read.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The 1 px stroke straddles x - 1 and x, so their coverage adds up to one opaque pixel. */
    private static int guidelineAlpha(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x - 1, y)) + Color.alpha(bitmap.getPixel(x, y));
    }
}
