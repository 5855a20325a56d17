/*
 * Signs the user in, or skips straight to MainActivity when a user is already stored. initData
 * either forwards at once or fills the name field with the last saved login name. The login tap
 * sends the name and password; on success it saves the name, shows the server's info text, stores
 * the returned user and opens the main screen.
 */
package com.brareto.managerpad;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.managerpad.base.BaseActivity;
import com.brareto.managerpad.bean.DataBean;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.UserBean;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.util.MmkvStore;
import com.brareto.managerpad.util.UserStore;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Runs before UserStore and MmkvStore are read below.
        MmkvStore.getRootDir(this);
        if (UserStore.getUser() != null) {
            goToMain();
        } else {
            String name = MmkvStore.getString("login_name");
            // A missing or empty saved name leaves the field blank.
            etUser.setText(TextUtils.isEmpty(name) ? "" : name);
        }
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        ApiClient.getService()
                .login(etUser.getText().toString(), etPwd.getText().toString())
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver<HttpResult<DataBean<UserBean>>>(this) {
                    @Override
                    public void onSuccess(HttpResult<DataBean<UserBean>> object) {
                        handleResult(object);
                    }

                    public void handleResult(HttpResult<DataBean<UserBean>> object) {
                        // The name is read from the field when the response arrives, not when the
                        // request was sent.
                        MmkvStore.put("login_name", etUser.getText().toString());
                        LoginActivity.this.showToast(object.getInfo());
                        // The user sits two levels down: the response's data is a DataBean whose
                        // own data is the UserBean.
                        UserStore.saveUser(object.getData().getData());
                        goToMain();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen, so pressing back from the main screen does not
        // return here.
        finish();
    }
}
