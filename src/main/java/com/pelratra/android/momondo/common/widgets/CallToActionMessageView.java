/*
 * Framed message panel with a header, text and up to two buttons, all bound from an
 * ErrorViewModel. init inflates the layout and builds the first model from four string attributes.
 * setViewModel may replace that model, and after that the static setters write to whichever model
 * is current. While visible, the panel swallows touches.
 */
package com.pelratra.android.momondo.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.databinding.CallToActionMessageBinding;

public class CallToActionMessageView extends FrameLayout {

    private ErrorViewModel viewModel;
    private CallToActionMessageBinding binding;

    public CallToActionMessageView(Context context) {
        super(context);
        init(context, null);
    }

    public CallToActionMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CallToActionMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * These static setters take the view as a parameter and forward to its current model, which
     * init always creates at construction.
     */
    public static void setHeader(CallToActionMessageView view, String header) {
        view.viewModel.setHeader(header);
    }

    public static void setText(CallToActionMessageView view, String text) {
        view.viewModel.setText(text);
    }

    public static void setButtonText(CallToActionMessageView view, String buttonText) {
        view.viewModel.setButtonText(buttonText);
    }

    public static void setSecondButtonText(CallToActionMessageView view, String secondButtonText) {
        view.viewModel.setSecondButtonText(secondButtonText);
    }

    public void setViewModel(ErrorViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setViewModel(this.viewModel);
    }

    public ErrorViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Returning true whenever the panel is visible consumes every touch, so touches do not fall
     * through to views underneath; only a hidden panel lets the superclass decide.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getVisibility() == View.VISIBLE || super.onTouchEvent(event);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_call_to_action_message, this, true);

        // Strings are read by index from the CallToActionMessageView styleable. The array is
        // recycled only after all four strings are read and the model is bound.
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.CallToActionMessageView);

        final String header = a.getString(2);
        final String text = a.getString(5);
        final String buttonText = a.getString(1);
        final String secondButtonText = a.getString(4);

        viewModel = new ErrorViewModel(header, text, buttonText, secondButtonText);
        binding.setViewModel(viewModel);

        a.recycle();
    }
}
