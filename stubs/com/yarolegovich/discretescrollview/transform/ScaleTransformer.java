// Stand-in for the discrete-scrollview library (not served): scales items by their distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {
    public float minScale = 0.8f;
    public float maxMinDiff = 0.2f;

    /** position: 0 for the centred item, -1 or 1 one item width away. */
    public void transformItem(View item, float position) {
        float scale = minScale + maxMinDiff * (1f - Math.min(1f, Math.abs(position)));
        // Unlike the library's transformer, this one sets no pivot.
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
