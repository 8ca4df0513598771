/*
 * Lets the cached user view and edit their profile: nickname, gender, city, birthday and avatar.
 * afterViews sets up the click targets and calls loadUserInfo, which hides the form behind a
 * progress dialog and asks MemberApi.getMyIndex for the profile. fillUserInfo then shows what the
 * userInfo field holds. saveUserInfo sends the nickname together with the sex, province, city and
 * birthday fields. A new avatar comes from the gallery or camera, passes through CropActivity and
 * returns in onActivityResult, where it is shown scaled and rounded and then sent by uploadHead.
 */
package com.client.android.yjl.myhome;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.dialog.CityPickerDialog;
import com.client.android.yjl.ui.ProgressDialog;
import com.client.android.yjl.util.ImageLoader;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.widget.ActionSheetDialog;

import java.io.File;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_userinfo)
public class UserInfoActivity extends BaseBackgroundActivity{
	@ViewById
    RelativeLayout cityLayout;
	@ViewById
	RelativeLayout birthdayLayout;
	@ViewById
	RelativeLayout sexLayout;
	@ViewById
	TextView sendButton;

	CityPickerDialog cityPicker;
	String province, city;
	private EditText nameEdit;

	ProgressDialog saveDialog;
	ProgressDialog progressDialog;

	@ViewById TextView nameText;
    @ViewById ImageView headImage;
    @ViewById TextView sexText;
    @ViewById TextView cityText;
    @ViewById TextView birthdayText;
    @ViewById ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void afterViews() {
		cityPicker = new CityPickerDialog(this);
		// Camera target file in external storage, named with the current time in milliseconds.
		// onActivityResult passes its path to CropActivity after a photo is taken.
		tempPicFile = new File(Environment.getExternalStorageDirectory(), "tmp_pic_" + System.currentTimeMillis() + ".jpg");
		findViews();
		nameEdit = (EditText) findViewById(R.id.name);
		cityLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		findViewById(R.id.head_view).setOnClickListener(this);
		findViews();
		String[] titles = getResources().getStringArray(R.array.my_list);
	       // The title is the third entry of the my_list string array.
	       titleText.setText(titles[2]);
	        backButton.setOnClickListener(this);
	        loadUserInfo();
	}

