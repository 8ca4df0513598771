/*
 * Backs an expandable order list: each group is an OrderInfo from the groups list, and its
 * children are that order's OrderItem entries. Group rows show order totals and a status image;
 * child rows show the item's code, price and a status label with an optional refund button. Both
 * row kinds reuse their views through holder objects kept in the view tag. One OrderButtonListener
 * serves every button and tells them apart by their tags. updateRefundState changes the item
 * picked by selectedGroup and selectedChild, and resetSelection clears that pick.
 */
package com.client.android.yjl.myhome;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.ui.ProgressDialog;

import java.util.ArrayList;

public class OrderListAdapter extends BaseExpandableListAdapter {

	Context context;
	private ArrayList<OrderInfo> groups;
	/**
	 * Not assigned in this class; resetSelection dismisses it only when it is non-null and
	 * showing.
	 */
	ProgressDialog loadingDialog;
	
	/**
	 * -1 means nothing is selected; updateRefundState uses these two values directly as indexes
	 * into groups and into the group's items.
	 */
	int selectedGroup = -1;
	int selectedChild = -1;
	/**
	 * Shared by every pay, message and refund button; getGroupView tags pay and message buttons
	 * with their OrderInfo, and getChildView tags refund buttons with group and child positions.
	 */
	private android.view.View.OnClickListener itemClickListener = new OrderButtonListener(this);
    /**
     * Response handlers for the resend-code and refund requests; each is built with this adapter.
     */
    com.loopj.android.http.JsonHttpResponseHandler resendCodeHandler = new SendMessageHandler(this);
	com.loopj.android.http.JsonHttpResponseHandler refundHandler = new ApplyRefundHandler(this);
	 
