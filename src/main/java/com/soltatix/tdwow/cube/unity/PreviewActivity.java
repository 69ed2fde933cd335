package com.soltatix.tdwow.cube.unity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.synerel.sdk.base.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleFragment;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

/**
 * 预览控制器
 * 
 */
public class PreviewActivity extends BaseActivity
{

	/**
	 * Also the extras key under which callers pass the image path.
	 */
	static final String TAG = "PREVIEW_ACTIVITY";

	@InjectView(R.id.unity_iv)
	ImageView ShotIV;
	@InjectView(R.id.unity_tv_bom1)
	TextView tvBom1;
	@InjectView(R.id.unity_tv_bom2)
	TextView tvBom2;
	@InjectView(R.id.unity_tv_bom3)
	TextView tvBom3;

	private String sdPicPath;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unity_preview);
		ShareSDK.initSDK(this,"SHARESDK_APP_KEY");   
		ButterKnife.inject(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			sdPicPath = extras.getString(TAG);
		}

		// With no path there is nothing to show, edit or share, so the screen closes.
		if (TextUtils.isEmpty(sdPicPath))
		{
			finish();
			return;
		}

		File file = new File(sdPicPath);
		// A missing file leaves the image view empty but keeps the screen open.
		if (file.exists())
		{
			Bitmap bm = BitmapFactory.decodeFile(sdPicPath);
			ShotIV.setImageBitmap(bm);
		}
	}
	
	
	//shareSDK分享
	private void showShare(String portraitPreUrl){
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setImagePath(portraitPreUrl);
		oks.setSite(getString(R.string.app_name));
		oks.show(this);
	}
	

	/**
	 * 取消
	 */
	@OnClick(R.id.unity_tv_bom1)
	void cancleOP()
	{
		finish();
	}

	/**
	 * 更多处理
	 */
	@OnClick(R.id.unity_tv_bom2)
	void opPic()
	{
		// Opens the edit component on the current image. The result comes back through delegate,
		// which replaces sdPicPath and redraws the image.
		TuEditMultipleComponent component = TuSdkGeeV1
				.editMultipleCommponent(this, delegate);
		TuEditMultipleOption option = component.componentOption()
				.editMultipleOption();

		// 选项被点击后给定执行组件或执行Fragment
		// 选择执行某个Module时给定其Activity组件或Fragment
		option.setComponentClazz(TuEditMultipleFragment.class);
		// 设置Fragment布局
		option.setRootViewLayoutId(TuEditMultipleFragment.getLayoutId());
		// 保存到相册
		option.setSaveToAlbum(true);
		option.setSaveToTemp(false);
		option.setAutoRemoveTemp(true);

		// 禁用步骤保存
		option.setDisableStepsSave(true);
		// 界面大小自适应
		option.setLimitForScreen(true);
		// 隐藏指定模块
		option.disableModule(TuEditActionType.TypeSticker);

		// 只显示指定的滤镜类型
		String[] filters = new String[]
		{ "SkinNature", "SkinPink", "SkinJelly", "SkinNoir", "SkinRuddy",
				"SkinPowder", "SkinSugar" };
		component.componentOption().editFilterOption()
				.setFilterGroup(Arrays.asList(filters));
		// 禁用滤镜历史
		component.componentOption().editFilterOption()
				.setEnableFiltersHistory(false);

		// 禁用镜像
		component.componentOption().editCuterOption().setEnableMirror(false);
		// 禁用翻转
		component.componentOption().editCuterOption().setEnableTrun(false);
		BitmapFactory.decodeFile(sdPicPath);

		ImageSqlInfo imageSqlInfo = new ImageSqlInfo();
		imageSqlInfo.path = sdPicPath;
		component.setImageSqlInfo(imageSqlInfo)
				.setAutoDismissWhenCompleted(true)
				.showComponent();
	}

	/**
	 * 分享处理
	 */
	@OnClick(R.id.unity_tv_bom3)
	void sharePic()
	{
		// Shares only if the file still exists; otherwise it shows a toast.
		File file = new File(sdPicPath);
		if (file.exists())
		{
			showShare(sdPicPath);
		}else {
			ToastUtils.showToast("share failed");
		}
	}

	/** 处理后回到本页面的回调 */
	TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate()
	{

		@Override
		public void onComponentFinished(TuSdkResult result, Error error,
				TuFragment lastFragment)
		{

			// Concatenation turns a null path into the text "null", so the exists check fails and
			// the previous image and its path stay.
			String path = "" + result.imageSqlInfo.path;
			File file = new File(path);
			if (file.exists())
			{
				sdPicPath = path;
				Bitmap bm = BitmapFactory.decodeFile(sdPicPath);
				ShotIV.setImageBitmap(bm);
			}

		}
	};

}
