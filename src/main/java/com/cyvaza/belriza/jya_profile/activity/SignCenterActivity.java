/*
 * Builds the sign-in center screen: a header image sized to the screen, nine reward slots, and a
 * row of seven day cells filled from a server response. onCreate sets up the toolbar and the seven
 * day labels. It then calls initViews, which sizes the header, puts local reward icons into the
 * nine slots and finally calls requestSignCenter. The POST response supplies num, the sign-in
 * count, which decides which day cells are marked. It also supplies a list whose entries replace
 * the local icons and titles slot by slot. The handler writes into signListLayout and reads
 * weekdayLabels, so both are set before the request goes out.
 */
package com.cyvaza.belriza.jya_profile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import syvelio.mage.net.request.HttpRequest;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_profile.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.DisplayUtil;

/**
 * 签到中心activity
 * <p>
 */

public class SignCenterActivity extends BaseActivity {
	private LinearLayout signListLayout;
	private TextView signNumsText;
	/**
	 * Seven captions, one per day cell; built in onCreate because they need string resources.
	 */
	String[] weekdayLabels;
	/**
	 * List item中图片数组
	 */
	int[] dayImageIds = new int[]{
			R.id.items2_img9,
			R.id.items2_img8,
			R.id.items2_img7,
			R.id.items2_img6,
			R.id.items2_img5,
			R.id.items2_img4,
			R.id.items2_img3,
			R.id.items2_img2,
			R.id.items2_img1
	};


	/**
	 * Listed in ascending order while dayImageIds runs from 9 down to 1; both loops index them so
	 * that slot k ends up with reward k.
	 */
	int[] dayTextIds = new int[]{
			R.id.items_text1,
			R.id.items_text2,
			R.id.items_text3,
			R.id.items_text4,
			R.id.items_text5,
			R.id.items_text6,
			R.id.items_text7,
			R.id.items_text8,
			R.id.items_text9,
	};