    /**
     * Must be set before fillUserInfo runs, since that method reads it throughout.
     */
    UserCache userInfo;
    private void loadUserInfo() {
        scrollView.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);
        progressDialog.showMessage("正在获取数据,请稍候...");
        UserInfoResponseHandler mHandler = new UserInfoResponseHandler(this);
        MemberApi.getMyIndex(this, UserCache.getCachedUserId(this), mHandler);
    }
    final void fillUserInfo() {
        nameText.setText(userInfo.getNickname());
        // Gender 0 shows as 女 and any other value as 男, which matches the 0/1 order of the picker
        // items in onClick.
        sex = userInfo.getGender();
        if(userInfo.getGender()==0){
            sexText.setText("女");
        }else{
            sexText.setText("男");
        }
        nameText.requestFocus();
		ImageLoader.getInstance().displayImage(headImage, userInfo.getAvatarUrl(), 0);
		birthdayText.setText(userInfo.getBirthday());
		// If the picker finds no name for the saved province and city, 未知 is shown.
		String region = cityPicker.getRegionName(userInfo.getProvince(), userInfo.getCity());
		if (!TextUtils.isEmpty(region)) {
			cityText.setText(region);
		} else {
			cityText.setText("未知");
		}
    }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The click listeners set in afterViews sit on views with these ids, which
		// UserInfoActivity_ binds.
		switch (v.getId()) {
		case R.id.head_view:
			new ActionSheetDialog(this)
			.builder()
			.setCancelable(false)
			.setCanceledOnTouchOutside(false)
			.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new PickPhotoListener(this))
			.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new TakePhotoListener(this)).show();
			break;
		case R.id.sex_view:
			final CharSequence[] items = { "女", "男" };
			new AlertDialog.Builder(this).setItems(items, new SexPickListener(this, items)).create().show();
			break;
		case R.id.city_view:
			cityPicker.setListener(new CityPickListener(this));
			cityPicker.show();
			break;
		case R.id.birthday_view:
		    final Calendar c = Calendar.getInstance();
            // The picker opens on today's date, not on the saved birthday.
            DatePickerDialog dpd = new DatePickerDialog(this, R.style.DatePickerDialog, new BirthdayPickListener(this),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dpd.show();

			break;
		case R.id.send_ms:
			// The request goes out before the progress dialog is created; uploadHead reuses this
			// dialog if it is still set.
			saveUserInfo();
			saveDialog = new ProgressDialog(this);
			saveDialog.setMessage("正在修改,请稍候...");        
			saveDialog.show();
			break;
		default:
			break;
		}
	}
	int sex;
	String birthday;
	File tempPicFile;
	private String imagePath;
	private void uploadHead() {
		File file = new File(imagePath);
		// A missing path or a directory only shows a toast, and nothing is sent.
		if (!file.isFile()) {
			ToastUtils.show("上传失败,文件不存在");
			return;
		} else {
			if (null == saveDialog) {
				saveDialog = new ProgressDialog(this);
			}
			// Only a dialog that is not already showing gets the upload message, so a save in
			// progress keeps its own text.
			if (!saveDialog.isShowing()) {
				saveDialog.setMessage("正在上传...");
				saveDialog.show();
			}
			UploadAvatarHandler uploadAvatarHandler = new UploadAvatarHandler(this);
			MemberApi.uploadAvatar(this, file, uploadAvatarHandler);
		}
	}
	private void saveUserInfo() {
		UpdateUserInfoHandler mHandler = new UpdateUserInfoHandler(this);
		HttpLogger.debug("123", province + " : " + city);
		// sex starts as the loaded profile's. A province, city or birthday the user did not pick is
		// null and is left out.
		MemberApi.saveInfo(this, UserCache.getCachedUserId(this), null, nameEdit.getText().toString(), sex, province, city,
				birthday, mHandler);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100: picked from the gallery, 101: taken with the camera, 102: returned from CropActivity
		if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
				Uri selectedImageUri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();
				Intent intent = new Intent(this, CropActivity.class);
				intent.putExtra("path", picturePath);
				startActivityForResult(intent,102);
		} else if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(this, CropActivity.class);
				intent.putExtra("path", tempPicFile.getAbsolutePath());
				startActivityForResult(intent,102);
			}
		} else if (resultCode == 102) {
			String uploadPath = data.getExtras().getString("uploadPath");
			if (uploadPath == null || uploadPath.equals("")) {
			} else {
				imagePath=uploadPath;
				// Decoded with a sample size aimed at 400 by 400 pixels, then shown as a round
				// bitmap before the upload starts.
				Bitmap cropPic = decodeSampledBitmap(new File(imagePath), 400, 400);
				headImage.setImageBitmap(ImageLoader.toRoundBitmap(cropPic,200));
				uploadHead();
			}
		}
	}
	
	/**
	 * Reads the image size first without decoding pixels, picks a sample size, then decodes.
	 * Returns null for a null or missing file, or when decoding runs out of memory. A width or
	 * height of zero or less decodes at full size.
	 */
	public static Bitmap decodeSampledBitmap(File file, int width, int height) {
			  Bitmap result = null;
			  if(file != null && file.exists()){
				  BitmapFactory.Options options = null;
				  if (width > 0 && height > 0) {
				   options = new BitmapFactory.Options();
				   options.inJustDecodeBounds = true;
				   BitmapFactory.decodeFile(file.getPath(), options);

				   // Calculate inSampleSize
				   options.inSampleSize = calculateInSampleSize(options, Math.min(width, height),width*height);

				   // Decode bitmap with inSampleSize set
				   options.inJustDecodeBounds = false;
				   options.inInputShareable = true;
				   options.inPurgeable = true;
				  }
				  try{
				    result = BitmapFactory.decodeFile(file.getPath(), options);
				  }catch (OutOfMemoryError e){
				    e.printStackTrace();
				  }
			  }
			  return result;
			 }
	
	 /**
	  * Rounds the initial size up to a power of two when it is 8 or less, and otherwise up to a
	  * multiple of 8: 3 gives 4, 8 stays 8, and 10 gives 16.
	  */
	 public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength,int maxNumOfPixels) {

		  int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

		  int roundedSize;
		  if (initialSize <= 8) {
		   roundedSize = 1;
		   while (roundedSize < initialSize) {
		    roundedSize <<= 1;
		   }
		  } else {
		   roundedSize = (initialSize + 7) / 8 * 8;
		  }

		  return roundedSize;
		 } 
	 
	 /**
	  * lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels.
	  * upperBound is the largest that keeps both sides at least minSideLength, and -1 switches
	  * either limit off. Example: a 3000x2000 photo with 400 and 160000 gives lowerBound =
	  * ceil(sqrt(37.5)) = 7 and upperBound = min(7, 5) = 5. So 7 is returned, and
	  * calculateInSampleSize turns it into 8. A 200x200 image gives upperBound 0, so lowerBound 1
	  * is returned.
	  */
	 private static int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
		  double w = options.outWidth;
		  double h = options.outHeight;

		  int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		  int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),Math.floor(h / minSideLength));

		  if (upperBound < lowerBound) {
		   return lowerBound;
		  }

		  if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
		   return 1;
		  } else if (minSideLength == -1) {
		   return lowerBound;
		  } else {
		   return upperBound;
		  }
		 }
}
