// Stand-in for the Facebook Audience Network SDK's AdComponentView: a plain container with the
// synthetic accessors ads.wrapper.component.AdComponentViewParentAdapter calls, each running the
// matching View/ViewGroup (super) method on the given view with its arguments unchanged.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A container for ad parts.
 */
public class AdComponentView extends FrameLayout {

    public AdComponentView(Context context) {
        super(context);
    }

    /** super.setLayoutParams(LayoutParams) */
    public static void access$001(AdComponentView view, ViewGroup.LayoutParams params) {
        view.superSetLayoutParams(params);
    }

    /** super.onMeasure(int, int), with raw MeasureSpecs */
    public static void access$101(AdComponentView view, int widthMeasureSpec, int heightMeasureSpec) {
        view.superOnMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** super.setMeasuredDimension(int, int) */
    public static void access$201(AdComponentView view, int measuredWidth, int measuredHeight) {
        view.superSetMeasuredDimension(measuredWidth, measuredHeight);
    }

    /** super.onAttachedToWindow() */
    public static void access$301(AdComponentView view) {
        view.superOnAttachedToWindow();
    }

    /** super.onDetachedFromWindow() */
    public static void access$401(AdComponentView view) {
        view.superOnDetachedFromWindow();
    }

    /** super.onWindowFocusChanged(boolean) */
    public static void access$501(AdComponentView view, boolean hasWindowFocus) {
        view.superOnWindowFocusChanged(hasWindowFocus);
    }

    /** super.onVisibilityChanged(View, int) */
    public static void access$601(AdComponentView view, View changedView, int visibility) {
        view.superOnVisibilityChanged(changedView, visibility);
    }

    /** super.addView(View, int, LayoutParams) */
    public static void access$701(AdComponentView view, View child, int index,
            ViewGroup.LayoutParams params) {
        view.superAddView(child, index, params);
    }

    private void superSetLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    private void superOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void superSetMeasuredDimension(int measuredWidth, int measuredHeight) {
        super.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void superOnAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void superOnDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void superOnWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void superOnVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    private void superAddView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }
}
