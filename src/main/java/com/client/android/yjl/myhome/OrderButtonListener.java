package com.client.android.yjl.myhome;

import android.content.Intent;
import android.view.View;

import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.pay.PayActivity;
import com.client.android.yjl.ui.ProgressDialog;
import com.client.android.yjl.util.ToastUtils;

/**
 * One listener shared by several order-list buttons, so every branch relies on the tags set on the
 * clicked view.
 */
class OrderButtonListener implements View.OnClickListener {

  final OrderListAdapter adapter;

  OrderButtonListener(OrderListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.order_pay:
        // A pay button whose tag is null does nothing.
        OrderInfo info = (OrderInfo)v.getTag();
        if (info != null) {
          Intent intent = new Intent(adapter.context, PayActivity.class);
          intent.putExtra("order_id", info.getOrderId());
          adapter.context.startActivity(intent);
        }
        break;
      case R.id.code_status_bt:
        // group position in the plain tag, child position under the button id
        int index1 = (Integer)v.getTag();
        int index2 = (Integer)v.getTag(R.id.code_status_bt);
        OrderInfo orderInfo = (OrderInfo)adapter.getGroup(index1);
        if (orderInfo == null || orderInfo.getItems() == null 
            || orderInfo.getItems().size() < 0) {
          break;
        }
        OrderItem item = orderInfo.getItems().get(index2);
        // Status 0 sends a refund request, status 2 only shows a toast, and any other status is
        // ignored.
        switch (item.getStatus()) {
          case 0:
            if (adapter.loadingDialog == null) {
              adapter.loadingDialog = new ProgressDialog(adapter.context);
            }

            // A dialog still showing from an earlier request is dismissed first, then the same
            // instance is reused for this request's message.
            if (adapter.loadingDialog.isShowing()) {
              adapter.loadingDialog.dismiss();
            }

            adapter.loadingDialog.showMessage("正在申请,请稍候...");
            // The positions are stored on the adapter before sending, because the response handler
            // receives only the adapter and the response, not the clicked positions.
            adapter.selectedGroup = index1;
            adapter.selectedChild = index2;
            MemberApi.applyRefund(adapter.context, item.getTicketCode(), adapter.refundHandler);
            break;
          case 2:
            ToastUtils.showToast(adapter.context, "已提交退款申请,请耐心等候");
            break;
          default:
            break;
        }
        break;
      case R.id.send_message:
        OrderInfo info2 = (OrderInfo)v.getTag();
        if (info2 != null) {
          // Creates the progress dialog lazily and shares it with the refund branch above.
          if (adapter.loadingDialog == null) {
            adapter.loadingDialog = new ProgressDialog(adapter.context);
          }

          if (adapter.loadingDialog.isShowing()) {
            adapter.loadingDialog.dismiss();
          }

          adapter.loadingDialog.showMessage("正在发送,请稍候...");
          // The result arrives on the adapter's resendCodeHandler, not its refundHandler.
          MemberApi.repeatSendTicketCode(adapter.context, info2.getOrderId(), adapter.resendCodeHandler);
        }
        break;
      default:
        break;
    }
  }
}