	public OrderListAdapter(Context context, ArrayList<OrderInfo> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are not exposed as objects; the row views read groups directly, and ids are
		// always 0, in line with hasStableIds returning false.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder viewHolder = null;
		// Inflation, view lookups and listener hookup happen only for a fresh view; recycled views
		// get their holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_orderlist_child, null);
			viewHolder = new ChildViewHolder();
			viewHolder.codeText = (TextView) convertView
					.findViewById(R.id.code);
			viewHolder.subjectText = (TextView) convertView
					.findViewById(R.id.price_subject);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.retail_price);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.code_status);
			viewHolder.statusButton = (TextView) convertView
					.findViewById(R.id.code_status_bt);
			viewHolder.qrImage = (ImageView) convertView.findViewById(R.id.qrcode);
			// Hidden only at inflation and never changed below, so QR images stay hidden on
			// recycled rows as well.
			viewHolder.qrImage.setVisibility(View.INVISIBLE);
			viewHolder.statusButton.setOnClickListener(itemClickListener);
			convertView.setTag(viewHolder);
 
		} else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}
		
		// Any exception while binding, for example a child position past the items list, is caught
		// and ignored, and the row keeps whatever it showed before.
		try {
			OrderItem childInfo = groups.get(groupPosition)
					.getItems().get(childPosition);
			
			// The group position goes in the plain tag and the child position under the
			// R.id.code_status_bt key, so the shared listener can find the exact item.
			viewHolder.statusButton.setTag(Integer.valueOf(groupPosition));
			viewHolder.statusButton.setTag(R.id.code_status_bt, Integer.valueOf(childPosition));
			viewHolder.subjectText.setText(childInfo.getTitle());
			
			// A non-empty code message is shown instead of the raw ticket code.
			if (!TextUtils.isEmpty(childInfo.getCodeMessage())) {
				viewHolder.codeText.setText(childInfo.getCodeMessage());
			} else {
				viewHolder.codeText.setText(childInfo.getTicketCode());
			}
			 
			viewHolder.priceText.setText("￥" + childInfo.getPrice());
			
			// Item status picks label and button: 0 unconsumed with a red refund button, 1
			// consumed with no button, 2 refund in progress with a grey button, 3 refunded with no
			// button, any other value expired.
			switch (childInfo.getStatus()) {
			case 0:
				viewHolder.statusText.setText("(未消费)");
				viewHolder.statusText.setTextColor(Color.parseColor("#00b530"));
				viewHolder.statusButton.setVisibility(View.VISIBLE);
				viewHolder.statusButton.setBackgroundColor(Color.parseColor("#da3030"));
				viewHolder.statusButton.setText("退款");
				viewHolder.statusButton.setTextColor(context.getResources().getColor(R.color.white));
				viewHolder.statusButton
						.setBackgroundResource(R.drawable.pay_refund_bg);
				break;

			case 1:
				viewHolder.statusText.setText("(已消费)");
				viewHolder.statusButton.setVisibility(View.GONE);
				viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.text4));
				break;

			case 2:
				viewHolder.statusText.setText("");
				viewHolder.statusButton.setVisibility(View.VISIBLE);
				viewHolder.statusButton.setText("退款中");
				viewHolder.statusButton.setTextColor(context.getResources().getColor(R.color.text3));
				viewHolder.statusButton
						.setBackgroundResource(R.drawable.pay_refund_ing_bg);
				break;

			case 3:

				viewHolder.statusText.setText("(已退款)");
				viewHolder.statusText.setTextColor(Color.parseColor("#da3030"));
				viewHolder.statusButton.setVisibility(View.VISIBLE);
				viewHolder.statusButton.setVisibility(View.GONE);
				viewHolder.statusButton
						.setBackgroundResource(R.drawable.pay_refund_ing_bg);
				break;
			default:
				viewHolder.statusText.setText("(已过期)");
				viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.text4));
				viewHolder.statusButton.setVisibility(View.GONE);
				break;
			}
		} catch (Exception e) {
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null items list counts as zero children, so that order shows only its group row.
		return groups.get(groupPosition).getItems() == null ? 0 : groups.get(
				groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns null only when groups is null; otherwise get throws for an out-of-range
		// position, including the -1 that resetSelection leaves.
		return (groups == null || groups.size() < 0) ? null : groups
				.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_orderlist_group, null);
			viewHolder = new GroupViewHolder();
			viewHolder.subjectText = (TextView) convertView
					.findViewById(R.id.item_subject);
			viewHolder.feeText = (TextView) convertView
					.findViewById(R.id.total_fee);
			viewHolder.numberText = (TextView) convertView
					.findViewById(R.id.total_number);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.add_time);

			viewHolder.mobileText = (TextView) convertView
					.findViewById(R.id.mobile);
			viewHolder.endText = (TextView) convertView
					.findViewById(R.id.item_end);

			viewHolder.messageButton = (TextView) convertView
					.findViewById(R.id.send_message);
			viewHolder.statusImage = (ImageView) convertView
					.findViewById(R.id.order_status);
			viewHolder.payButton = convertView
					.findViewById(R.id.order_pay);
			viewHolder.payButton.setOnClickListener(itemClickListener);
			viewHolder.messageButton.setOnClickListener(itemClickListener);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}

		OrderInfo groupInfo = groups.get(groupPosition);
		// Pay and message buttons carry the whole OrderInfo, whereas child buttons carry
		// positions.
		viewHolder.payButton.setTag(groupInfo);
		viewHolder.messageButton.setTag(groupInfo);

		viewHolder.subjectText.setText(groupInfo.getSubtitle());
		viewHolder.feeText.setText("￥" + groupInfo.getAmount());
		viewHolder.numberText.setText(groupInfo.getTotalNumber() + "");
		viewHolder.timeText.setText(groupInfo.getAddTime() + "");
		viewHolder.mobileText.setText(groupInfo.getMobile() + "");
		viewHolder.endText.setText("有效期到"+" " + groupInfo.getEndTime() +" "+ "截至");

		// Message button only in order state 1, pay button only in state 0.
		if (groupInfo.getOrderStatus() == 1) {
		 viewHolder.messageButton.setVisibility(View.VISIBLE);
		} else { 
			viewHolder.messageButton.setVisibility(View.INVISIBLE);
		}
		if(groupInfo.getOrderStatus()==0){
			 viewHolder.payButton.setVisibility(View.VISIBLE);
		}else{
			viewHolder.payButton.setVisibility(View.GONE);
		}
		 

		 
		// Order status 0 waiting for payment, 1 waiting for use, 2 cancelled, 4 overdue, 5
		// completed; any other value, such as 3, leaves a recycled row's previous image.
		switch (groupInfo.getOrderStatus()) {
		case 0:
			viewHolder.statusImage.setImageResource(R.drawable.order_waitforpay);
			break;
		case 1:
			viewHolder.statusImage.setImageResource(R.drawable.order_waitforuse);
			break;
		case 2:
			viewHolder.statusImage.setImageResource(R.drawable.order_cancel);
			break;
		case 5:
				viewHolder.statusImage.setImageResource(R.drawable.order_hascomplete);
			break;
		case 4:
				viewHolder.statusImage.setImageResource(R.drawable.order_overdue);
			break;
		default:
			break;
		}
		
		
		
		

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children cannot be selected; item actions go through the status button instead.
		return false;
	}

	/**
	 * Views of one child row, looked up once at inflation.
	 */
	private class ChildViewHolder {
		public TextView subjectText;
		public TextView codeText;
		public TextView priceText;
		public TextView statusText;
		public ImageView  qrImage;
		public TextView statusButton;

	}

	/**
	 * Views of one group row, looked up once at inflation.
	 */
	private class GroupViewHolder {
		public TextView subjectText;
		public TextView feeText;
		public TextView numberText;
		public TextView timeText;
		public TextView mobileText;
		public TextView endText;
		public TextView messageButton;
		public ImageView statusImage;
		public View payButton;

	}
	
	/**
	 * Marks the selected item as refund in progress (status 2), then sets order status 5 when
	 * every non-null item in that order is at status 2, and redraws. Example: items with statuses
	 * [2, 0] and selectedChild 1 become [2, 2], so the order goes to 5. A -1 or out-of-range
	 * selection throws inside the try, is ignored, and nothing changes.
	 */
	final void updateRefundState() {
	    try {
            OrderInfo currentgroup = (OrderInfo) getGroup(selectedGroup);
            
            if (currentgroup != null
                    && currentgroup.getItems() != null
                    && currentgroup.getItems().size() >= 0) {
                
                currentgroup.getItems().get(selectedChild).setStatus(2);
                
                boolean isAllUsed = true;
                for (OrderItem item : currentgroup.getItems()) {
                    if (item != null && item.getStatus() != 2) {
                        isAllUsed = false;
                        break;
                    }
                }
                
                if (isAllUsed) {
                    currentgroup.setOrderStatus(5);
                }
                
              notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
	}
	
	/**
	 * After this, updateRefundState changes nothing until a new selection is set, since -1 indexes
	 * throw inside its try block.
	 */
	final void resetSelection() {
		selectedGroup = -1;
		selectedChild = -1;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
