// Stand-in for the Facebook Audience Network SDK's AdComponentViewParentApi: the view calls
// handed back to an AdComponentView's own handling, as
// ads.wrapper.component.AdComponentViewParentAdapter implements them.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

public interface AdComponentViewParentApi {

    void addView(View child, int index, ViewGroup.LayoutParams params);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onVisibilityChanged(View changedView, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void setMeasuredDimension(int measuredWidth, int measuredHeight);
}
