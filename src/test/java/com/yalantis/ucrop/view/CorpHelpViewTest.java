package com.yalantis.ucrop.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        assertEquals(28, CorpHelpView.dip2px(context, 10));
    }

    @Test
    public void mastRectKeepsRatioInsidePaddings() {
        assertEquals(new Rect(40, 100, 1040, 850), laidOutView().getMastRect());
    }
}
