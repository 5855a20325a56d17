/*
 * Bottom sheet offering two choices. Tapping either one dismisses the sheet and passes that view's
 * displayed text to the listener, so the reported value is whatever text the layout shows.
 */
package com.brareto.managerpad.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brareto.managerpad.R;

public class SexPickerDialog extends BottomSheetDialog {

  private OnSexSelectedListener listener;

  public SexPickerDialog(@NonNull Context context) {
    super(context, R.style.BottomSheetDialog);
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null);
    setContentView(view);
    TextView tv1 = view.findViewById(R.id.tv1);
    tv1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is closed before the listener runs.
        SexPickerDialog.this.dismiss();
        // The listener is optional; without one, a tap only closes the dialog.
        if (listener != null) {
          listener.onSexSelected(tv1.getText().toString());
        }
      }
    });
    TextView tv2 = view.findViewById(R.id.tv2);
    tv2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SexPickerDialog.this.dismiss();
        if (listener != null) {
          listener.onSexSelected(tv2.getText().toString());
        }
      }
    });
  }

  public void setListener(OnSexSelectedListener listener) {
    this.listener = listener;
  }

  public interface OnSexSelectedListener {
    void onSexSelected(String sex);
  }

}
