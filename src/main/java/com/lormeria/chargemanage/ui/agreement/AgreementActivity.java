/*
 * Shows a screen with two rows, each of which opens NewBrowserActivity with a different
 * agreementNo extra depending on which row was tapped.
 */
package com.lormeria.chargemanage.ui.agreement;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.ui.browser.NewBrowserActivity;

/** 管理协议和隐私政策 */
public class AgreementActivity extends AppActivity implements View.OnClickListener {
  @BindView(R.id.linear_xy)
  LinearLayout linear_xy;

  @BindView(R.id.linear_ys)
  LinearLayout linear_ys;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_agreement;
  }

  @Override
  protected void initView() {
    // Fills linear_xy and linear_ys from the layout; until this runs both fields are null.
    ButterKnife.bind(this);
  }

  @Override
  protected void initData() {}

  @Override
  protected void initOnClik() {
    // Relies on initView having bound the rows first, otherwise setOnClickListener would be called
    // on a null field.
    linear_xy.setOnClickListener(this);
    linear_ys.setOnClickListener(this);
  }

  @SingleClick
  @Override
  public void onClick(View v) {
    // Only the two registered row ids are handled; any other id matches no case and nothing
    // happens.
    switch (v.getId()) {
        // 协议
      case R.id.linear_xy:
        {
          // The braces give each case its own scope, which lets both cases declare intent.
          Intent intent = new Intent(this, NewBrowserActivity.class);
          // Only this extra differs between the two cases: manage_user here and manage_privacy
          // below.
          intent.putExtra("agreementNo", "manage_user");
          startActivity(intent);
          break;
        }
        // 政策
      case R.id.linear_ys:
        {
          Intent intent = new Intent(this, NewBrowserActivity.class);
          intent.putExtra("agreementNo", "manage_privacy");
          startActivity(intent);
          break;
        }
    }
  }
}
