/*
 * Lets the user change their password with three fields: old, new and confirm. Each field's text
 * watcher recolours the commit button, giving it one background when all three fields are
 * non-empty and another otherwise. A commit click runs UpdPwd, which validates the input and posts
 * ModifyPasswordApi. A true result opens LoginActivity and finishes activities through
 * ActivityManager. A false result shows the reason returned by the server.
 */
package com.lormeria.chargemanage.ui.upd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ModifyPasswordApi;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.manager.ActivityManager;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.ui.login.LoginActivity;
import com.lormeria.chargemanage.view.PasswordEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import okhttp3.Call;

public class UpdPwdActivity extends AppActivity implements View.OnClickListener {


    @BindView(R.id.edit_old_pwd)
    PasswordEditText edit_old_pwd;
    @BindView(R.id.edit_new_pwd1)
    PasswordEditText edit_new_pwd1;
    @BindView(R.id.edit_new_pwd2)
    PasswordEditText edit_new_pwd2;
    @BindView(R.id.tv_commit)
    TextView tv_commit;


    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initOnClik() {
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // All three watchers act only after the text changes, and each re-checks every field, so
        // the button stays correct whichever field is edited.
        edit_old_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                initBtnCommit();
            }
        });
        edit_new_pwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                initBtnCommit();
            }
        });
        edit_new_pwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                initBtnCommit();
            }
        });
    }

    /**
     * Only the background changes; the button is never disabled, so clicks still reach UpdPwd,
     * which repeats the emptiness checks.
     */
    public void initBtnCommit() {
        if (!edit_old_pwd.getText().toString().isEmpty() && !edit_new_pwd1.getText().toString().isEmpty() && !edit_new_pwd2.getText().toString().isEmpty()) {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_4b7ef0_bg);
        } else {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        }
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        // tv_commit is the only view registered with this listener, so no other id reaches this
        // switch.
        switch (view.getId()) {
            case R.id.tv_commit:
                UpdPwd();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upd_pwd;
    }



    /**
     * The checks run in order, and the first one that fails shows its message and stops. Empty
     * fields are checked first, then whether the new password equals the old one, then whether new
     * and confirm match. For example, old "abc", new "abc" and confirm "abd" reports that old and
     * new are equal, not that the new entries differ. No length or content rules are applied here.
     */
    public void UpdPwd() {
        if (edit_old_pwd.getText().toString().isEmpty()) {
            toast("请输入旧密码");
            return;
        }
        if (edit_new_pwd1.getText().toString().isEmpty()) {
            toast("请输入新密码");
            return;
        }
        if (edit_new_pwd2.getText().toString().isEmpty()) {
            toast("请输入确认新密码");
            return;
        }
        if (edit_old_pwd.getText().toString().equals(edit_new_pwd1.getText().toString())) {
            toast("新旧密码不能一致");
            return;
        }
        if (!edit_new_pwd1.getText().toString().equals(edit_new_pwd2.getText().toString())) {
            toast("两次输入密码不一致");
            return;
        }
        // The confirm value is sent as well, even though it has already been checked against the
        // new password.
        EasyHttp.post(this)
                .api(new ModifyPasswordApi()
                        .setNewPassword(edit_new_pwd1.getText().toString())
                        .setConfirmNewPassword(edit_new_pwd2.getText().toString())
                        .setOldPassword(edit_old_pwd.getText().toString())
                )
                .request(new HttpCallback<HttpData<ModifyPasswordApi.Bean>>(this) {


                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ModifyPasswordApi.Bean> data) {
                        super.onSucceed(data);
                        // data.getData() is read without a null check, so the response must carry
                        // a body with a result flag.
                        if (data.getData().isResult()) {
                            // The login screen is started before finishAllActivities is called
                            // with LoginActivity.class.
                            startActivity(LoginActivity.class);
                            ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
                        } else {
                            // The server's reason is shown as given; the fields keep their text so
                            // the user can correct and retry.
                            toast(data.getData().getReason());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


}
