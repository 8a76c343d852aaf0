/*
 * Shows which of four permission groups the app currently holds, and offers a link to the system
 * app-details settings screen. initView checks each permission once through the package manager.
 * It shows a row only when that permission is granted, and the storage row needs both read and
 * write. initOnClik registers the activity as the click listener for the settings text.
 */
package com.lormeria.chargemanage.ui.power;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.base.AppActivity;

public class PowerActivity extends AppActivity implements View.OnClickListener {

    @BindView(R.id.linear_weizhi)
    LinearLayout linear_weizhi;
    @BindView(R.id.linear_storage)
    LinearLayout linear_storage;
    @BindView(R.id.linear_camera)
    LinearLayout linear_camera;
    @BindView(R.id.linear_phone)
    LinearLayout linear_phone;

    @BindView(R.id.tv_setting)
    TextView tv_setting;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_power;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // Each row is shown only when its permission has been granted
        if (getPrimission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            linear_weizhi.setVisibility(View.VISIBLE);
        } else {
            linear_weizhi.setVisibility(View.GONE);
        }

        // Both storage permissions must be granted; if only read is granted, the storage row is
        // hidden.
        boolean isWriteStorage = getPrimission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isReadStorage = getPrimission(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (isWriteStorage && isReadStorage) {
            linear_storage.setVisibility(View.VISIBLE);
        } else {
            linear_storage.setVisibility(View.GONE);
        }

        if (getPrimission(Manifest.permission.CAMERA)) {
            linear_camera.setVisibility(View.VISIBLE);
        } else {
            linear_camera.setVisibility(View.GONE);
        }

        if (getPrimission(Manifest.permission.CALL_PHONE)) {
            linear_phone.setVisibility(View.VISIBLE);
        } else {
            linear_phone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOnClik() {
        // The activity itself is the listener, and onClick picks out this view by its id.
        tv_setting.setOnClickListener(this);
    }

    /**
     * Checks the permission against the package named by the literal string, not through the
     * calling context, and returns true only for PERMISSION_GRANTED.
     */
    private boolean getPrimission(String permission) {
        PackageManager pkgManager = getPackageManager();
        return pkgManager.checkPermission(permission, "com.lormeria.chargemanage") == PackageManager.PERMISSION_GRANTED;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_setting) {
            // The "package:" URI names the app whose details screen
            // ACTION_APPLICATION_DETAILS_SETTINGS opens.
            Uri packageURI = Uri.parse("package:" + "com.lormeria.chargemanage");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
        }
    }
}
