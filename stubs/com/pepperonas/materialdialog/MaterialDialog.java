// Stand-in for the MaterialDialog library's dialog (com.pepperonas.materialdialog, which no
// registry serves here): the builder calls the app makes, shown as an android.app.AlertDialog.
package com.pepperonas.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * A shown dialog. A button tap calls the {@link ButtonCallback} and leaves the dialog open; the
 * callback closes it with {@link #dismiss()} or {@link #cancel()} when it is done.
 */
public class MaterialDialog {

    private final AlertDialog dialog;

    private MaterialDialog(Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context, builder.theme);
        if (builder.title != null) {
            alert.setTitle(builder.title);
        }
        if (builder.message != null) {
            alert.setMessage(builder.message);
        }
        // The click listeners are set in the show listener below, so that a tap does not close the
        // dialog by itself.
        if (builder.positiveText != null) {
            alert.setPositiveButton(builder.positiveText, null);
        }
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, null);
        }
        if (builder.neutralText != null) {
            alert.setNeutralButton(builder.neutralText, null);
        }
        dialog = alert.create();
        dialog.setOnShowListener(d -> {
            setUpButton(builder, DialogInterface.BUTTON_POSITIVE, builder.positiveText,
                    builder.positiveColor);
            setUpButton(builder, DialogInterface.BUTTON_NEGATIVE, builder.negativeText,
                    builder.negativeColor);
            setUpButton(builder, DialogInterface.BUTTON_NEUTRAL, builder.neutralText,
                    builder.neutralColor);
            if (builder.showListener != null) {
                builder.showListener.onShow(dialog);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (builder.dismissListener != null) {
                builder.dismissListener.onDismiss();
            }
        });
    }

    /** Colours a shown button's text and routes its taps to the button callback. */
    private void setUpButton(Builder builder, int which, String text, int colorRes) {
        Button button = dialog.getButton(which);
        if (text == null || button == null) {
            return;
        }
        if (colorRes != 0) {
            button.setTextColor(builder.context.getColor(colorRes));
        }
        button.setOnClickListener(v -> {
            ButtonCallback callback = builder.buttonCallback;
            if (callback == null) {
                return;
            }
            if (which == DialogInterface.BUTTON_POSITIVE) {
                callback.onPositive(this);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                callback.onNegative(this);
            } else {
                callback.onNeutral(this);
            }
        });
    }

    public void cancel() {
        dialog.cancel();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Collects the dialog's texts, colours and listeners; {@link #show()} shows it.
     */
    public static class Builder {

        private final Context context;
        private final int theme;
        private CharSequence title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private String neutralText;
        private int positiveColor;
        private int negativeColor;
        private int neutralColor;
        private ShowListener showListener;
        private DismissListener dismissListener;
        private ButtonCallback buttonCallback;

        /**
         * @param theme an AlertDialog theme, passed to {@link AlertDialog.Builder}
         */
        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder message(int messageRes) {
            this.message = context.getText(messageRes);
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder positiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder neutralText(String text) {
            this.neutralText = text;
            return this;
        }

        /** @param colorRes a colour resource for the button's text */
        public Builder positiveColor(int colorRes) {
            this.positiveColor = colorRes;
            return this;
        }

        /** @param colorRes a colour resource for the button's text */
        public Builder negativeColor(int colorRes) {
            this.negativeColor = colorRes;
            return this;
        }

        /** @param colorRes a colour resource for the button's text */
        public Builder neutralColor(int colorRes) {
            this.neutralColor = colorRes;
            return this;
        }

        public Builder showListener(ShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder buttonCallback(ButtonCallback callback) {
            this.buttonCallback = callback;
            return this;
        }

        /** Builds the dialog and shows it. */
        public MaterialDialog show() {
            MaterialDialog materialDialog = new MaterialDialog(this);
            materialDialog.dialog.show();
            return materialDialog;
        }
    }

    /** Called once the dialog is shown, with the underlying AlertDialog. */
    public abstract static class ShowListener {

        public void onShow(AlertDialog dialog) {
        }
    }

    /** Called when the dialog is dismissed or cancelled. */
    public abstract static class DismissListener {

        public void onDismiss() {
        }
    }

    /** Called with the dialog when one of its buttons is tapped. */
    public abstract static class ButtonCallback {

        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }
}
