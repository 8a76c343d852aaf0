/*
 * Runs the login screen: initView binds the views and, on a first launch (the "app_first_start"
 * key in SPUtils is missing or true), shows a notice dialog; otherwise it calls startAfter to
 * restore the flag_xieyi state. Accepting either dialog stores false under "app_first_start" and
 * calls startAfter, while cancelling the second dialog closes the screen. initData adds text
 * watchers that recolour the login button and refills remembered credentials. onClick routes taps
 * by view id, and login posts LoginApi through EasyHttp; on success it saves the remember choice,
 * puts the token and user in AppApplication statics, opens MainActivity and finishes. Views are
 * null until ButterKnife.bind in initView runs, so initView must come before initOnClik and
 * initData.
 */
package com.lormeria.chargemanage.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.LoginApi;
import com.lormeria.chargemanage.app.AppApplication;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.base.BaseDialog;
import com.lormeria.chargemanage.dialog.DialogConsiderTip;
import com.lormeria.chargemanage.dialog.DialogVersionPrivateNewTip;
import com.lormeria.chargemanage.dialog.MessageDialog;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.ui.MainActivity;
import com.lormeria.chargemanage.ui.browser.NewBrowserActivity;
import com.lormeria.chargemanage.util.SPUtils;
import com.lormeria.chargemanage.view.ClearEditText;
import com.lormeria.chargemanage.view.PasswordEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import okhttp3.Call;

/**
 * 登录界面
 */

