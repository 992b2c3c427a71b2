/*
 * Static helpers for Android screens: linking a row of indicator dots to a ViewPager, styling text
 * and compound drawables, setting margins, formatting numbers and durations, sizing and clearing
 * cache folders, reading received network bytes, and checking device, activity and package state.
 * The methods keep no shared state.
 */
package com.talrebex.doppler.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * 项目级别工具类
 */
public class PubUtils {

	/**
	 * 自定义切换
	 */
	public static void setTabSlideViewPager(final ViewPager viewPager, final LinearLayout ll_point) {
		// 第一遍历小点，给个记号,点击的时候可以获取
		for (int i = 0; i < ll_point.getChildCount(); i++) {
			View childAt = ll_point.getChildAt(i);
			// The index stored as the tag is what the click listener reads back to pick the page.
			childAt.setTag(i);
			childAt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = (int) v.getTag();
					viewPager.setCurrentItem(tag);
				}
			});
		}
		for (int i = 0; i < ll_point.getChildCount(); i++) {
			ll_point.getChildAt(i).setEnabled(true);
		}
		// A disabled dot marks the current page; this needs at least one dot and marks the first
		// as selected before any page change.
		ll_point.getChildAt(0).setEnabled(false);

		// 因为它也是页面切换，所以也需要添加监听事件
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			/**
			 * 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直被调用
			 *
			 * @param position             当前页面的索引
			 * @param positionOffset       当前页面滑动比例，如果页面向右滑动，这代表左边页面比例，取值0-1
			 * @param positionOffsetPixels 当前页面滑动像素，如果页面向右滑动，这代表左边页面像素，取值0-屏幕像素值
			 */
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			/**
			 * 当一个页面被选中的时候，调用此方法
			 * @param position  当前被选中页面的索引
			 */
			@Override
			public void onPageSelected(int position) {
				// 页面被选中后，把点点显示出来
				for (int i = 0; i < ll_point.getChildCount(); i++) {
					View childAt = ll_point.getChildAt(i);
					// All dots are re-enabled, then only the one at the selected position is
					// disabled, so only that page's dot shows as current.
					childAt.setEnabled(true);
					if (i == position) {
						childAt.setEnabled(false);
					}
				}
			}

			/**
			 * 当页面状态发生变化的时候被调用
			 * @param state  0代表空闲状态（停在某个页面不动）1代表拖动  2代表其他
			 */
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}



	/**
	 * 功能描述:字体设置大小和颜色
	 */
	public static SpannableString formatTextView(Context context, String text1, String text2, int appearanceStyle,
			int styleUnit, int unitLength) {

		String content = text1 + text2;
		int allLength = content.length();

		SpannableString styledText = new SpannableString(content);
		// The first allLength - unitLength characters take appearanceStyle and the last unitLength
		// take styleUnit; for "12" + "km" with unitLength 2, that is 0–2 and 2–4, so unitLength
		// must lie between 0 and the combined length.
		styledText.setSpan(new TextAppearanceSpan(context, appearanceStyle), 0, allLength - unitLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(context, styleUnit), allLength - unitLength, allLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return styledText;
	}

	/**
	 * 功能描述:TextView图片
	 */
	public static void setTextDrawableImage(Context context, int drawableId, TextView textView, int index) {
		Drawable drawable = ResLoaderUtils.Drawable(context, drawableId);
		drawable.setBounds(ScreenUtil.dip2px(context, 8), 0, 0, 0);
		// Index 1 puts the drawable on the left, 2 on top, 3 on the right and 4 on the bottom; any
		// other value clears all four.
		textView.setCompoundDrawablesWithIntrinsicBounds(index == 1 ? drawable : null, index == 2 ? drawable : null,
				index == 3 ? drawable : null, index == 4 ? drawable : null);

	}

	public static String getTakePhotoTempFilename(String appName) {
		// Gives the same name each time for one appName, e.g. "<image cache dir>/tmp-myapp.jpg",
		// so a later photo with that name writes over the earlier file.
		return String.format(Locale.CHINESE, "%s/tmp-%s.jpg",
				new Object[] {FilePathUtil.getImageCachePath().getAbsolutePath(), appName });
	}

	/**
	 * 功能描述:设置应用的设置
	 */
	public static void goToAppSetting(Activity context) {
		try {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:"+context.getPackageName()));
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// Request code 10 comes back in onActivityResult when the user returns from the
			// settings screen; failures to start are printed and ignored.
			context.startActivityForResult(intent, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static long getCacheLongSize() {
		long totalSize = 0;
		String path =	FilePathUtil.getMainRootPath();
		File fileFirst = new File(path);
		if (!fileFirst.exists()) {
			return  totalSize;
		}
		File[] list = fileFirst.listFiles();
		if (list == null || list.length <= 0) {
			return totalSize;
		}
		for (File file : list) {
			long fileSize = FileUtil.getFileSize(file);
			// Entries measured at zero bytes are deleted as a side effect, so this size query also
			// changes the folder.
			if (fileSize == 0){
				file.delete();
				continue;
			}
			totalSize += fileSize;
		}
		return  totalSize;

	}

	/**
	 * 功能描述:清空应用缓存
	 * @return true清空成功 false等待被中断
	 * FilePathUtil 可监测自己项目那些目录生成缓存
	 */
	public static boolean cleanAppCache(Context context) {

		FileUtil.cleanCustomCache(FilePathUtil.getCachePath());
		FileUtil.cleanCustomCache(FilePathUtil.getCrashLogPath());
		FileUtil.cleanCustomCache(FilePathUtil.getDownloadPath());
		FileUtil.cleanCustomCache(FilePathUtil.getHeadPicPath());
		FileUtil.cleanCustomCache(FilePathUtil.getImageCachePath().getAbsolutePath());
		FileUtil.cleanCustomCache(FilePathUtil.getPicPath());
		FileUtil.cleanCustomCache(FilePathUtil.getLogPath());
		FileUtil.cleanCustomCache(FilePathUtil.getVoicePathString());
		try {
			// The 1.5-second wait blocks the calling thread; true is returned after it, false only
			// if the sleep is interrupted.
			Thread.sleep(1500);
			return true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return false;
	}


	/**
	 * ImageView 设置margin
	 * @param img
	 */

	public static void setMargin(ImageView img, int left, int top, int right, int bottom){
		LinearLayout.LayoutParams para;
		// New parameters replace the view's current ones, so only these margins and a wrap-content
		// size remain, and they are LinearLayout parameters.
		para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		para.setMargins(left, top, right, bottom);
		img.setLayoutParams(para);
	}


	public static boolean isExistActivity(Context context) {
		if (context == null) return false;
		if (!(context instanceof Activity))  return false;
		if (((Activity) context).isFinishing() )  return false;
		// isDestroyed exists only from API 17, so older devices rely on the isFinishing check
		// alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
				&& ((Activity) context).isDestroyed())  return false;
		return true;
	}



	public static int getNetSpeedBytes(){
		try {
			String line;
			long received = 0;

			FileReader fr = new FileReader("/proc/net/dev");
			BufferedReader br = new BufferedReader(fr, 500);
			while ((line = br.readLine()) != null) {

				if (line.trim().startsWith("rmnet") ||
						line.trim().startsWith("eth") ||
						line.trim().startsWith("wlan")) {

					// 取接口名后第一个可解析的数字（接收字节数）
					String cPart = line.trim().split(":")[1];
					// Splitting on single spaces leaves empty strings that fail to parse; the
					// first token that parses is the interface's received-byte count, e.g. "wlan0:
					// 12345 67 ..." yields 12345.
					String[] parts = cPart.split(" ");
					boolean joint = false;
					long temp = 0;
					int j = 0;
					for (; j < parts.length; j++) {
						try {
							temp = Long.parseLong(parts[j]);
							joint = true;
						} catch (Exception e) {

						}
						if (joint)break;
					}
					if (joint) {
						received += temp;
					}
				}
			}

			br.close();
			// The sum of rmnet, eth and wlan counters is a cumulative total, not a rate, capped at
			// Integer.MAX_VALUE to fit an int; -1 means the file could not be read.
			return (int) Math.min(received, Integer.MAX_VALUE);
		} catch (IOException e) {
		}
		return -1;
	}

	/**
	 * string 结尾有逗号，则去掉
	 */
	public static String formatEndWith(StringBuffer sb){

		if (sb != null && sb.toString().endsWith(",")){
			// Only one trailing comma is removed, e.g. "a,b," gives "a,b".
			return sb.toString().substring(0,sb.toString().length()-1);
		}
		return  sb.toString();
	}

	public static boolean isStrangePhone() {
		// && binds tighter than ||, so the manufacturer check applies only to the last device
		// name.
		return Build.DEVICE.equalsIgnoreCase("mx5")
				|| Build.DEVICE.equalsIgnoreCase("Redmi Note2")
				|| Build.DEVICE.equalsIgnoreCase("Z00A_1")
				|| Build.DEVICE.equalsIgnoreCase("hwH60-L02")
				|| Build.DEVICE.equalsIgnoreCase("hermes")
				|| Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu");
	}

	/**
	 * 设置margin
	 */
	public static void setMargins (View v, int l, int t, int r, int b) {
		// Views whose layout parameters carry no margins are left unchanged.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

	/**
	 * 格式化输出时间
	 */
	public static String formatVideoTime(int msec) {
		int second = msec / 1000;
		int s = second % 60;
		int min = second / 60;
		int m = min % 60;
		int h = min / 60;
		String finalStr = "";
		// Hours appear only when nonzero, while minutes and seconds are always two digits; e.g.
		// 3725000 ms gives 1 h, 2 min, 5 s, "01:02:05", and 65000 ms gives "01:05".
		finalStr = h > 9 ? h + ":" : h > 0 ? "0" + h + ":" : finalStr;
		finalStr = m > 9 ? finalStr + m + ":" : m > 0 ? finalStr + "0" + m + ":" : finalStr + "00:";
		finalStr = s > 9 ? finalStr + s : s > 0 ? finalStr + "0" + s : finalStr + "00";
		return finalStr;
	}

	/**
	 * 获取手机屏幕横竖屏
	 */
	public static int getScreenOrientation(Context context) {
		return context.getResources().getConfiguration().orientation;
	}


	/**
	 * 数字添加逗号
	 * num 原数
	 * pointReserved 为true时去掉最后一个逗号
	 */
	public static String addComma(String num,boolean pointReserved) {
		StringBuilder builder=new StringBuilder(num);
		// Digits are grouped in threes from the right by reversing, cutting every three characters
		// and reversing back; "1234567" becomes "7654321", then "765,432,1", then "1,234,567".
		String str = builder.reverse().toString();//反转字符串
		if (str.equals("0")){
			return  str;
		}

		String reStr = "";
		for (int i = 0; i < str.length(); i++) {
			// When fewer than three characters remain the rest is appended and the loop stops; for
			// "123" the first pass adds "321," and the second adds "".
			if ((i * 3 + 3) > str.length()) {
				reStr += str.substring(i * 3, str.length());
				break;
			}
			reStr += str.substring(i * 3, i * 3 + 3) + ",";
		}
		// 结尾有逗号则去掉
		if (reStr.endsWith(",")) {
			// Removes the comma left when the length is a multiple of three, as in "321,".
			reStr = reStr.substring(0, reStr.length() - 1);
		}
		StringBuilder builder1=new StringBuilder(reStr);
		String temp= builder1.reverse().toString();


		if (pointReserved){
			// 去掉最后一个逗号
			int lastLoc=temp.lastIndexOf(",");
			if (lastLoc >= 0) {
				// Drops the rightmost comma, so "1,234,567" becomes "1,234567".
				temp=temp.substring(0,lastLoc)+temp.substring(lastLoc+1,temp.length());
			}
		}

		return  temp;
	}



	/**
	 * 检测微信
	 * @param context
	 * @return
	 */
	public static boolean isWebchatAvaliable(Context context) {
		try {
			PackageManager manager=context.getPackageManager();
			manager.getPackageInfo("com.tencent.mm",PackageManager.GET_ACTIVITIES);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取带圆角的背景
	 *
	 * @param radius     圆角
	 * @param color      颜色
	 * @param isFill     是否填充 搭配width
	 * @param borderSize 边线宽度 0无 isFill 为 true 时固定为0
	 */
	public static GradientDrawable getRoundRectDrawable(int radius, int color, boolean isFill,  int borderSize) {
		// Two values per corner, horizontal and vertical radius, for all four corners.
		float[] radiusCir = {radius, radius, radius, radius, radius, radius, radius, radius};
		GradientDrawable gradient = new GradientDrawable();
		gradient.setCornerRadii(radiusCir);
		gradient.setColor(isFill ? color : Color.TRANSPARENT);
		// 这里 isFill为true时，不能在传入 bordSize，因为当他为true时,这里固定设置边线宽度为0；
		gradient.setStroke(isFill ? 0 : borderSize, color);
		return gradient;
	}

}
