// Stand-in for a colour picker library that no registry serves: a dialog of colour swatches.
package color.picker.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerDialog {

    public interface OnColorSelectedListener {
        void onCancel();

        void onColorSelected(int position, int color);
    }

    private static final int[] PALETTE = { 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
            0xFF2196F3, 0xFF03A9F4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFFFC107, 0xFFFF9800,
            0xFFFF5722, 0xFF795548, 0xFF607D8B };

    private final Activity activity;
    private OnColorSelectedListener listener;
    private int defaultColor;
    private boolean round;
    private int columns = 5;

    public ColorPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
    }

    public void setRoundColorButton(boolean round) {
        this.round = round;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        for (int i = 0; i < PALETTE.length; i++) {
            final int position = i;
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            swatch.setColor(PALETTE[i]);
            if (PALETTE[i] == defaultColor) {
                swatch.setStroke(size / 12, Color.BLACK);
            }
            View view = new View(activity);
            view.setBackgroundDrawable(swatch);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onColorSelected(position, PALETTE[position]);
                    }
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(view, params);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setContentView(grid);
        dialog.show();
    }
}