public class LoginActivity extends AppActivity implements View.OnClickListener {
    @BindView(R.id.login_name)
    ClearEditText login_name;
    @BindView(R.id.login_pw)
    PasswordEditText login_pw;
    @BindView(R.id.img_pw)
    ImageView img_pw;
    @BindView(R.id.tv_pw)
    TextView tv_pw;
    @BindView(R.id.login_pw_linear)
    LinearLayout login_pw_linear;
    /**
     * Remember-password toggle, loaded from "remember_pw_flag" in initData and flipped by tapping
     * login_pw_linear; it is written back to storage only after a successful login.
     */
    boolean flag_pw_rmb = false;

    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_forgot_password)
    TextView tv_forgot_password;
    @BindView(R.id.tv_user_pri)
    TextView tv_user_pri;
    @BindView(R.id.tv_pri)
    TextView tv_pri;
    @BindView(R.id.login_xieyi_linear)
    LinearLayout login_xieyi_linear;
    /**
     * Loaded from "PRIVACY_PROLICY_NEW" in startAfter and saved again on every toggle by
     * setXieyiBg; login is refused while it is false.
     */
    private boolean flag_xieyi=false;
    @BindView(R.id.login_img_xieyi)
    ImageView login_img_xieyi;
    /**
     * Defaults to true so that a missing key counts as a first launch.
     */
    boolean app_first_start=true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Must run before any @BindView field is read, including by startAfter or initDialog
        // below.
        ButterKnife.bind(this);
        if(SPUtils.contains(this,"app_first_start")){
            app_first_start=(boolean)SPUtils.get(this,"app_first_start", true);
        }else{
            app_first_start=true;
        }
        // On a fresh install the key is absent, so the dialog shows; after the user accepts, the
        // key holds false and later launches go straight to startAfter.
        if(app_first_start){
            initDialog();
        }else{
            startAfter();
        }
    }

    @Override
    protected void initOnClik() {
        tv_login.setOnClickListener(this);
        tv_forgot_password.setOnClickListener(this);
        login_pw_linear.setOnClickListener(this);
        login_xieyi_linear.setOnClickListener(this);
        tv_user_pri.setOnClickListener(this);
        tv_pri.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both watchers only call initLogin after each edit, so the button background tracks
        // whether both fields are filled.
        login_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initLogin();
            }
        });
        login_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initLogin();
            }
        });
        // The restored values are set with setText, which fires the watchers added above, so the
        // button background is updated too; that only works because the watchers are added first.
        flag_pw_rmb= (boolean) SPUtils.get(LoginActivity.this,"remember_pw_flag",false);
        if(flag_pw_rmb){
            // The empty-string defaults leave a field blank if its key was never written.
            String account = (String) SPUtils.get(LoginActivity.this,"remember_account","");
            String pw = (String) SPUtils.get(LoginActivity.this,"remember_pw","");
            login_name.setText(account);
            login_pw.setText(pw);
            img_pw.setBackgroundResource(R.mipmap.icon_login_pw_sel);
        }else{
            img_pw.setBackgroundResource(R.mipmap.icon_login_pw_no);
        }
    }

    //没有隐私协议首次升级弹窗
    public void initDialog(){
        // Accept saves app_first_start=false and applies the saved flag. Decline saves nothing and
        // opens initConsiderDialog instead. The two link views open NewBrowserActivity with an
        // agreementNo extra and leave the dialog open.
        DialogVersionPrivateNewTip dialogVersionPrivateNewTip = new DialogVersionPrivateNewTip(this);
        dialogVersionPrivateNewTip.showDialogTip();
        dialogVersionPrivateNewTip.dialog.show();
        dialogVersionPrivateNewTip.tv_private_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVersionPrivateNewTip.dialog.dismiss();
                SPUtils.put(LoginActivity.this,"app_first_start",false);
                startAfter();
            }
        });
        dialogVersionPrivateNewTip.tv_private_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVersionPrivateNewTip.dialog.dismiss();
                initConsiderDialog();
            }
        });
        dialogVersionPrivateNewTip.tv_private_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_pro = new Intent(LoginActivity.this, NewBrowserActivity.class);
                intent_pro.putExtra("agreementNo", "manage_user");
                startActivity(intent_pro);
            }
        });
        dialogVersionPrivateNewTip.tv_private_prolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_pro = new Intent(LoginActivity.this, NewBrowserActivity.class);
                intent_pro.putExtra("agreementNo", "manage_privacy");
                startActivity(intent_pro);
            }
        });
    }

    //隐私协议再次确认提示弹窗
    public void initConsiderDialog(){
        // OK acts like accepting in initDialog. Cancel finishes the activity without writing
        // app_first_start, so the first dialog shows again on the next launch.
        DialogConsiderTip dialogConsiderTip = new DialogConsiderTip(this);
        dialogConsiderTip.showDialogTip();
        dialogConsiderTip.dialog.show();
        dialogConsiderTip.dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogConsiderTip.dialog.dismiss();
                SPUtils.put(LoginActivity.this,"app_first_start",false);
                startAfter();
            }
        });
        dialogConsiderTip.dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogConsiderTip.dialog.dismiss();
                finish();
            }
        });
    }

    private void startAfter() {
        // Reads the saved flag so the check state lasts across restarts; the false default means
        // it must be ticked once before the first login.
        flag_xieyi=(Boolean) SPUtils.get(LoginActivity.this,"PRIVACY_PROLICY_NEW",false);
        if(flag_xieyi){
            login_img_xieyi.setImageResource(R.mipmap.icon_login_pw_sel);
        }else {
            login_img_xieyi.setImageResource(R.mipmap.icon_login_pw_no);
        }
    }

    public void initLogin(){
        // Switches between two button drawables only; onClick checks for empty fields again, so
        // this does not control whether login is allowed.
        if(login_name.getText().toString().isEmpty() || login_pw.getText().toString().isEmpty()){
            tv_login.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        }else{
            tv_login.setBackgroundResource(R.drawable.btn_solid_4b7ef0_bg);
        }

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_login:
                // Checks run in the order account, password, flag_xieyi; the first failure shows a
                // toast and returns before any request is sent.
                if(login_name.getText().toString().isEmpty()){
                    toast("请输入账号！");
                    return;
                }
                if(login_pw.getText().toString().isEmpty()){
                    toast("请输入密码！");
                    return;
                }
                if(!flag_xieyi){
                    toast("请先同意用户协议和隐私政策！");
                    return;
                }
                login();
                break;
            case R.id.tv_forgot_password:
                new MessageDialog.Builder(this)
                        .setTitle(getString(R.string.common_title))
                        .setMessage(getString(R.string.common_forgot_password))
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {}
                            @Override
                            public void onCancel(BaseDialog dialog) {}
                        })
                        .show();
                break;
            case R.id.login_pw_linear:
                // Only the in-memory flag and the icon change here; the choice is saved in
                // onSucceed, so it is lost unless a login then succeeds.
                flag_pw_rmb=!flag_pw_rmb;
                if(flag_pw_rmb){
                    img_pw.setBackgroundResource( R.mipmap.icon_login_pw_sel);
                }else {
                    img_pw.setBackgroundResource(R.mipmap.icon_login_pw_no);
                }
                break;
            case R.id.login_xieyi_linear:
                // Unlike the remember toggle, this one is saved right away through setXieyiBg.
                flag_xieyi=!flag_xieyi;
                setXieyiBg();
                break;
            case R.id.tv_user_pri:
                Intent intent_pro = new Intent(LoginActivity.this, NewBrowserActivity.class);
                intent_pro.putExtra("agreementNo","manage_user");
                startActivity(intent_pro);
                break;
            case R.id.tv_pri:
                Intent intent_pri = new Intent(LoginActivity.this, NewBrowserActivity.class);
                intent_pri.putExtra("agreementNo","manage_privacy");
                startActivity(intent_pri);
                break;
        }
    }

    /**
     * Writes the current flag to "PRIVACY_PROLICY_NEW" and sets the matching icon, so the stored
     * value always follows the last toggle.
     */
    public void setXieyiBg(){
        if(flag_xieyi){
            SPUtils.put(LoginActivity.this,"PRIVACY_PROLICY_NEW", true);
            login_img_xieyi.setImageResource(R.mipmap.icon_login_pw_sel);
        }else{
            SPUtils.put(LoginActivity.this,"PRIVACY_PROLICY_NEW", false);
            login_img_xieyi.setImageResource(R.mipmap.icon_login_pw_no);
        }
    }
    public void login(){
        // Account and password are read from the fields when the request is built, so edits made
        // while the request runs do not change what is sent.
        EasyHttp.post(this)
                .api(new LoginApi().setImageValidate()
                        .setRefresh_token()
                        .setClient_id()
                        .setClient_secret()
                        .setGrant_type()
                        .setUsername(login_name.getText().toString())
                        .setPassword(login_pw.getText().toString())
                )
                .request(new HttpCallback<HttpData<LoginApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<LoginApi.Bean> data) {
                        super.onSucceed(data);
                        // The flag is saved on every success, so logging in with it off stops the
                        // refill next time, because initData reads the account and password keys
                        // only when the flag is true.
                        SPUtils.put(LoginActivity.this,"remember_pw_flag",flag_pw_rmb);
                        if(flag_pw_rmb){
                            SPUtils.put(LoginActivity.this,"remember_account",login_name.getText().toString());
                            SPUtils.put(LoginActivity.this,"remember_pw",login_pw.getText().toString());
                        }
                        // Token and user are set on the static AppApplication fields before
                        // MainActivity is started, so they are already set when it opens.
                        AppApplication.token = data.getData().getToken();
                        AppApplication.user = data.getData().getUser();
                        toast("登录成功");
                        startActivity(new Intent(getContext(), MainActivity.class));
                        // Finishing removes the login screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }



}
