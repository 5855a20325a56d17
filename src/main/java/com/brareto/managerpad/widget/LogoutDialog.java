/*
 * Bottom sheet with one logout action. Tapping it starts LoginActivity from the application
 * context and then clears the stored user.
 */
package com.brareto.managerpad.widget;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.brareto.managerpad.App;
import com.brareto.managerpad.LoginActivity;
import com.brareto.managerpad.R;
import com.brareto.managerpad.util.UserStore;

public class LogoutDialog extends BottomSheetDialog {

  public LogoutDialog(Context context) {
    super(context);
    View view = LayoutInflater.from(context).inflate(R.layout.popup_logout, null);
    setContentView(view);
    view.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logout();
      }
    });
  }

  private void logout() {
    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
    // NEW_TASK is needed because the application context is not an activity. CLEAR_TASK removes
    // the existing task, so Back cannot return to earlier screens.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    App.getInstance().startActivity(intent);
    UserStore.clearUser();
  }

}
