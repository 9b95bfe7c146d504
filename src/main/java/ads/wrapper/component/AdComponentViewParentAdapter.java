/*
 * Implements AdComponentViewParentApi for one AdComponentView. Each view callback is sent to its
 * own static access helper on AdComponentView with the same arguments: adding a child, attach and
 * detach, measuring, visibility and window-focus changes, layout params and measured dimensions.
 * The adapter holds only the view reference and adds no logic. Indices, params and measure specs
 * therefore reach the view unchanged.
 */
package ads.wrapper.component;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.api.AdComponentView;
import com.facebook.ads.internal.api.AdComponentViewParentApi;

public class AdComponentViewParentAdapter implements AdComponentViewParentApi {

    public final AdComponentView adComponentView;

    public AdComponentViewParentAdapter(AdComponentView adComponentView) {
        this.adComponentView = adComponentView;
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        AdComponentView.access$701(adComponentView, child, index, params);
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentView.access$301(adComponentView);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentView.access$401(adComponentView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width and height arrive as packed MeasureSpec ints and are passed on without being
        // decoded.
        AdComponentView.access$101(adComponentView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        AdComponentView.access$601(adComponentView, changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentView.access$501(adComponentView, hasWindowFocus);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentView.access$001(adComponentView, layoutParams);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdComponentView.access$201(adComponentView, measuredWidth, measuredHeight);
    }
}