	/**
	 *  请求网络，获取数据
	 */
	private void requestSignCenter() {
		// 创建请求对象
		PageRequest request = RequestFactory.post().bind(this);
		// 设置请求地址和参数
		request.setUrl(ApiUrls.apiIndexPath).setRequestDesc("签到中心")
				.addParam("m","foreign")
				.addParam("c","mark")
				.addParam("a","markCenter")
				.addParam("token", UserSession.getUid())
		// 设置回掉
				.send(new ResponseHandler() {
			@SuppressLint("NewApi")
			@Override
			public void onResponse(HttpRequest request, String response) {
				// 响应的代码
				try {
					// Only retcode 1 counts as success; any other code, or a missing one (optInt
					// gives 0), shows the bad-network toast.
					JSONObject result = new JSONObject(response);
					int retcode = result.optInt("retcode");
					if (retcode == 1){
						JSONObject dataJson = result.optJSONObject("data");
						JSONArray array = dataJson.optJSONArray("list");
						// Unlike the optInt calls, getInt throws when num is missing; the catch
						// below then leaves the row and reward slots unfilled.
						int num = dataJson.getInt("num");
						String signNums = String.format(getResources().getString(R.string.jya_continuously_signed_in), num);

                        /*设置list item中的文字信息*/
						for (int i = 0; i < 7; i++) {
							// Seven cells are added on each successful response, each inflated
							// without a parent and appended to signListLayout.
							View view1 = LayoutInflater.from(SignCenterActivity.this).inflate(R.layout.sign_center_list_item1, null);
							TextView textView = (TextView) view1.findViewById(R.id.items_text);
							ImageView imageView = (ImageView) view1.findViewById(R.id.items_img);

							textView.setText(weekdayLabels[i] + "");
							// The cell at (num - 1) % 7 shows the jya_no_name_014 text instead of
							// its day label; num = 10 gives cell 2. Java's remainder keeps the
							// sign, so num = 0 gives -1, which matches no cell and leaves every
							// cell unmarked.
							if (i == ((num - 1) % 7)) {
								textView.setText(getResources().getString(R.string.jya_no_name_014));
							}

							// Cells up to (num - 1) % 7 get sign_center_se. num = 10 marks cells 0 to 2.
							if (i <= ((num - 1) % 7))
								imageView.setImageResource(R.drawable.sign_center_se);
							else
								imageView.setImageResource(R.drawable.sign_center_s2);


							// The seventh cell always ends with sign_center_se2, overriding either
							// image chosen above, and gets no padding; cells 0 to 5 get 3dp on
							// every side.
							if (i == 6){
								imageView.setImageResource(R.drawable.sign_center_se2);
							}else {
								imageView.setPadding(DisplayUtil.dp2px(SignCenterActivity.this, 3),
										DisplayUtil.dp2px(SignCenterActivity.this, 3),
										DisplayUtil.dp2px(SignCenterActivity.this, 3),
										DisplayUtil.dp2px(SignCenterActivity.this, 3));
							}
							DisplayMetrics d = new DisplayMetrics();
							SignCenterActivity.this.getWindowManager().getDefaultDisplay().getRealMetrics(d);
							int screenWidth = d.widthPixels;
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							// Splits the width left after 316dp into seven equal left margins: on
							// a 1080-pixel screen at density 3, (1080 - 948) / 7 = 18 pixels after
							// integer division.
							layoutParams.leftMargin = (screenWidth - DisplayUtil.dp2px(SignCenterActivity.this, 316)) / 7;
							view1.setLayoutParams(layoutParams);
							signListLayout.addView(view1);
						}

						signNumsText.setText(signNums);

						// Entry i goes to dayImageIds[8 - i] and dayTextIds[i], both slot i + 1:
						// entry 0 fills img1 and text1, entry 8 fills img9 and text9, so the list
						// is expected to hold at most nine entries.
						for (int i = 0, len = array.length(); i < len; ++i) {
							JSONObject jsonObject = (JSONObject) array.get(i);
							int isHave = jsonObject.optInt("isHave");
							String greyPicUrl = jsonObject.optString("grey_pic");
							String picUrl = jsonObject.optString("pic");
							String title = jsonObject.optString("name");
							Log.e("aaa", "grey_pic:" + greyPicUrl);
							// 加载图片
							ImageView imageView = (ImageView) findViewById(dayImageIds[dayImageIds.length - 1 - i]);
							// isHave 0 loads the grey_pic URL and any other value the pic URL,
							// replacing the local icon that initViews put in that slot.
							if (isHave == 0){
								SignCenterActivity.this.getActivity();
								Glide.with((Activity) SignCenterActivity.this).load(greyPicUrl).centerCrop().into(imageView);
							}else {
								SignCenterActivity.this.getActivity();
								Glide.with((Activity) SignCenterActivity.this).load(picUrl).centerCrop().into(imageView);
							}
							TextView textView = (TextView) findViewById(dayTextIds[i]);
							textView.setText(title + "");
						}

					}else{
						showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	private void initViews(){
		ImageView top_bg = (ImageView) findViewById(R.id.sign_center_top_bg);
		signNumsText = (TextView) findViewById(R.id.sign_nums);

		/*设置签到背景图的长宽比*/
		DisplayMetrics d = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getRealMetrics(d);
		int screenWidth = d.widthPixels;
		// Keeps the header at a 718:482 width-to-height ratio across the screen width minus 4dp:
		// 1068 usable pixels give 1068 * 482 / 718 = 716 after integer division.
		int topHeight = (screenWidth-DisplayUtil.dp2px(SignCenterActivity.this,4))*482/718;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth-DisplayUtil.dp2px(SignCenterActivity.this,4),topHeight);
		top_bg.setLayoutParams(layoutParams);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sign_center_list1);
		// Must be assigned before requestSignCenter, because the response handler adds the cells
		// here.
		signListLayout = linearLayout;


		/*设置签到奖励图标*/
		int[] imageResId = new int[9];
		imageResId[0] = R.drawable.items2_1;
		imageResId[1] = R.drawable.items2_2;
		imageResId[2] = R.drawable.items2_3;
		imageResId[3] = R.drawable.items2_4;
		imageResId[4] = R.drawable.items2_5;
		imageResId[5] = R.drawable.items2_6;
		imageResId[6] = R.drawable.items2_7;
		imageResId[7] = R.drawable.items2_8;
		imageResId[8] = R.drawable.items2_9;

		// dayImageIds runs from img9 down while the imageResId index counts down from 8, so each
		// slot imgk gets items2_k: at i = 0, img9 receives imageResId[8], which is items2_9.
		for (int i=0; i < dayImageIds.length; i++) {
			// 加载图片
			ImageView imageView = (ImageView) findViewById(dayImageIds[i]);
			imageView.setImageResource(imageResId[dayImageIds.length - 1 - i]);
		}

		// Sent last, after the views the handler touches are looked up and given local icons that
		// the response may replace.
		requestSignCenter();
	}

	/**
	 * Public with a single View argument, the signature Android requires of a handler set through
	 * android:onClick.
	 */
	public void back(View v){
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sign_center);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
		//设置上方标题
		toolbar.setTitle(getStringRes(R.string.jya_sign_in_center));
		ToolbarUtils.setupToolbar(this,toolbar);

		// Each label is a digit from 1 to 7 followed by the jya_no_name_013 string; the labels
		// must exist before initViews, which starts the request whose handler reads them.
		weekdayLabels = new String[]{
				"1"+getResources().getString(R.string.jya_no_name_013),
				"2"+getResources().getString(R.string.jya_no_name_013),
				"3"+getResources().getString(R.string.jya_no_name_013),
				"4"+getResources().getString(R.string.jya_no_name_013),
				"5"+getResources().getString(R.string.jya_no_name_013),
				"6"+getResources().getString(R.string.jya_no_name_013),
				"7"+getResources().getString(R.string.jya_no_name_013) };
		initViews();
		syvelio.mage.jump.IntentUtils.getBoolean("isHave", this.getIntent(), false);
	}

}
